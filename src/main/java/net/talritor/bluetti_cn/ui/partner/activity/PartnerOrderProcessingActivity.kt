/*
 * Collects a partner's report on a work order and sends it, either to mark the order completed or
 * to ask for help, chosen by the type extra. Picked photos (up to MAX_UPLOAD_IMG) are queued as
 * upload requests. On submit, the form is checked first. Queued photos are then uploaded one after
 * another under preUploadId, which is fetched in initData. Each returned file id goes into imgIds.
 * Once the queue is empty, the order is completed or help is requested, with those ids joined by
 * commas.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import java.io.File
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.data.model.FileUploadReq
import net.talritor.bluetti_cn.databinding.PartnerOrderProcessingActivityBinding
import net.talritor.bluetti_cn.helper.PictureSelectorHelper
import net.talritor.bluetti_cn.ui.common.viewmodel.FileViewModel
import net.talritor.bluetti_cn.ui.partner.data.bean.PNRequestSupportReq
import net.talritor.bluetti_cn.ui.partner.data.viewmodel.PartnerViewModel
import net.talritor.bluetti_cn.ui.service.adapter.GridImageUploadAdapter
import net.talritor.bluetti_cn.widget.GridSpacingItemDecoration
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.listener.OnItemClickListener
import net.talritor.lib_base.utils.CalendarUtil
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.DateUtil
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 工单流程
 */
class PartnerOrderProcessingActivity : BaseFullActivity(), View.OnClickListener {
    private lateinit var binding: PartnerOrderProcessingActivityBinding
    private lateinit var orderId: String
    private val partnerViewModel by viewModel<PartnerViewModel>()
    private val fileViewModel by viewModel<FileViewModel>()
    /**
     * Id fetched in initData and sent with every photo upload and with both final requests; it
     * stays null until that request succeeds.
     */
    private var preUploadId: String?= null
    private lateinit var mImageAdapter: GridImageUploadAdapter
    /**
     * Handles the add and remove actions of the photo grid, keeping selectedPics, imgUploadQueue
     * and imgIds consistent with each other.
     */
    private val onAddPicClickListener = object : GridImageUploadAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            if (!PermissionChecker.checkSelfPermission(
                    this@PartnerOrderProcessingActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                PermissionChecker.requestPermissions(
                    this@PartnerOrderProcessingActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                // The adapter's current list is passed in as the existing selection, and the
                // result is handled as the whole new selection.
                PictureSelectorHelper.create(this@PartnerOrderProcessingActivity,
                    maxSelectNum = MAX_UPLOAD_IMG, selectionData = mImageAdapter.data,
                    listener = MyResultCallback {
                        // Everything is rebuilt from the result: uploaded ids are dropped and
                        // every picked photo is queued again, so a new pick uploads all photos
                        // from scratch.
                        selectedPics.clear()
                        selectedPics.addAll(it)
                        mImageAdapter.setList(it)
                        mImageAdapter.notifyDataSetChanged()
                        imgUploadQueue.clear()
                        imgIds.clear()
                        it.forEachIndexed { index, localMedia ->
                            val file = File(localMedia.compressPath)
                            // The file key is the grid view's id as decimal text followed by the
                            // photo's index, so each photo in one selection gets its own key.
                            imgUploadQueue.add(
                                FileUploadReq(
                                    (binding.rvImages.id.toString() + index),
                                    file
                                )
                            )
                        }
                })
            }
        }

        override fun onPictureRemove(index: Int) {
            // Existing comment's rule holds because imgUpload only polls the head after a success,
            // so imgIds and the queue split selectedPics at one index.
            val removed = selectedPics.removeAt(index)
            // Pictures upload in list order, so the first imgIds.size of them are uploaded.
            if (index < imgIds.size) imgIds.removeAt(index)
            else imgUploadQueue.removeAll { req -> req.file == File(removed.compressPath) }
        }
    }
    var selectedPics = ArrayList<LocalMedia>()
    /**
     * Uploads read the head with peek and remove it only after success, so a failed photo stays
     * first in line.
     */
    private val imgUploadQueue: LinkedBlockingQueue<FileUploadReq> by lazy { LinkedBlockingQueue() }
    var imgIds: MutableList<String> = mutableListOf()
    /**
     * Decides which fields show, what submit validates and which request is sent; it is read from
     * the intent in initView.
     */
    private var type = TYPE_ACCOMPLISHED

