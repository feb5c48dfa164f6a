/*
 * Collects a contact request (name, phone, email, message, an optional order id and up to three
 * pictures), sends it through AfterSaleViewModel and closes the screen on success. initView builds
 * the form and an image grid; the grid's adapter and its add-picture listener refer to each other.
 * Picker results are copied into selectedPictures, which onSubmit turns into files for upload. The
 * picker opens only when storage write permission is already held; otherwise the tap just requests
 * the permission.
 */
package net.talritor.bluetti_cn.ui.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import java.io.File
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.MeContactUsActivityBinding
import net.talritor.bluetti_cn.helper.PictureSelectorHelper
import net.talritor.bluetti_cn.ui.service.adapter.GridImageUploadAdapter
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.bluetti_cn.ui.settings.viewmodel.UserViewModel
import net.talritor.bluetti_cn.widget.GridSpacingItemDecoration
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.listener.OnItemClickListener
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsActivity : BaseFullActivity() {

    companion object {
        /**
         * The order id is stored under "order_id" even when null; onSubmit reads it back and
         * passes null when none was given.
         */
        fun start(context: Context, orderId: String? = null) {
            context.startActivity(Intent(context, ContactUsActivity::class.java).putExtra("order_id", orderId))
        }
    }

    private lateinit var binding: MeContactUsActivityBinding

    private val viewModel: AfterSaleViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()

    override fun initView() {
        super.initView()

        binding = MeContactUsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSubmit.setOnClickListener {
            onSubmit()
        }

        // Declared before the listener because the listener captures it while the adapter's
        // constructor needs the listener; it is assigned below before any click can reach it.
        lateinit var mImageAdapter: GridImageUploadAdapter
        val onAddPicClickListener = object : GridImageUploadAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                if (!PermissionChecker.checkSelfPermission(
                        this@ContactUsActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // This branch only asks for the permission, so the picker opens on a later tap
                    // once it is granted.
                    PermissionChecker.requestPermissions(
                        this@ContactUsActivity, arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 1
                    )
                } else {
                    // The grid's current pictures go in as the preselection, so the picker returns
                    // the whole new selection, capped at three, and that replaces what was there.
                    PictureSelectorHelper.create(
                        this@ContactUsActivity,
                        maxSelectNum = 3,
                        selectList = mImageAdapter.data,
                        callback = MyResultCallback {
                            // Both selectedPictures and the adapter get the same result, which
                            // keeps the two lists in the same order.
                            selectedPictures.clear()
                            selectedPictures.addAll(it)
                            mImageAdapter.setList(it)
                            mImageAdapter.notifyDataSetChanged()
                        })
                }

            }

            override fun onPictureRemove(index: Int) {
                // Removal by index relies on selectedPictures having the same order as the grid.
                selectedPictures.removeAt(index)
            }
        }

        mImageAdapter = GridImageUploadAdapter(this, onAddPicClickListener)
        mImageAdapter.setSelectMax(3)
        mImageAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val list = mImageAdapter.data
                // Guards against a click arriving while the list is empty.
                if (list.isNotEmpty()) {
                    val media = list[position]
                    PictureSelectorHelper.openPreview(this@ContactUsActivity, list, position)
                }
            }

        })

        // Three columns with 12dp spacing, matching the three-picture cap, so every picture fits
        // in one row.
        binding.rvImages.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        val itemDecoration = GridSpacingItemDecoration(3, dp2px(this, 12f), false)
        binding.rvImages.addItemDecoration(itemDecoration)
        binding.rvImages.adapter = mImageAdapter
    }


    private fun onSubmit() {
        // Phone is optional. These checks test the untrimmed text, so input of only spaces passes
        // and is then sent trimmed to empty.
        if (binding.edtName.text.toString().isEmpty()) {
            toast(R.string.prompt_input_name)
            return
        }
        if (binding.edtEmail.text.toString().isEmpty()) {
            toast(R.string.hint_contract_email)
            return
        }
        if (binding.edtContent.text.toString().isEmpty()) {
            toast(R.string.prompt_content)
            return
        }
        // Each tap makes a new call and registers a new observer on the returned LiveData, tied to
        // this activity's lifecycle.
        viewModel.contactUs(
            binding.edtName.text.toString().trim(),
            binding.edtPhone.text.toString().trim(),
            binding.edtEmail.text.toString().trim(),
            binding.edtContent.text.toString().trim(),
            intent.getStringExtra("order_id"),
            selectedPictures.map {
                // Uploads the compressed copy of each picture; pictures under the picker's
                // compression threshold have none, so their original file goes.
                File(if (it.isCompressed && !it.compressPath.isNullOrEmpty()) it.compressPath else it.realPath ?: it.path)
            }
        ).observe(this, Observer {
            // Only Success and Error get a response here: Success shows a toast and closes the
            // screen, and Error shows the exception's message.
            when (it) {
                is ApiResult.Success -> {
                    toast(R.string.submit_success)
                    finish()
                }
                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
            }
        })
    }

    /**
     * Holds the pictures shown in the grid, in display order. The picker callback and removal
     * write it, and onSubmit reads it.
     */
    var selectedPictures = ArrayList<LocalMedia>()

    /**
     * Wraps a lambda as the picker's result listener. Cancelling does nothing, so the current
     * selection stays as it is.
     */
    inner class MyResultCallback(val resultCallback: (List<LocalMedia>) -> Unit)
        : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {
            resultCallback(result)
        }

        override fun onCancel() {}
    }

}
