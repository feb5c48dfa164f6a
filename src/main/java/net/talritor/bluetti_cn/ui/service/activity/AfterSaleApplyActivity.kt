/*
 * Collects and submits an after-sale service request for one device handed in through the intent,
 * under the service type also passed in. initView reads the device and type and wires the views,
 * and initData asks FileViewModel for a business id and, for repairs, loads the fault list.
 * Pictures picked into two grids are uploaded against that id: the voucher goes through
 * uploadVoucher into certificateFileIds, and description pictures pass one by one through
 * descImgUploadQueue into descFileIds. Submitting runs checkForm, which re-sends unfinished
 * uploads, and only then callServiceApplication. The address comes back from
 * AddressManagerActivity through activityLauncher.
 */
package net.talritor.bluetti_cn.ui.service.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.tools.PictureFileUtils
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.data.model.FileUploadReq
import net.talritor.bluetti_cn.databinding.AfterSaleApplyActivityBinding
import net.talritor.bluetti_cn.helper.PictureSelectorHelper
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.common.viewmodel.FileViewModel
import net.talritor.bluetti_cn.ui.service.adapter.GridImageUploadAdapter
import net.talritor.bluetti_cn.ui.service.data.AfterSaleType
import net.talritor.bluetti_cn.ui.service.data.bean.DeviceModelFault
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceApplyBean
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceDeviceBean
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.bluetti_cn.ui.settings.AddressManagerActivity
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.bluetti_cn.utils.TextViewUtils
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.listener.OnItemClickListener
import net.talritor.lib_base.utils.EditTextUtils
import net.talritor.lib_base.utils.toast
import net.talritor.lib_common_ui.textview.OnSpanClickCallback
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Handles its own clicks for the reason picker, the address row and the submit button, dispatching
 * them by view id in onClick.
 */
class AfterSaleApplyActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Supplies the fault types for a device model and sends the final application.
     */
    private val afterSaleViewModel: AfterSaleViewModel by viewModel()

    /**
     * Supplies the business id that every upload needs and performs each picture upload.
     */
    internal val fileViewModel: FileViewModel by viewModel()

    lateinit var binding: AfterSaleApplyActivityBinding

    /**
     * Assigned only when the intent carries "service_device"; without it initView skips all
     * wiring, so no clicks or grids are set up.
     */
    private lateinit var serviceDevice: ServiceDeviceBean

    /**
     * Stays INSTALL unless the device extra is present, in which case it is replaced by the
     * "service_type" extra.
     */
    private var mAfterSaleType = AfterSaleType.INSTALL

    /**
     * Set by updateAddress; while null, checkForm blocks submission and callServiceApplication
     * returns early.
     */
    private var mAddressBean: UserAddressBean? = null

    /**
     * Null until the fault list request succeeds; showSelectReasonPopup does nothing while it is
     * null.
     */
    private var faultTypeList: List<DeviceModelFault>? = null

    /**
     * Set from the picker; its code is sent as the subtype for repairs.
     */
    var selectedFault: DeviceModelFault? = null

    lateinit var mReasonImgAdapter: GridImageUploadAdapter

    lateinit var mVoucherImgAdapter: GridImageUploadAdapter

    /**
     * Business id from getApplyBusinessId. Both upload paths and callServiceApplication return
     * early while it is null.
     */
    var preUploadId: String? = null

    /**
     * Mirrors the reason grid, so its indices match those used to build the upload keys.
     */
    var reasonPictures = arrayListOf<LocalMedia>()

    /**
     * Ids of uploaded description pictures in upload order, later joined with commas.
     */
    var descFileIds = mutableListOf<String>()

    /**
     * Holds at most one picture, since the voucher picker and grid allow one.
     */
    var shoppingVoucherPics = arrayListOf<LocalMedia>()

    /**
     * Holds the single uploaded voucher id as text; empty means the voucher has no id yet.
     */
    var certificateFileIds = StringBuilder()

    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only the result code 200 is treated as a chosen address; any other code, including
        // RESULT_OK, is ignored.
        if (it.resultCode == 200) {
            val userAddressBean =
                it.data?.getParcelableExtra<UserAddressBean>("address_bean")
            updateAddress(userAddressBean)
        }
    }

    override fun initView() {
        super.initView()
        // The binding must be inflated and set before any view below is touched.
        binding = AfterSaleApplyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.getParcelableExtra<ServiceDeviceBean?>("service_device")?.let {
            this.serviceDevice = it
            mAfterSaleType = intent.getSerializableExtra("service_type") as AfterSaleType
            binding.titleBar.setTitle(
                getString(
                    when (mAfterSaleType) {
                        AfterSaleType.INSTALL -> AfterSaleType.INSTALL.nameResId
                        AfterSaleType.REPAIR -> AfterSaleType.REPAIR.nameResId
                        else -> mAfterSaleType.nameResId
                    }
                )
            )
            binding.deviceInfoView.binding.apply {
                tvDeviceName.text = serviceDevice.deviceName
                tvDeviceSn.text = serviceDevice.deviceSn
                tvDeviceModel.text = serviceDevice.deviceModel
                ivDeviceCover.bluettiLoadUrl(serviceDevice.devicePic, R.mipmap.device_cover_default)
            }
            // The reason selector and the scroll handling for the description field are enabled
            // only for repairs.
            if (mAfterSaleType == AfterSaleType.REPAIR) {
                binding.lyRepairReason.visibility = View.VISIBLE
                binding.edtDesc.setOnTouchListener { v, event ->
                    if (EditTextUtils.canVerticalScroll(binding.edtDesc)) {
                        // When the text can scroll, the parent is told not to intercept, so the
                        // drag scrolls the field instead of the page; ACTION_UP hands control
                        // back, and returning false keeps normal EditText handling.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    false
                }
            }

            binding.serviceAgreement.apply {
                text = TextViewUtils.newClickableSpan(
                    getString(R.string.service_after_sale_agreement_tips1),
                    getString(R.string.after_sale_agreement), callback = object : OnSpanClickCallback {
                        override fun onSpanClick() {
                            ShowWebViewActivity.start(
                                this@AfterSaleApplyActivity, AgreementUrl.getAgreementUrl(
                                    AgreementType.AFTER_SALE_AGREEMENT
                                )
                            )
                        }
                    }
                )
                // LinkMovementMethod is what lets the clickable span receive taps, and the
                // transparent highlight hides the press color.
                movementMethod = LinkMovementMethod()
                highlightColor = Color.TRANSPARENT
                // Tapping toggles isSelected, which checkForm reads as the user's acceptance of
                // the agreement.
                setOnClickListener { isSelected = !this.isSelected }
            }
            binding.selectApplyReason.setOnClickListener(this)
            binding.lyAddress.setOnClickListener(this)
            binding.btnSubmit.setOnClickListener(this)
            // The adapters are created only here, so they exist only when the device extra was
            // present.
            initImageRecyclerView()
        }
    }

    /**
     * 初始化图片列表
     */
    private fun initImageRecyclerView() {
        binding.rvReasonImages.apply {
            // Four columns; the reason grid's maximum of 9 matches totalCount 9 in its picker.
            layoutManager = GridLayoutManager(this@AfterSaleApplyActivity, 4, RecyclerView.VERTICAL, false)
            mReasonImgAdapter = GridImageUploadAdapter(this@AfterSaleApplyActivity, onReasonPicAddClickListener)
            mReasonImgAdapter.setSelectMax(9)
            adapter = mReasonImgAdapter
            mReasonImgAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // A preview opens only when the grid holds pictures.
                    if (mReasonImgAdapter.data.size > 0) PictureSelectorHelper.openPreview(
                        this@AfterSaleApplyActivity, mReasonImgAdapter.data, position
                    )
                }
            })
        }
        binding.rvShoppingVoucher.apply {
            layoutManager = GridLayoutManager(this@AfterSaleApplyActivity, 4, RecyclerView.VERTICAL, false)
            mVoucherImgAdapter = GridImageUploadAdapter(this@AfterSaleApplyActivity, onShoppingVoucherPicAddListener)
            // One voucher only, matching totalCount 1 in the voucher picker.
            mVoucherImgAdapter.setSelectMax(1)
            adapter = mVoucherImgAdapter
            mVoucherImgAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    if (mVoucherImgAdapter.data.size > 0) PictureSelectorHelper.openPreview(
                        this@AfterSaleApplyActivity, mVoucherImgAdapter.data, position
                    )
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        // Uploads cannot start before the business id exists. Once it arrives, this starts the
        // voucher upload if no id is held yet, and then drains the description queue filled in the
        // meantime.
        fileViewModel.getApplyBusinessId().observe(this@AfterSaleApplyActivity) {
            if (it is ApiResult.Success) {
                preUploadId = it.data
                if (certificateFileIds.isEmpty()) uploadVoucher()
                descImgUpload()
            }
        }
        if (mAfterSaleType == AfterSaleType.REPAIR) {
            // The fault list is requested for the device model, and only for repairs.
            afterSaleViewModel.getFaultTypeList(serviceDevice.deviceModel)
                .observe(this@AfterSaleApplyActivity) {
                    if (it is ApiResult.Success) {
                        faultTypeList = it.data
                    }
                }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.btnSubmit.id -> {
                if (checkForm()) {
                    callServiceApplication()
                }
            }

            binding.selectApplyReason.id -> {
                showSelectReasonPopup()
            }

            binding.lyAddress.id -> {
                // "select_item" asks the address screen to return a pick, which activityLauncher
                // handles.
                activityLauncher.launch(
                    Intent(this, AddressManagerActivity::class.java).putExtra("select_item", true)
                )
            }
        }
    }

    /**
     * Checks run in a fixed order (repair reason, address, voucher picture, agreement, upload
     * completion), and the first failure shows its toast and stops. For example, a repair with no
     * reason chosen shows only the reason prompt.
     */
    private fun checkForm(): Boolean {
        if (mAfterSaleType == AfterSaleType.REPAIR) {
            val faultValue = binding.selectApplyReason.getEndText()
            if (faultValue.isNullOrEmpty()) {
                toast(R.string.service_reason_of_service_prompt)
                return false
            }
        }
        if (mAddressBean == null) {
            toast(R.string.service_product_address_prompt)
            return false
        }
        // This checks the selected voucher pictures; their uploaded ids are checked last.
        if (shoppingVoucherPics.isEmpty()) {
            toast(R.string.service_upload_shopping_voucher_prompt)
            return false
        }
        if (!binding.serviceAgreement.isSelected) {
            toast(R.string.service_after_sale_agreement_tips1)
            return false
        }
        // Pictures still without an id are uploaded again, and the form waits for them.
        if (certificateFileIds.isEmpty() || descImgUploadQueue.isNotEmpty()) {
            if (certificateFileIds.isEmpty()) uploadVoucher()
            descImgUpload()
            toast(R.string.service_pictures_uploading)
            return false
        }
        return true
    }

    private fun callServiceApplication() {
        val deviceSn = serviceDevice.deviceSn
        val aftersalesType = mAfterSaleType.type
        // Repairs send the chosen fault's code; every other type sends an empty string.
        val aftersalesSubType: String? = if (mAfterSaleType == AfterSaleType.REPAIR) selectedFault?.code else ""
        val description: String = binding.edtDesc.text.toString()
        // Returning here ends the method without sending anything.
        val addressId: String = mAddressBean?.id ?: return
        // Ids "a" and "b" become "a,b", and an empty list becomes an empty string.
        val descFiles: String = descFileIds.joinToString(",") { it }
        val certificateFiles: String = certificateFileIds.toString()
        afterSaleViewModel.afterSaleServiceApply(
            ServiceApplyBean(
                preUploadId ?: return,
                deviceSn,
                aftersalesType,
                aftersalesSubType,
                description,
                addressId,
                descFiles,
                certificateFiles
            )
        )
            .observe(this@AfterSaleApplyActivity) {
                // On success the caller gets RESULT_OK and the screen closes; an error shows its
                // message; any other ApiResult state is ignored.
                when (it) {
                    is ApiResult.Success -> {
                        toast(R.string.submit_success)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    is ApiResult.Error -> {
                        toast(it.exception.msg.toString())
                    }

                    else -> {

                    }
                }
            }
    }

    private fun showSelectReasonPopup() {
        // With no fault list loaded yet, tapping the selector shows nothing.
        faultTypeList?.let {
            ShowDialogUtils.createPickerBuilder(
                this, it, title = binding.selectApplyReason.getStartText(),
                listener = object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                        // 返回的分别是三个级别的选中位置
                        selectedFault = it[options1]
                        binding.selectApplyReason.setEndText(it[options1].value)
                    }
                })
        }
    }

    /**
     * Adapts a lambda to the picker's listener; a cancel leaves every list and upload as it was.
     */
    inner class MyResultCallback(val resultCallback: (List<LocalMedia>) -> Unit) :
        OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: List<LocalMedia>) {
            resultCallback(result)
        }

        override fun onCancel() {

        }
    }


    /**
     * 问题描述图片Listener
     */
    private val onReasonPicAddClickListener = object : GridImageUploadAdapter.onAddPicClickListener {

        // The index is taken as a position in reasonPictures. With three pictures, removing index
        // 1 re-queues the other two under the keys ending in 0 and 1.
        override fun onPictureRemove(index: Int) {
            reasonPictures.removeAt(index)
            // The remaining pictures are queued again so only they are uploaded and submitted.
            descFileIds.clear()
            descImgUploadQueue.clear()
            reasonPictures.forEachIndexed { i, localMedia ->
                descImgUploadQueue.add(
                    FileUploadReq(binding.rvReasonImages.id.toString() + i, File(localMedia.compressPath))
                )
            }
            descImgUpload()
        }

        override fun onAddPicClick() {
            // Without storage permission this requests it with code 1 and opens no picker, so the
            // user must tap again after granting.
            if (!PermissionChecker.checkSelfPermission(
                    this@AfterSaleApplyActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) { //判断是否有存储权限
                PermissionChecker.requestPermissions(
                    this@AfterSaleApplyActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                // The current grid contents are passed so the picker opens with them preselected.
                val selectList = mReasonImgAdapter.data

                PictureSelectorHelper.create(this@AfterSaleApplyActivity, totalCount = 9, selectList = selectList,
                    resultCallback = MyResultCallback {
                        // The picker's result replaces the whole selection, so the ids and the
                        // queue are rebuilt from scratch below.
                        reasonPictures.apply {
                            clear()
                            addAll(it)
                        }
                        mReasonImgAdapter.setList(it)
                        mReasonImgAdapter.notifyDataSetChanged()
                        descFileIds.clear()
                        descImgUploadQueue.clear()
                        // Keys join the grid's view id and the index as text: a view id of 42 and
                        // index 3 give "423". The compressed file is the one uploaded.
                        it.forEachIndexed { index, localMedia ->
                            descImgUploadQueue.add(
                                FileUploadReq(binding.rvReasonImages.id.toString() + index, File(localMedia.compressPath))
                            )
                        }
                        descImgUpload()
                    }
                )
            }
        }
    }

    /**
     * 购物凭证图片Listener
     */
    private val onShoppingVoucherPicAddListener = object : GridImageUploadAdapter.onAddPicClickListener {

        // Only the local list changes here; no upload is started or cancelled.
        override fun onPictureRemove(index: Int) {
            shoppingVoucherPics.removeAt(index)
        }

        override fun onAddPicClick() {
            if (!PermissionChecker.checkSelfPermission(
                    this@AfterSaleApplyActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) { //判断是否有存储权限
                PermissionChecker.requestPermissions(
                    this@AfterSaleApplyActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                // The current grid contents are passed so the picker opens with them preselected.
                val selectList = mVoucherImgAdapter.data

                PictureSelectorHelper.create(this@AfterSaleApplyActivity, totalCount = 1, selectList = selectList,
                    resultCallback = MyResultCallback {
                        shoppingVoucherPics.apply {
                            clear()
                            addAll(it)
                        }
                        mVoucherImgAdapter.setList(it)
                        mVoucherImgAdapter.notifyDataSetChanged()
                        // Clearing the old id makes checkForm wait for the new voucher's upload.
                        certificateFileIds.clear()
                        // The upload waits for preUploadId from getApplyBusinessId, and starts
                        // once it arrives.
                        uploadVoucher()
                    }
                )
            }
        }
    }

    /**
     * Does nothing when no voucher is chosen or the business id is missing; the getApplyBusinessId
     * observer and checkForm call it again later.
     */
    private fun uploadVoucher() {
        val media = shoppingVoucherPics.firstOrNull() ?: return
        val uploadId = preUploadId ?: return
        fileViewModel.preUpload(
            binding.rvShoppingVoucher.id.toString(),
            uploadId, File(media.compressPath)
        ).observe(this@AfterSaleApplyActivity) {
            // Only the result for the picture still selected is kept, replacing any earlier id.
            if (it is ApiResult.Success && shoppingVoucherPics.firstOrNull() === media) {
                certificateFileIds.clear()
                // The id from the response replaces the text held in certificateFileIds.
                certificateFileIds.append(it.data?.id)
            }
        }
    }

    /**
     * The address text is updated and shown only for a non-null address.
     */
    private fun updateAddress(address: UserAddressBean?) {
        mAddressBean = address
        if (address != null) {
            binding.tvAddress.text = BluettiUtils.formatAddress(address)
            binding.tvAddress.visibility = View.VISIBLE

        }
    }

    // 任务队列
    internal val descImgUploadQueue: LinkedBlockingQueue<FileUploadReq> by lazy {
        LinkedBlockingQueue()
    }


    /**
     * 按队列依次上传问题描述图片
     */
    internal fun descImgUpload() {
        // Uploads run one at a time. The head is polled only after its upload succeeds, and then
        // the next call starts the following file. A failed upload leaves the head in place and
        // stops the chain until a new selection or removal rebuilds the queue, or the form's check
        // sends it again. Nothing is sent while preUploadId is still null; its arrival starts it.
        descImgUploadQueue.peek()?.let { req ->
            val uploadId = preUploadId ?: return
            // Each file is sent under the key built when it was queued, against the current
            // business id.
            fileViewModel.preUpload(req.fileKey, uploadId, req.file).observe(this@AfterSaleApplyActivity) {
                // A result whose request is no longer at the head belongs to an older queue.
                if (it is ApiResult.Success && descImgUploadQueue.peek() === req) {
                    descImgUploadQueue.poll()
                    // The head is polled even when the response carries no data, and then no id is
                    // recorded for that file.
                    it.data?.let {
                        descFileIds.add(it.id)
                    }
                    descImgUpload()
                }
            }
        }
    }

    /**
     * Clears the picture library's cache when storage permission is held, and otherwise requests
     * it with code 1.
     */
    private fun clearCache() {
        if (PermissionChecker.checkSelfPermission(
                this@AfterSaleApplyActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            PictureFileUtils.deleteAllCacheDirFile(this)
        } else {
            PermissionChecker.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    /**
     * Request code 1 is shared by both pickers and clearCache. Each granted entry clears the image
     * cache, and each denied one shows the permission toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteCacheDirFile(
                            this, PictureMimeType.ofImage()
                        )
                    } else {
                        toast(R.string.picture_jurisdiction)
                    }
                }
            }
        }
    }
}