    companion object {
        private const val MAX_UPLOAD_IMG = 3
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_TAKE_ORDER_TIME = "takeOrderTime"
        // 已完成工单
        const val TYPE_ACCOMPLISHED = 1
        /**
         * Used as the result code passed to setResult, so a caller can tell which flow finished.
         */
        const val CODE_ACCOMPLISHED = TYPE_ACCOMPLISHED
        // 请求支援
        const val TYPE_REQUEST_HELP = 2
        const val CODE_REQUEST_HELP = TYPE_REQUEST_HELP

        fun start(
            context: Context, orderId: String, type: Int,
            takeOrderTime: String? = null
        ) {
            context.startActivity(startIntent(context, orderId, type, takeOrderTime))
        }

        /**
         * The order id extra is stored under the literal key "order_id", which initView reads
         * back; takeOrderTime may be null and then sets no lower date limit.
         */
        fun startIntent(
            context: Context, orderId: String, type: Int,
            takeOrderTime: String? = null
        ): Intent {
            return Intent(context, PartnerOrderProcessingActivity::class.java)
                .putExtra("order_id", orderId)
                .putExtra(EXTRA_TAKE_ORDER_TIME, takeOrderTime)
                .putExtra(EXTRA_TYPE, type)
        }
    }

    /**
     * initView and initData both use binding, so it is assigned and set as content before
     * super.onCreate; moving it later would leave it unset for anything the base class calls from
     * there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = PartnerOrderProcessingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // A missing order id becomes an empty string rather than leaving the lateinit field unset.
        orderId = intent.getStringExtra("order_id") ?:""
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_ACCOMPLISHED)
        // Only the completion flow shows the service-date row; the help flow hides it and swaps
        // the title, hint and upload tip text.
        if(type == TYPE_ACCOMPLISHED) {
            binding.dateOfService.visibility = View.VISIBLE
        }else {
            binding.dateOfService.visibility = View.GONE
            binding.titleBar.setTitle(R.string.partner_request_help)
            binding.edtDesc.hint = getString(R.string.partner_request_help_tips)
            binding.tvUploadTips.setText(R.string.partner_request_help_upload_tips)
            binding.tvUploadTips.setTextColor(ContextCompat.getColor(this, R.color.textColorWarn))
        }
        binding.btnSubmit.setOnClickListener(this)
        binding.dateOfService.setOnClickListener(this)
        // 初始化gridview
        mImageAdapter = GridImageUploadAdapter(this, onAddPicClickListener)
        mImageAdapter.setSelectMax(MAX_UPLOAD_IMG)
        mImageAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(v: View, position: Int) {
                // Opens a preview of the tapped photo only when the adapter holds at least one
                // item.
                mImageAdapter.data.let {
                    if (it.size > 0) {
                        val media = it[position]
                        PictureSelectorHelper.openPreview(
                            this@PartnerOrderProcessingActivity, mImageAdapter.data, position
                        )
                    }
                }
            }
        })
        // The column count equals MAX_UPLOAD_IMG, so three photos fill exactly one row.
        binding.rvImages.layoutManager = GridLayoutManager(this, MAX_UPLOAD_IMG, GridLayoutManager.VERTICAL, false)
        binding.rvImages.addItemDecoration(
            GridSpacingItemDecoration(MAX_UPLOAD_IMG, dp2px(12f), false)
        )
        binding.rvImages.adapter = mImageAdapter
    }

    override fun initData() {
        super.initData()
        fileViewModel.getApplyBusinessId().observe(this) {
            if (it is ApiResult.Success) {
                preUploadId = it.data
            }
        }
    }

    override fun onClick(v: View) {
        // Clicks within 500 ms of the previous one are ignored, which stops a double tap from
        // submitting twice.
        if(CommonUtils.isFastClicked(500L)) return
        when(v.id) {
            binding.btnSubmit.id -> {
                submit()
            }
            binding.dateOfService.id -> {
                showDatePickerDialog()
            }
        }
    }

    private fun submit() {
        // The completion flow requires a date, a description and at least one photo. The help flow
        // requires only a description, so photos there are optional.
        if(type == TYPE_ACCOMPLISHED) {
            // dateOfService
            val dateOfService = binding.dateOfService.getEndText()
            if (dateOfService.isNullOrBlank()) {
                toast(R.string.partner_date_of_service_tips)
                return
            }
            // short desc
            val shortDesc = binding.edtDesc.getText().toString()
            if (shortDesc.trim().isBlank()) {
                // The field's hint text is reused as the error message for an empty description.
                toast(binding.edtDesc.getHint().toString())
                return
            }
            // pic
            if (selectedPics.isEmpty()) {
                toast(R.string.partner_accomplished_upload_photo_tips2)
                return
            }
            // A non-empty queue means some photos have no file id yet, so they are uploaded first
            // and imgUpload then submits. Otherwise the ids already collected are sent directly.
            if (!imgUploadQueue.isNullOrEmpty()) {
                // 上传图片并提交
                imgUpload()
            } else {
                // 提交
                orderComplete()
            }
        }else {
            // short desc
            val shortDesc = binding.edtDesc.getText().toString()
            if (shortDesc.trim().isBlank()) {
                toast(binding.edtDesc.getHint().toString())
                return
            }
            if (!imgUploadQueue.isNullOrEmpty()) {
                // 上传图片并提交
                imgUpload()
            } else {
                // 提交
                requestSupport()
            }
        }
    }

    private fun orderComplete() {
        val shortDesc = binding.edtDesc.getText().toString().trim()
        // Returns without sending anything if no date was picked; submit already checks this.
        val dateOfService = binding.dateOfService.getEndText() ?: return
        // File ids are comma-joined: ids ["a","b"] become "a,b", and no ids become an empty
        // string.
        partnerViewModel.orderComplete(
            orderId, shortDesc, dateOfService,
            imgIds.joinToString(separator = ","),
            preUploadId
        ).observe(this) {
            if (it is ApiResult.Success) {
                toast(R.string.done)
                // Success sets the result code and closes the screen. An error only shows its
                // message, so the form stays open for another try.
                setResult(CODE_ACCOMPLISHED)
                finish()
            }
            if (it is ApiResult.Error) {
                toast(it.exception.msg.toString())
            }
        }
    }

    /**
     * Builds the help request from the order id and trimmed description, then adds the
     * comma-joined file ids and preUploadId, and handles the result the same way as orderComplete.
     */
    private fun requestSupport() {
        val shortDesc = binding.edtDesc.getText().toString().trim()
        val req = PNRequestSupportReq(orderId, shortDesc)
        req.fileIds = imgIds.joinToString(",")
        req.preUploadId = this.preUploadId
        partnerViewModel.requestSupport(req).observe(this) {
            if (it is ApiResult.Success) {
                toast(R.string.done)
                setResult(CODE_REQUEST_HELP)
                finish()
            }
            if (it is ApiResult.Error) {
                toast(it.exception.msg.toString())
            }
        }
    }

