/*
 * Shows a user's sign-in records, filtered by province. Score and rank arrive as intent extras.
 * The record list for all provinces and the list of provinces with check-ins are both loaded from
 * FootprintShareModel. Picking a province in a drop-down grid popup reloads the records for that
 * name and replaces the list adapter. An empty list or an error shows the empty layout. isSpread
 * and the arrow's selected state track whether the popup is open: onClick sets them and the
 * popup's dismiss listener resets them. initDialog, run from initView, creates rvProvince and
 * provinceDialog, which the province observer and selection callback rely on.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.youth.banner.util.BannerUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.SigninRecordActivityBinding
import net.talritor.bluetti_cn.ui.community.widget.SignDialog
import net.talritor.bluetti_cn.ui.footprint.adapter.ProvinceAdapter
import net.talritor.bluetti_cn.ui.footprint.bean.Locations
import net.talritor.bluetti_cn.ui.footprint.bean.ProvinceBean
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_network.ApiResult

class SignInRecordActivity : BaseFullActivity(), View.OnClickListener {
    private lateinit var binding: SigninRecordActivityBinding
    /**
     * True while the province popup is showing. onClick opens the popup only when this is false,
     * and the dismiss listener flips it back.
     */
    var isSpread = false
    private val viewModel: FootprintShareModel by viewModel()
    lateinit var provinceDialog: PopupWindow
    private lateinit var rvProvince: RecyclerView
    /**
     * Placeholder with an empty list and a no-op callback. It is replaced once the province list
     * loads.
     */
    private var provinceAdapter = ProvinceAdapter(this, emptyList()) { _, _ -> }
    /**
     * Placeholder so that notData has an adapter to clear before any records have loaded.
     */
    private var signInRecordAdapter: SignInRecordAdapter = SignInRecordAdapter(0, ArrayList())
    /**
     * Index 0 is the "all" entry; the server's provinces follow it.
     */
    var allList: MutableList<ProvinceBean> = ArrayList()

    override fun initView() {
        binding = SigninRecordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            ivSpread.setOnClickListener(this@SignInRecordActivity)
            tvProvince.setOnClickListener(this@SignInRecordActivity)
        }
        // Both extras are optional. A missing one leaves the text view's layout default.
        intent.getStringExtra(SCORE)?.let {
            binding.tvScore.text = it
        }
        intent.getStringExtra(RANK)?.let {
            binding.tvFinished.text = it
        }
        initDialog()
    }


    override fun initData() {
        // Totals show zero until the first recordList response replaces them.
        binding.tvSigninNum.text = "0" + resources.getString(R.string.per)
        binding.tvSigninScore.text = "0" + resources.getString(R.string.score)
        binding.tvProvince.text = "【" + getString(R.string.all) + "】"
        // An empty province name asks for records from every province.
        recordList("")
        clockedProvinceList()
    }

    private fun clockedProvinceList() {
        // The LiveData is observed with the activity as lifecycle owner, so updates stop once the
        // activity is destroyed.
        viewModel.clockedProvinceList().observe(this@SignInRecordActivity) {
            if (it is ApiResult.Success) {
                it.data?.let { data ->
                    // The "all" entry passes an empty province name, which loads every province.
                    allList.add(ProvinceBean("", "", getString(R.string.all)))
                    allList.addAll(data)
                    // The callback receives the chosen name and position. Position 0 is the "all"
                    // entry, whose name is empty, so the label uses the localized "all" text there
                    // instead.
                    provinceAdapter = ProvinceAdapter(this, allList) { name, position ->
                        binding.apply {
                            tvProvince.text = if (position == 0) {
                                "【${getString(R.string.all)}】"
                            } else {
                                "【$name】"
                            }
                        }
                        recordList(name)
                        // Dismissing the popup fires the dismiss listener, which deselects the
                        // arrow and resets isSpread.
                        provinceDialog.dismiss()
                    }
                    rvProvince.adapter = provinceAdapter
                }
            }
        }
    }

    private fun recordList(province: String) {
        // Each call attaches a new observer. The totals come from the response even when its
        // location list is empty.
        viewModel.recordList(province).observe(this@SignInRecordActivity) { result ->
            if (result is ApiResult.Success) {
                result.data?.let { data ->
                    binding.apply {
                        tvSigninNum.text =
                            data.locationCount.toString() + resources.getString(R.string.per)
                        tvSigninScore.text =
                            data.integralCount.toString() + resources.getString(R.string.score)
                    }

                    // A null location list leaves the current rows and empty view unchanged. Only
                    // a non-null empty list switches to the empty state.
                    data.locations?.let {
                        if (it.isEmpty()) {
                            notData()
                        } else {
                            binding.layoutEmpty.layout.visibility = View.GONE
                            // A new adapter is built for every response rather than updating the
                            // current one.
                            signInRecordAdapter = SignInRecordAdapter(
                                R.layout.rv_item_signin_list,
                                it as MutableList<Locations>
                            ).apply {
                                // Inside this listener, `it` still refers to the outer locations
                                // list, so `it[position]` is the tapped row. Text and image are
                                // set after show(), and only when they are non-null.
                                setOnItemClickListener { adapter, view, position ->
                                    val dialog = SignDialog(
                                        this@SignInRecordActivity,
                                        SignDialog.Type.SHOW
                                    )
                                    dialog.show()
                                    it[position].desc?.let { it1 -> dialog.setContent(it1) }
                                    it[position].clockPicture?.let { it1 -> dialog.setImg(it1) }
                                }
                            }
                            binding.rvList.adapter = signInRecordAdapter
                        }
                    }
                }
            } else if (result is ApiResult.Error) {
                // Only Error shows the empty state. Any other non-Success result is ignored.
                notData()
            }
        }
    }

    /**
     * Clears whichever adapter signInRecordAdapter currently holds. Before any records arrive,
     * that is the placeholder, which is not attached to rvList.
     */
    private fun notData() {
        binding.layoutEmpty.layout.visibility = View.VISIBLE
        signInRecordAdapter.setNewInstance(ArrayList())
        signInRecordAdapter.notifyDataSetChanged()
    }

    private fun initDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_province, null, false)
        rvProvince = view.findViewById(R.id.rv_province)
        // Provinces are laid out as a three-column grid with 8dp spacing.
        rvProvince.layoutManager = GridLayoutManager(this, 3)
        rvProvince.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                BannerUtils.dp2px(8f),
                true
            )
        )
        // Full width, content height, and focusable, so the popup takes input focus while shown.
        provinceDialog = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Runs on every dismissal, whether after a selection or not. It returns isSpread to false
        // so the next click can reopen the popup.
        provinceDialog.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                binding.ivSpread.isSelected = false
                isSpread = !isSpread
            }
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The arrow and the province label both open the popup. Clicks are ignored while it is
            // already open.
            binding.ivSpread.id, binding.tvProvince.id -> {
                if (!isSpread) {
                    binding.ivSpread.isSelected = true
                    // The popup appears anchored below the arrow icon.
                    provinceDialog.showAsDropDown(binding.ivSpread)
                    isSpread = !isSpread
                }
            }
        }
    }


    /**
     * Binds one Locations row: connector line, address, egg bonus, earned score, place image and
     * status badge.
     */
    class SignInRecordAdapter(layoutResId: Int, data: MutableList<Locations>) :
        BaseQuickAdapter<Locations, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Locations) {
            // getItemPosition looks the item up in the data list. The first row hides the dashed
            // connector above it.
            if (getItemPosition(item) == 0) {
                helper.getView<View>(R.id.dashed_line).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.dashed_line).visibility = View.VISIBLE
            }
            (item.address ?: "").let {
                helper.getView<TextView>(R.id.tv_name).text = it
            }
            // Egg rows append eggIntegral to the bonus label. Other rows clear it, because views
            // are recycled.
            if (item.isEgg) {
                helper.getView<TextView>(R.id.tv_more).text =
                    context.resources.getString(R.string.awesome_get_egg_score) + item.eggIntegral
            } else {
                helper.getView<TextView>(R.id.tv_more).text = ""
            }
            helper.getView<TextView>(R.id.tv_score).text =
                "+" + item.integral + context.resources.getString(R.string.score)
            item.locationPicture.let {
                helper.getView<ImageView>(R.id.iv_place).bluettiLoadUrl(it, R.mipmap.bluetti_cm_default)
            }
            // Status 0 hides the badge; 1, 2 and 3 show the waiting, success and failed icons. Any
            // other value leaves the badge as the recycled view last had it.
            when (item.status) {
                0 -> {
                    helper.getView<ImageView>(R.id.iv_sign).visibility = View.GONE
                }
                1 -> {
                    helper.getView<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.sign_waiting)
                }
                2 -> {
                    helper.getView<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.sign_success)
                }
                3 -> {
                    helper.getView<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.iv_sign).setImageResource(R.mipmap.sign_failed)
                }
            }
        }
    }

    companion object {
        private const val SCORE = "score"
        private const val RANK = "rank"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
         */
        fun start(context: Context, score: String, rank: String) {
            val intent = Intent(context, SignInRecordActivity::class.java)
            intent.putExtra(SCORE, score)
            intent.putExtra(RANK, rank)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
