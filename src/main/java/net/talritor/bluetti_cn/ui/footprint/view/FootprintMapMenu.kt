/*
 * A menu overlay that opens campaign web pages and animates in and out. Callers toggle it by
 * assigning isShow, whose setter runs show or hide. Each menu entry starts WebViewActivity with
 * its page address in the "url" extra and then hides the menu. The addresses are fixed strings
 * built from one base in the companion object. showSignUp lets callers hide the sign-up entry
 * along with its two indicator views.
 */
package net.talritor.bluetti_cn.ui.footprint.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.view.animation.AnimationUtils
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.FootprintMapMenuLayoutBinding
import net.talritor.bluetti_cn.ui.common.WebViewActivity

class FootprintMapMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigning true replays the in-animation every time, because show has no guard. Assigning
     * false does nothing visible when the menu is already gone.
     */
    var isShow = false
        set(value) {
            field = value
            if (value) {
                show()
            } else {
                hide()
            }

        }

    /**
     * Inflated without a parent, then attached to this frame in init.
     */
    val binding = FootprintMapMenuLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        binding.eventIndex.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", INDEX))
            // Calls hide directly, so isShow keeps its previous value. The same holds for every
            // entry below, and assigning isShow = true afterwards still shows the menu.
            hide()
        }

        binding.eventIntro.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", MATCH))
            hide()
        }

        binding.eventNews.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", EVENT_NEWS))
            hide()
        }

        binding.announcement.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", AWARD_ANNOUNCEMENT))
            hide()
        }

        binding.photographyCompetition.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", PHOTOGRAPHIC_COMPETITION))
            hide()
        }

        binding.share.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", SHARE))
            hide()
        }

        binding.signUp.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", SIGN_UP))
            hide()
        }

        binding.contactUs.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", CONTACT_ME))
            hide()
        }
    }

    /**
     * Visibility is set before the animation starts so the in-animation is drawn.
     */
    private fun show() {
        visibility = View.VISIBLE

        val st = AnimationUtils.loadAnimation(context, R.anim.footprint_map_menu_in)
        startAnimation(st)
    }

    private fun hide() {
        // This guard stops a second hide from replaying the out-animation.
        if (visibility == View.GONE) return
        val st = AnimationUtils.loadAnimation(context, R.anim.footprint_map_menu_out)
        startAnimation(st)
        visibility = View.GONE
    }

    /**
     * Toggles the finger icon, the circle and the sign-up entry together so the three stay in
     * step.
     */
    fun showSignUp(isShow: Boolean) {
        binding.ivFinger.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.viewCircle.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.signUp.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Each menu address is BASE_URL plus a page name. For example, INDEX is BASE_URL followed
         * by "/index.html".
         */
        private const val BASE_URL = "https://campaign.example"
        const val INDEX = "$BASE_URL/index.html"
        const val MATCH = "$BASE_URL/match.html"
        const val EVENT_NEWS = "$BASE_URL/eventNews.html"
        const val AWARD_ANNOUNCEMENT = "$BASE_URL/awardAnnouncement.html"

        // 摄影大赛
        const val PHOTOGRAPHIC_COMPETITION = "$BASE_URL/photographicCompetition.html"
        const val SHARE = "$BASE_URL/share.html"
        const val SIGN_UP = "$BASE_URL/signUp.html"
        const val CONTACT_ME = "$BASE_URL/contactOurs.html"
    }
}