    private fun showDatePickerDialog() {
        hideKeyboard()
        //创建dialog
        val dialog = DatePickerDialog(this, R.style.MyDatePickerDialogTheme,
            { view: DatePicker?, year: Int, month: Int,
              dayOfMonth: Int ->
                binding.dateOfService.setEndText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth))
            }, CalendarUtil.getYear(), CalendarUtil.getMonth(), CalendarUtil.getDayOfMonth())
        val takeOrderTime = intent.getStringExtra(EXTRA_TAKE_ORDER_TIME)

        // The take-order day, parsed as yyyy-MM-dd, becomes the earliest pickable date; if the
        // text cannot be parsed, no lower limit is set.
        takeOrderTime?.let {
            val minDate = DateUtil.str2Long(takeOrderTime, "yyyy-MM-dd")
            if(minDate != null) {
                dialog.datePicker.minDate = minDate
            }
        }
        // The current moment is the latest pickable date, so the picker only allows dates from
        // taking the order up to today.
        dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dialog.show()
    }

    //图片上传
    private fun imgUpload() {
        // Runs only when both a queued request and preUploadId exist; otherwise it returns without
        // uploading or submitting.
        imgUploadQueue.peek()?.let {
            preUploadId?.let { it1 ->
                fileViewModel.preUpload(it.fileKey, it1, it.file)
                    .observe(this) { result ->
                        if (result is ApiResult.Success) {
                            // 删除已上传图片
                            imgUploadQueue.poll()
                            // Each successful upload appends its returned id, so imgIds keeps the
                            // same order as the queue.
                            result.data?.let {data ->
                                imgIds.add(data.id)
                            }
                            // When the last photo is done, the request matching type is sent;
                            // otherwise the next head is uploaded by calling imgUpload again, so
                            // only one upload is in flight at a time.
                            if (imgUploadQueue.isEmpty()) {
                                // 提交事项
                                if(type == TYPE_ACCOMPLISHED) {
                                    orderComplete()
                                }else {
                                    requestSupport()
                                }
                            } else {
                                imgUpload()
                            }
                        }
                        // On error the head stays queued and the chain stops; pressing submit
                        // again resumes from that photo while keeping the ids already in imgIds.
                        if (result is ApiResult.Error) {
                            toast(result.exception.msg.toString())
                        }
                    }
            }
        }
    }

    /**
     * Adapts a plain lambda to the picker's result listener; cancelling does nothing, so the
     * current selection and queue are left unchanged.
     */
    inner class MyResultCallback(
        val resultCallback: (All: List<LocalMedia>) -> Unit)
        : OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: MutableList<LocalMedia>) {
            resultCallback(result)
        }

        override fun onCancel() {}
    }


}
