/*
 * Runs the second step of a partner application: it shows the ID, business licence and
 * professional licence photos, the training and warehouse choices, and the warehouse and bank
 * fields. Any earlier data comes in as a PartnerInfoBean in the "partner_info" extra. Single
 * photos are uploaded as soon as they are picked, and their returned ids are kept in fields.
 * Professional licence pictures picked on the device wait in imageUploadQueue until submit. Submit
 * validates the form, uploads that queue one file at a time, copies ids and texts back into
 * applyBean, sends it, and then closes both steps and opens the pending-approval screen.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.tools.PictureFileUtils
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.data.model.FileUploadReq
import net.talritor.bluetti_cn.databinding.PartnerApplySecondActivityBinding
import net.talritor.bluetti_cn.databinding.PartnerPopupAgreementBinding
import net.talritor.bluetti_cn.helper.MySelectorResultCallback
import net.talritor.bluetti_cn.helper.PictureSelectorHelper
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageShowBean
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageType
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerInfoBean
import net.talritor.bluetti_cn.ui.service.adapter.GridImageUploadAdapterV2
import net.talritor.bluetti_cn.utils.TextViewUtils
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.AppManager
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.toast
import net.talritor.lib_common_ui.textview.OnSpanClickCallback
import net.talritor.lib_network.ApiResult

class PartnerApplyPartTwoActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Lazy without locking, so the first access has to happen on one thread; here every use is in
     * UI callbacks.
     */
    private val partnerViewModel by lazy(LazyThreadSafetyMode.NONE, PartnerViewModelProvider(this, null, null))
    private val fileViewModel by lazy(LazyThreadSafetyMode.NONE, FileViewModelProvider(this, null, null))
    /**
     * Set in onCreate before super.onCreate, so initView and every later callback can read it.
     */
    internal lateinit var binding: PartnerApplySecondActivityBinding
    /**
     * Set only when the intent carries "partner_info". Later it is the object that validation
     * reads wareHouse from and that onSubmit fills and sends.
     */
    private lateinit var applyBean: PartnerInfoBean

    /**
     * Server id of the front ID photo. It comes from updateView or an upload, and the delete
     * callback sets it back to null; formValidate rejects null or blank.
     */
    internal var photoIdFrontId: String? = null

    /**
     * Same rules as photoIdFrontId, for the back of the ID.
     */
    internal var photoIdBackId: String? = null

    /**
     * Same rules as photoIdFrontId, for the business licence photo; onSubmit writes it to
     * businessLicensePhoto.
     */
    internal var businessLicensePhotoId: String? = null

    /**
     * Ids sent as professionalLicensePhoto, joined with commas. Server photos from updateView and
     * each successful queued upload are appended here.
     */
    internal var proLicensePhotoIds: MutableList<String> = mutableListOf()
    /**
     * Backing list of the licence grid. The adapter receives this same instance, so adding to it
     * and then calling notifyDataSetChanged updates the grid. It mixes server entries and
     * ImageType.LOCAL entries.
     */
    var proLicensePhotos: ArrayList<ImageShowBean> = ArrayList()
    internal lateinit var proLicensePhotosAdapter: GridImageUploadAdapterV2

    private val loading by lazy {
        LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    /**
     * Holds pending licence uploads, each with a fileKey and a file. imageUploadQueueExecute peeks
     * at the head and removes it only after a successful upload.
     */
    internal val imageUploadQueue by lazy(ImageUploadQueueFactory)

    private val onProLicensePicAddListener = object : GridImageUploadAdapterV2.onAddPicClickListener {
        override fun onAddPicClick() {
            // Without the storage permission, the request is made and the picker is not opened;
            // the user has to tap add again after granting.
            if (!PermissionChecker.checkSelfPermission(
                    this@PartnerApplyPartTwoActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                requestPermissions()
            } else {
                // The picker opens with the local picks already selected; server photos keep
                // their places in the grid and count against the limit of 3.
                val selectList = proLicensePhotos.filter { it.type == ImageType.LOCAL }
                    .mapNotNull { it.localMedia }.toMutableList()
                // Example: with 1 server photo and 1 local pick, maxSelectNum = 3 - (2 - 1) = 2,
                // and that 2 includes the pick already preselected.
                PictureSelectorHelper.create(
                    this@PartnerApplyPartTwoActivity,
                    maxSelectNum = 3 - (proLicensePhotos.size - selectList.size),
                    selectedList = selectList,
                    resultCallback = MySelectorResultCallback(
                        ProLicenseLocalMediaCallback(this@PartnerApplyPartTwoActivity, selectList)
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pan mode moves the window instead of resizing it, so the long form keeps its layout when
        // the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = PartnerApplySecondActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // super.onCreate comes last, after the content view and binding exist, so base-class setup
        // that uses the view finds it ready.
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // Builds the notes text with a clickable span that opens the partner agreement page in
        // ShowWebViewActivity.
        binding.tvPartnerWorkTips.text = TextViewUtils.newClickableSpan(
            getString(R.string.partner_apply_notes),
            getString(R.string.privacy_policy_click),
            callback = object : OnSpanClickCallback {
                override fun onSpanClick() {
                    ShowWebViewActivity.start(
                        this@PartnerApplyPartTwoActivity,
                        AgreementUrl.getAgreementUrl(AgreementType.PARTNER_AGREEMENT)
                    )
                }
            }
        )
        // Span clicks on a TextView only fire with LinkMovementMethod set; the transparent
        // highlight removes the tint on tap.
        binding.tvPartnerWorkTips.movementMethod = LinkMovementMethod()
        binding.tvPartnerWorkTips.highlightColor = Color.TRANSPARENT
        binding.btnSubmit.setOnClickListener(this)
        // The top-left back control and the hardware back key in onKeyDown both ask for
        // confirmation before leaving.
        binding.headTopView.leftView.setOnClickListener {
            showCancelEditDialog()
        }
        // Each adder opens a one-picture picker, previews the pick and uploads it; the upload
        // stores the returned id (FrontPhotoClick -> FrontPhotoPicked -> FrontPhotoUploaded, and
        // the same for the back and licence photos).
        binding.photoIdFront.apply {
            addImageCallback = FrontPhotoClick(this, this@PartnerApplyPartTwoActivity)
            delCallback = {
                photoIdFrontId = null
            }
        }
        binding.photoIdBack.apply {
            addImageCallback = BackPhotoClick(this, this@PartnerApplyPartTwoActivity)
            delCallback = {
                photoIdBackId = null
            }
        }
        binding.licensePhotoUpload.apply {
            addImageCallback = LicensePhotoClick(this, this@PartnerApplyPartTwoActivity)
            delCallback = {
                businessLicensePhotoId = null
            }
        }
        binding.properTrainingFlag.setOnClickListener(this)
        binding.warehouseFlag.setOnClickListener(this)
        binding.agreement.setOnClickListener(this)

        // Must run before updateView, because updateView calls notifyDataSetChanged on the
        // lateinit adapter this creates.
        initImageRecyclerView()

        // With no extra, applyBean and the form stay unfilled.
        intent.getParcelableExtra<PartnerInfoBean>("partner_info")?.run {
            applyBean = this
            updateView()
        }
    }

    private fun initImageRecyclerView() {
        // Three columns, matching the limit of 3 passed to setSelectMax and used for maxSelectNum.
        binding.rvProLicensePhoto.layoutManager = GridLayoutManager(
            this@PartnerApplyPartTwoActivity,
            3,
            GridLayoutManager.VERTICAL,
            false
        )
        proLicensePhotosAdapter =
            GridImageUploadAdapterV2(this@PartnerApplyPartTwoActivity, onProLicensePicAddListener)
        proLicensePhotosAdapter.setSelectMax(3)
        proLicensePhotosAdapter.setList(proLicensePhotos)
        binding.rvProLicensePhoto.adapter = proLicensePhotosAdapter
    }

    /**
     * Copies applyBean into the form and fields. Each photo field is filled only when its id is
     * non-null: the id is stored, the add control is hidden, and the image is loaded from the
     * matching file list with a default cover as placeholder.
     */
    private fun updateView() {
        applyBean.run {

            // 正面照
            photoIdFront?.let {
                photoIdFrontId = it
                binding.photoIdFront.addViewShow(false)
                binding.photoIdFront.imageView.bluettiLoadUrl(partnerViewModel.getSingleImageUrl(photoIdFrontFiles), R.mipmap.device_cover_default)
            }

            //反面照
            photoIdBack?.let {
                photoIdBackId = it
                binding.photoIdBack.addViewShow(false)
                binding.photoIdBack.imageView.bluettiLoadUrl(partnerViewModel.getSingleImageUrl(photoIdBackFiles), R.mipmap.device_cover_default)
            }

            //企业照
            businessLicensePhoto?.let {
                businessLicensePhotoId = it
                binding.licensePhotoUpload.addViewShow(false)
                binding.licensePhotoUpload.imageView.bluettiLoadUrl(
                    partnerViewModel.getSingleImageUrl(
                        businessLicensePhotoFiles
                    ), R.mipmap.device_cover_default
                )
            }

            binding.edtBusinessRegistrationNumber.setText(businessLicense)

            // 专业证书照片
            professionalLicensePhotoFiles?.let {
                proLicensePhotoIds.addAll(it.map { netwrokImage -> netwrokImage.fileId })
                proLicensePhotos.addAll(partnerViewModel.getImageBeanList(it))
                proLicensePhotosAdapter.notifyDataSetChanged()
            }
            // 专业培训过
            binding.properTrainingFlag.setEndText(
                getString(if (maintenance == 1) R.string.yes else R.string.no)
            )
            // 仓库
            binding.warehouseFlag.setEndText(
                getString(if (wareHouse == 1) R.string.yes else R.string.no)
            )
            binding.edtWarehouseAddress.setText(wareHouseAddress)
            binding.edtWarehousePhone.setText(wareHouseTel)
            binding.edtWarehouseContactName.setText(wareHouseContact)
            binding.edtWarehouseArea.setText(wareHouseArea)
            // 银行信息
            binding.edtBankName.setText(bankName)
            binding.edtBankAddress.setText(bankAddress)
            binding.edtBankAccountNumber.setText(accountNumber)
            binding.edtBankCode.setText(tradeCode)
        }
    }


    /**
     * hideKeyboard runs first for every handled view, so a picker or popup never opens over the
     * keyboard.
     */
    override fun onClick(v: View) {
        hideKeyboard()
        when (v.id) {
            binding.properTrainingFlag.id -> {
                showProperTrainingFlagDialog()
            }
            binding.warehouseFlag.id -> {
                showWarehouseFlagDialog()
            }
            binding.agreement.id -> {
                showAgreementPopup()
            }
            binding.btnSubmit.id -> {
                if (!formValidate()) return
                // An empty queue means no local licence pictures are waiting, so the form is sent
                // at once. Otherwise the loading dialog stays up while the uploads run, and
                // onSubmit is called at their end.
                if (imageUploadQueue.isEmpty()) {
                    onSubmit()
                } else {
                    loading.show()
                    imageUploadQueueExecute()
                }
            }
        }
    }

    /**
     * Writes the kept ids and the field texts into applyBean and sends it. Example: ids ["a","b"]
     * become "a,b", and an empty list becomes "".
     */
    private fun onSubmit() {
        applyBean.apply {
            photoIdFront = photoIdFrontId
            photoIdBack = photoIdBackId
            businessLicense = binding.edtBusinessRegistrationNumber.text.toString()
            businessLicensePhoto = businessLicensePhotoId
            professionalLicensePhoto = proLicensePhotoIds.joinToString(",")
            // Warehouse texts are copied only when wareHouse is 1; otherwise the values applyBean
            // came with are kept.
            if (wareHouse == 1) {
                wareHouseAddress = binding.edtWarehouseAddress.text.toString()
                wareHouseTel = binding.edtWarehousePhone.text.toString()
                wareHouseContact = binding.edtWarehouseContactName.text.toString()
                wareHouseArea = binding.edtWarehouseArea.text.toString()
            }
            bankName = binding.edtBankName.text.toString()
            bankAddress = binding.edtBankAddress.text.toString()
            accountNumber = binding.edtBankAccountNumber.text.toString()
            tradeCode = binding.edtBankCode.text.toString()

            // A new observer is attached on each call, with the activity as its lifecycle owner.
            partnerViewModel.partnerApply(this@apply)
                .observe(this@PartnerApplyPartTwoActivity) { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            toast(R.string.submit_success)
                            // This screen is finished, step one is finished through AppManager's
                            // activity tracking, and then the pending-approval screen is started.
                            finish()
                            AppManager.getInstance().run {
                                finishActivity(PartnerApplyPartOneActivity::class.java)
                            }
                            startActivity(
                                Intent(
                                    this@PartnerApplyPartTwoActivity,
                                    PartnerPendingApprovalActivity::class.java
                                )
                            )
                        }
                        is ApiResult.Error -> {
                            // On error the screen stays open with its input, so the user can
                            // submit again.
                            toast(result.exception.msg.toString())
                        }
                    }
                }
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows one toast and returns false. Field
     * messages reuse the field's hint text.
     */
    private fun formValidate(): Boolean {
        if (photoIdFrontId.isNullOrBlank()) {
            toast(R.string.partner_photo_id_front_tips)
            return false
        }
        if (photoIdBackId.isNullOrBlank()) {
            toast(R.string.partner_photo_id_back_tips)
            return false
        }
        // Only this check trims first; the others rely on isBlank, which already treats
        // whitespace-only text as blank.
        if (binding.edtBusinessRegistrationNumber.text.trim().isBlank()) {
            toast(binding.edtBusinessRegistrationNumber.hint)
            return false
        }
        if (businessLicensePhotoId.isNullOrBlank()) {
            toast(R.string.partner_business_license_photo_tips)
            return false
        }
        // The four warehouse fields are required only when wareHouse is 1, matching the visibility
        // set in showWarehouseFlagDialog.
        if (applyBean.wareHouse == 1) {
            if (binding.edtWarehouseAddress.text.isBlank()) {
                toast(binding.edtWarehouseAddress.hint)
                return false
            }
            if (binding.edtWarehousePhone.text.isBlank()) {
                toast(binding.edtWarehousePhone.hint)
                return false
            }
            if (binding.edtWarehouseContactName.text.isBlank()) {
                toast(binding.edtWarehouseContactName.hint)
                return false
            }
            if (binding.edtWarehouseArea.text.isBlank()) {
                toast(binding.edtWarehouseArea.hint)
                return false
            }
        }
        // Bank name, address and account number are required; the bank code field and professional
        // licence photos are not checked.
        if (binding.edtBankName.text.isBlank()) {
            toast(binding.edtBankName.hint)
            return false
        }
        if (binding.edtBankAddress.text.isBlank()) {
            toast(binding.edtBankAddress.hint)
            return false
        }
        if (binding.edtBankAccountNumber.text.isBlank()) {
            toast(binding.edtBankAccountNumber.hint)
            return false
        }
        // Set only by the confirm button in showAgreementPopup.
        if (!binding.agreement.isSelected) {
            toast(R.string.prompt_partner_apply_agreement)
            return false
        }


        return true
    }

    /**
     * Uploads one file under imgKey against applyBean.preUploadId. The callback gets the new id
     * only on Success with non-null data; on error or with no preUploadId it is never called.
     */
    internal fun singleImageUpload(imgKey: String, file: File, callback: (uploadId: String) -> Unit) {
        with(fileViewModel) {
            applyBean.preUploadId?.let {
                this.preUpload(imgKey, it, file)
                    .observe(this@PartnerApplyPartTwoActivity) { result ->
                        if (result is ApiResult.Success) {
                            result.data?.run {
                                callback(this.id)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Uploads the queue in order, one request at a time: each success removes the head, stores its
     * id, and starts the next upload by recursion, until the empty queue closes the loading dialog
     * and submits.
     */
    private fun imageUploadQueueExecute() {
        val req = imageUploadQueue.peek() ?: return
        with(fileViewModel) {
            // With no preUploadId nothing is uploaded: the loading dialog closes and onSubmit is
            // not reached from here.
            applyBean.preUploadId?.let {
                this.preUpload(req.fileKey, it, req.file)
                    .observe(this@PartnerApplyPartTwoActivity) { result ->
                        if (result is ApiResult.Success) {
                            // Removing only after success means that on Error the failed file
                            // stays at the head, and the next submit starts with it again.
                            imageUploadQueue.poll()
                            result.data?.run {
                                proLicensePhotoIds.add(this.id)
                            }
                            if (imageUploadQueue.isEmpty()) {
                                // 提交前没有需要请求的接口
                                loading.close()
                                onSubmit()
                            } else {
                                imageUploadQueueExecute()
                            }
                        } else if (result is ApiResult.Error) {
                            // Stops the chain; items not yet sent stay queued for the next submit.
                            loading.close()
                            toast(result.exception.msg.toString())
                        }
                    }
            } ?: loading.close()

        }
    }

    private fun showProperTrainingFlagDialog() {
        val mOptionsItems = mutableListOf<String>().apply {
            add(getString(R.string.yes))
            add(getString(R.string.no))
        }
        // Index 0 is "yes" and index 1 is "no". The choice is mapped back to 1 or 0 by comparing
        // the shown text with the yes string.
        ShowDialogUtils.createPickerBuilder(
            this,
            mOptionsItems,
            onOptionsSelect = object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    binding.properTrainingFlag.setEndText(mOptionsItems[options1])
                    applyBean.maintenance =
                        if (mOptionsItems[options1] == getString(R.string.yes)) 1 else 0
                }
            }
        )

    }

    /**
     * Besides storing the flag, it shows or hides the four warehouse fields, so that only required
     * fields are visible.
     */
    private fun showWarehouseFlagDialog() {
        val mOptionsItems = mutableListOf<String>().apply {
            add(getString(R.string.yes))
            add(getString(R.string.no))
        }
        ShowDialogUtils.createPickerBuilder(
            this,
            mOptionsItems,
            onOptionsSelect = object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    binding.warehouseFlag.setEndText(mOptionsItems[options1])
                    applyBean.wareHouse =
                        if (mOptionsItems[options1] == getString(R.string.yes)) 1 else 0
                    binding.edtWarehouseAddress.visibility =
                        if (applyBean.wareHouse == 1) View.VISIBLE else View.GONE
                    binding.edtWarehousePhone.visibility =
                        if (applyBean.wareHouse == 1) View.VISIBLE else View.GONE
                    binding.edtWarehouseContactName.visibility =
                        if (applyBean.wareHouse == 1) View.VISIBLE else View.GONE
                    binding.edtWarehouseArea.visibility =
                        if (applyBean.wareHouse == 1) View.VISIBLE else View.GONE
                }
            }
        )
    }

    /**
     * Shows the agreement in a full-height popup at the bottom. Only its confirm button marks
     * binding.agreement as selected, and formValidate requires that.
     */
    private fun showAgreementPopup() {
        val contentView = View.inflate(this, R.layout.partner_popup_agreement, null)
        val mPopupWindow = ShowDialogUtils.createCommonPopupWindow(
            this,
            contentView,
            height = ViewGroup.LayoutParams.MATCH_PARENT
        )

        val contentLayout = PartnerPopupAgreementBinding.bind(contentView)

        contentLayout.btnConfirm.setOnClickListener {
            binding.agreement.isSelected = true
            mPopupWindow.dismiss()
        }
        contentLayout.ivClose.setOnClickListener {
            mPopupWindow.dismiss()
        }

        mPopupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        // Captured by the WebViewClient below. Once set, it stays set for this popup, so the page
        // is never shown after a failed http request.
        var isLoadError = false

        val headers = mutableMapOf<String, String>().apply {
            // The page is requested with the user's token in an Authorization header.
            put("Authorization", BluettiUtils.getToken(this@PartnerApplyPartTwoActivity))
        }

        // The WebView is made visible only in onPageFinished, so a failed load leaves it hidden.
        contentLayout.webView.run {
            loadUrl(AgreementUrl.getAgreementUrl(AgreementType.PARTNER_AGREEMENT), headers)
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // 加载失败时不显示页面
                    if (!isLoadError) {
                        contentLayout.webView.visibility = View.VISIBLE
                    }
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    request.url.toString().run {
                        // Errors for non-http requests do not hide the page.
                        if (startsWith("http") || startsWith("https")) {
                            isLoadError = true
                        }
                    }

                }
            }
        }

    }

    /**
     * Confirming finishes this screen without saving; cancelling keeps the form as it is.
     */
    private fun showCancelEditDialog() {
        ShowDialogUtils.showCommonDialog(
            this,
            getString(R.string.partner_apply_cancel_edit_tips),
            okCallback = {
                finish()
            }
        )
    }


    /**
     * Request code 1 is the one onRequestPermissionsResult handles.
     */
    internal fun requestPermissions() {
        PermissionChecker.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            1
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Each result is handled on its own: a grant clears the picture library's image
                // cache directory, and a denial shows a toast.
                var i = 0
                val len = grantResults.size
                while (i < len) {
                    val grantResult = grantResults[i]
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.picture_jurisdiction),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    i++
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //判断是否为返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            showCancelEditDialog()
            // Returning true consumes the key, so the back key never closes the screen directly;
            // only the dialog's confirm does.
            return true
        }
        return super.onKeyDown(keyCode, event)

    }

}
