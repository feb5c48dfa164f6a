/*
 * Shows a sign-in dialog with an image, text and optional request text, and forwards user actions
 * to an OnItemShareClick. onCreate inflates the binding, sizes the window, then wires listeners
 * and hides views by Type, and the public setters fill in content afterward. Because binding is
 * lateinit and set only in onCreate, setRequestContent, setImg and setContent work only once the
 * dialog has been created, for example after show(). Click handlers read onItemClick when a click
 * happens, so setOnItemsClick may come before or after show.
 */
package net.talritor.bluetti_cn.ui.community.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.bumptech.glide.Glide

import java.io.File

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.FootprintDialogSignInBinding
import net.talritor.lib_base.listener.OnMultiClickListener

class SignDialog(private val cot: Context, private val types: Type) :
    Dialog(cot, R.style.bottomDialog), View.OnClickListener {
    private lateinit var binding: FootprintDialogSignInBinding
    /**
     * Null until setOnItemsClick, and every click path checks it, so clicks without a listener do
     * nothing.
     */
    private var onItemClick: OnItemShareClick? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FootprintDialogSignInBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Runs after setContentView and before init, so the SHOW branch in init can re-enable the
        // outside-touch cancel that DialogParams turns off.
        DialogParams()
        init()
    }

    fun setOnItemsClick(onItemShareClick: OnItemShareClick) {
        onItemClick = onItemShareClick
    }

    private fun DialogParams() {
        val window = window!!
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = layoutParams
        // Touching outside does not dismiss NORMAL or FAST dialogs; only SHOW turns this back on
        // in init.
        setCanceledOnTouchOutside(false)
    }

    private fun init() {
        binding.ivImg.setOnClickListener(this)
        binding.tvCommit.setOnClickListener(object : OnMultiClickListener() {
            override fun onViewClick(v: View) {
                if (onItemClick != null) {
                    // The trim strips leading and trailing characters with code up to space, so "
                    // hi\n" arrives as "hi" and blank input as an empty string.
                    onItemClick!!.commit(binding.etContent.text.toString().trim { it <= ' ' })
                }
            }
        })
        binding.tvReverse.setOnClickListener(this)

        //请求内容过长时可滚动显示
        binding.tvRequestContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.rlClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        // FAST falls into the empty else branch and keeps every view as inflated.
        when (types) {
            Type.NORMAL ->{
                binding.tvRequest.visibility = View.GONE
                binding.tvRequestContent.visibility  = View.GONE
            }
            Type.SHOW -> {   //仅展示，隐藏编辑和提交相关控件
                binding.tvReverse.visibility = View.GONE
                binding.tvUpload.visibility = View.GONE
                binding.tvContent.visibility = View.VISIBLE
                binding.ivIconCamera.visibility = View.GONE
                binding.etContent.visibility = View.GONE
                binding.tvCommit.visibility = View.GONE
                binding.tvRequest.visibility = View.GONE
                binding.tvRequestContent.visibility  = View.GONE
                // SHOW is the only type that can be dismissed by touching outside.
                setCanceledOnTouchOutside(true)
            }
            else -> {

            }
        }
    }

    fun setRequestContent(content: String?) {
        // Null content hides both request views; non-null text is shown trimmed without changing
        // the visibility set in init.
        if (content != null) {
            binding.tvRequestContent.text = content.trim { it <= ' ' }
        } else {
            binding.tvRequest.visibility  = View.GONE
            binding.tvRequestContent.visibility  = View.GONE
        }
    }

    /**
     * A null or empty url returns without touching the image, so the previous image stays.
     */
    fun setImg(url: String?) {
        if (TextUtils.isEmpty(url)) return
        binding.ivImg.bluettiLoadUrl(url, R.mipmap.bluetti_cm_default)
    }

    /**
     * Unlike the URL overload, this hides the upload hint and camera icon, even when file is null.
     */
    fun setImg(file: File?) {
        binding.tvUpload.visibility = View.GONE
        binding.ivIconCamera.visibility = View.GONE
        Glide.with(binding.ivImg).load(file)
            .placeholder(R.mipmap.bluetti_cm_default)
            .error(R.mipmap.bluetti_cm_default)
            .into(binding.ivImg)
    }

    /**
     * The edit box is always hidden, and empty content also hides tvContent, which leaves neither
     * text view showing.
     */
    fun setContent(content: String) {
        binding.etContent.visibility = View.GONE
        if (content.isNotEmpty()) {
            binding.tvContent.text = content
            binding.tvContent.visibility = View.VISIBLE
        } else {
            binding.tvContent.visibility = View.GONE
        }
    }

    /**
     * Dispatches by id for the two views registered with this listener; tvCommit and rlClose have
     * their own listeners.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == binding.ivImg.id) {
            if (onItemClick != null) {
                onItemClick!!.upload()
            }
        } else if (id == binding.tvReverse.id) {
            if (onItemClick != null) {
                onItemClick!!.reverse()
            }
        }
    }

    /**
     * Selects what init hides: NORMAL drops the request views, SHOW makes the dialog read-only,
     * and FAST changes nothing.
     */
    enum class Type {
        FAST, NORMAL, SHOW
    }

    /**
     * upload fires on an image tap, reverse on a tvReverse tap, and commit with the trimmed edit
     * text.
     */
    interface OnItemShareClick {
        fun upload()
        fun reverse()
        fun commit(content: String?)
    }
}
