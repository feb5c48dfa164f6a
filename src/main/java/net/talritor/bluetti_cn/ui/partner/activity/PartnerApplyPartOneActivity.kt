/*
 * Collects step one of a partner application, which covers personal and business details, one logo
 * and up to three business photos, and passes the result as a PartnerInfoBean to
 * PartnerApplyPartTwoActivity. initView wires the clicks, the logo picker and the photo grid, and
 * fills the form when a bean arrives in the intent. initData loads preUploadId and the option
 * lists for the employee and revenue pickers. The logo uploads as soon as it is picked. Locally
 * picked photos are only queued, and on submit they upload one by one, each returned id appended
 * to businessPhotoIds. onSubmit builds the bean only after that queue is empty. Every upload needs
 * preUploadId.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.tools.PictureFileUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.data.model.CountryListBeanItem
import net.talritor.bluetti_cn.data.model.FileUploadReq
import net.talritor.bluetti_cn.databinding.PartnerApplyFirstActivityBinding
import net.talritor.bluetti_cn.helper.MySelectorResultCallback
import net.talritor.bluetti_cn.helper.PictureSelectorHelper
import net.talritor.bluetti_cn.ui.common.viewmodel.FileViewModel
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageShowBean
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageType
import net.talritor.bluetti_cn.ui.partner.data.bean.OptionsBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerInfoBean
import net.talritor.bluetti_cn.ui.partner.data.viewmodel.PartnerViewModel
import net.talritor.bluetti_cn.ui.service.adapter.GridImageUploadAdapterV2
import net.talritor.bluetti_cn.ui.settings.CountryListActivity
import net.talritor.bluetti_cn.widget.GridSpacingItemDecoration
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.listener.OnItemClickListener
import net.talritor.lib_base.utils.CalendarUtil
import net.talritor.lib_base.utils.EditTextUtils
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnerApplyPartOneActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Set by the pickers or by updateView. onSubmit parses each id to Int and returns early,
     * without opening step two, if either is null or not numeric.
     */
    private var selectedYearRevenue: OptionsBean? = null
    private var selectedEmployeeNum: OptionsBean? = null
    private lateinit var binding: PartnerApplyFirstActivityBinding
    /**
     * Id from getApplyBusinessId. Every preUpload call needs it, and onSubmit also copies it into
     * the bean.
     */
    private var preUploadId: String? = null
    /**
     * Id from the logo upload or from the edited bean. Deleting the logo sets it to an empty
     * string.
     */
    private var businessLogoId: String? = null
    private val partnerViewModel: PartnerViewModel by viewModel()
    private val fileViewModel: FileViewModel by viewModel()
    /**
     * Both option lists are filled in initData. The matching picker click is ignored while its
     * list is empty.
     */
    private var yearRevenueOptions: MutableList<OptionsBean> = mutableListOf()
    private var employeeNumOptions: MutableList<OptionsBean> = mutableListOf()
    private var selectedCountry: CountryListBeanItem? = null
    private lateinit var businessPhotosAdapter: GridImageUploadAdapterV2
    /**
     * The list given to the photo adapter. It holds remote photos from an edited bean followed by
     * LOCAL ones picked here, and every change is followed by notifyDataSetChanged.
     */
    var businessPhotos: ArrayList<ImageShowBean> = arrayListOf()
    /**
     * Ids of photos already on the server, in display order. They line up by index with the front
     * of businessPhotos, and the remaining photos are still waiting in businessPhotoUploadQueue.
     */
    private var businessPhotoIds: MutableList<String> = arrayListOf()

    // 编辑的信息
    private var applyBean: PartnerInfoBean? = null

    private var isEditable = true
    /**
     * Shown only while queued photos upload. It is closed on the last success, on an error, or
     * when preUploadId is missing.
     */
    private val loading: LoadingDialog
            by lazy {
                LoadingDialog(this)
                    .setLoadingText(getString(R.string.prompt_loading))
                    .setInterceptBack(false)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置输入框避免键盘遮挡
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = PartnerApplyFirstActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding is assigned before super.onCreate, so any override of this class reached from
        // there can already read it.
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // Caps the business profile at 500 characters.
        binding.edtBusinessProfile.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(500)))
        binding.titleBar.leftView.setOnClickListener(this)
        binding.businessCountry.setOnClickListener(this)
        binding.registrationYear.setOnClickListener(this)
        binding.employeeNumber.setOnClickListener(this)
        binding.lastYearRevenue.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        // business logo
        binding.businessLogoUpload.let { bImg ->
            bImg.addImageCallback = {
                if (!PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Request code 1 is handled in onRequestPermissionsResult, which does not open
                    // the picker afterwards, so the user has to tap again once permission is
                    // granted.
                    PermissionChecker.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                } else {
                    //图片选择器
                    PictureSelectorHelper.create(this, selectionMax = 1)
                    { result ->
                        //设置封面图
                        bImg.addViewShow(false)
                        // The add view is hidden before the result is checked. Only the first
                        // picked item is used, since selectionMax is 1.
                        if (!result.isNullOrEmpty()) {
                            Glide.with(bImg.uploadViewBinding.imageView).load(result[0].path)
                                .into(bImg.uploadViewBinding.imageView)
                            // The upload key is the logo view's id as a string. If preUploadId has
                            // not arrived yet, the image is shown but businessLogoId keeps its
                            // earlier value.
                            preUploadId?.let { uploadId ->
                                fileViewModel.preUpload(
                                    bImg.id.toString(),
                                    uploadId,
                                    File(result[0].compressPath)
                                )
                                    .observe(this@PartnerApplyPartOneActivity) {
                                        if (it is ApiResult.Success) {
                                            businessLogoId = it.data?.id
                                        }
                                    }
                            }
                        }
                    }
                }
            }
            // Clearing the id means onSubmit sends an empty logo instead of the removed one.
            bImg.delCallback = {
                businessLogoId = ""
            }
        }

        // Must run before updateView, which calls notifyDataSetChanged on the lateinit
        // businessPhotosAdapter.
        initImageRecyclerView()
        initEditView()
        // Prefills the signed-in user's email. In edit mode, updateView then overwrites it with
        // the bean's email.
        binding.edtEmail.setText(BluettiUtils.getUserInfo().email)
        applyBean = intent.getParcelableExtra(EXTRA_PARTNER_INFO)
        isEditable = true
        applyBean?.let {
            updateView()
        }
    }

    private fun initImageRecyclerView() {
        // Three columns with 12dp spacing, matching the three-photo limit below.
        binding.rvBusinessPhotos.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvBusinessPhotos.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                dp2px(this, 12f), false
            )
        )
        businessPhotosAdapter =
            GridImageUploadAdapterV2(
                this, onBusinessPicAddListener
            )
        businessPhotosAdapter.setList(businessPhotos)
        businessPhotosAdapter.setSelectMax(3)
        binding.rvBusinessPhotos.adapter = businessPhotosAdapter
        businessPhotosAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
            }
        })
    }

    private val onBusinessPicAddListener =
        object : GridImageUploadAdapterV2.onAddPicClickListener {
            override fun onAddPicClick() {
                if (!PermissionChecker.checkSelfPermission(
                        this@PartnerApplyPartOneActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    PermissionChecker.requestPermissions(
                        this@PartnerApplyPartOneActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
                } else {
                    val selectedList = businessPhotosAdapter.data
                    // Only LOCAL entries carry a localMedia. Remote photos from an edited bean are
                    // not passed back to the picker.
                    val selectList = selectedList.filter { it.type == ImageType.LOCAL }.mapNotNull { it.localMedia }.toMutableList()
                    // Room left for photos, given that remote photos stay. Example: one remote and
                    // one local photo give 3 - (2 - 1) = 2, with the local one prefilled, so the
                    // user can end with two local and one remote.
                    PictureSelectorHelper.create(this@PartnerApplyPartOneActivity,
                        selectionMax = 3 - (businessPhotosAdapter.data.size - selectList.size),
                        prefillSelectedList = selectList,
                        callback = MySelectorResultCallback {
                            // The picker result replaces the whole local set rather than adding to
                            // it.
                            selectList.clear()
                            selectList.addAll(it)
                            // After this, businessPhotos holds only remote photos, and
                            // businessPhotoIds is trimmed to that count below.
                            businessPhotos.removeAll { it.type == ImageType.LOCAL }
                            // Ids of earlier local uploads are dropped, since the new local set is uploaded again.
                            while (businessPhotoIds.size > businessPhotos.size) {
                                // Example: with two remote photos and three ids, where the third
                                // is an earlier local upload, the third id is removed, leaving
                                // two.
                                businessPhotoIds.removeAt(businessPhotoIds.size - 1)
                            }
                            businessPhotos.addAll(selectList.map { ImageShowBean(ImageType.LOCAL, it, "") })
                            businessPhotosAdapter.notifyDataSetChanged()
                            // The queue is rebuilt from the new local set. Keys are the grid
                            // view's id followed by the index 0, 1 or 2.
                            businessPhotoUploadQueue.clear()
                            selectList.forEachIndexed { index, localMedia ->
                                businessPhotoUploadQueue.add(
                                    FileUploadReq(
                                        binding.rvBusinessPhotos.id.toString() + index,
                                        File(localMedia.compressPath)
                                    )
                                )
                            }
                        })
                }
            }

            override fun onPictureRemove(index: Int) {
                // Uploaded photos are matched in businessPhotoIds by index. Photos not yet
                // uploaded are matched in the upload queue after them.
                if (index < businessPhotoIds.size) {
                    // Example: with ids [a, b] and queue [q0, q1], removing index 3 looks up queue
                    // position 3 - 2 = 1, so q1 is removed.
                    businessPhotoIds.removeAt(index)
                } else {
                    businessPhotoUploadQueue.elementAtOrNull(index - businessPhotoIds.size)
                        ?.let { businessPhotoUploadQueue.remove(it) }
                }
            }

        }

    private fun initEditView() {
        // The profile box grows up to dp200 and scrolls after that.
        binding.edtBusinessProfile.editTextView.maxHeight = resources.getDimension(R.dimen.dp200).toInt()
        binding.edtBusinessProfile.editTextView.setOnTouchListener { v, event ->
            if (EditTextUtils.canVerticalScroll(binding.edtBusinessProfile.editTextView)) {
                // While the text can scroll, the parent is kept from taking the touch so that a
                // drag scrolls the text rather than the page. Control is handed back on ACTION_UP.
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false lets the EditText still handle the touch itself.
            return@setOnTouchListener false
        }
    }

    private fun updateView() {
        applyBean?.let {
            // Rebuilt from the bean's numeric id and display value, so that onSubmit can parse the
            // id back without the user picking again.
            selectedEmployeeNum = OptionsBean(
                it.employeeNumber.toString(),
                it.employeeNumberValue.orEmpty()
            )
            selectedYearRevenue = OptionsBean(
                id = it.lastYearRevenue.toString()
                , name = it.lastYearRevenueValue.orEmpty()
            )
            businessLogoId = it.businessLogo
            // The comma-separated ids become businessPhotoIds, in the same order as the photos
            // added from businessPhotoFiles below.
            it.businessPhoto?.let { photos ->
                businessPhotoIds.addAll(photos.split(",").toMutableList())
            }
            binding.edtName.setText(it.name)
            // A blank middle name is shown as an empty field.
            binding.edtMiddleName.setText(
                if (it.middleName?.isBlank() == true) {
                    ""
                } else {
                    it.middleName
                }
            )
            binding.edtSurName.setText(it.surName)
            binding.edtPhone.setText(it.phone)
            binding.edtEmail.setText(it.email)
            binding.edtBusinessName.setText(it.businessName)
            binding.businessCountry.endText = it.countryName
            // The country code lives in the view's tag, and onSubmit reads it back as a String.
            binding.businessCountry.tag = it.countryCode
            binding.edtBusinessCity.setText(it.city)
            binding.edtBusinessAddress.setText(it.businessAddress)
            binding.edtBusinessPhone.setText(it.businessPhone)
            binding.registrationYear.endText = it.registrationYear
            binding.edtBusinessProfile.setText(it.businessProfile)
            binding.employeeNumber.endText = it.employeeNumberValue
            binding.lastYearRevenue.endText = it.lastYearRevenueValue
            // The logo view is switched to show an image, with a default resource used if no URL
            // comes back.
            binding.businessLogoUpload.addViewShow(false)
            binding.businessLogoUpload.imageView.bluettiLoadUrl(
                url = partnerViewModel.getSingleImageUrl(it.businessLogoFiles),
                defaultResId = R.mipmap.device_cover_default
            )
            // Remote photos go in first, so their indexes match businessPhotoIds.
            businessPhotos.addAll(
                partnerViewModel.getImageBeanList(it.businessPhotoFiles)
            )
            businessPhotosAdapter.notifyDataSetChanged()
        }
    }


    override fun initData() {
        super.initData()
        // preUploadId arrives asynchronously. Uploads started before it arrives are skipped or
        // stalled, as described at each call.
        fileViewModel.getApplyBusinessId().observe(this) {
            if (it is ApiResult.Success) {
                preUploadId = it.data
            }
        }
        partnerViewModel.yearRevenueTypes().observe(this) {
            if (it is ApiResult.Success) {
                // Each Success appends to the list and does not replace it.
                it.data?.let { datas ->
                    yearRevenueOptions.addAll(datas)
                }
            }
        }
        partnerViewModel.employeeTypes().observe(this) {
            if (it is ApiResult.Success) {
                it.data?.let { datas ->
                    employeeNumOptions.addAll(datas)
                }
            }
        }
    }

    private fun showBigImageSingle(imageView: ImageView, imgUrl: String) {
        XPopup.Builder(this)
            .asImageViewer(
                imageView,
                imgUrl,
                SmartGlideImageLoader()
            )
            .show()
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, which the Activity Result API requires.
     */
    private val startActLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 111) {
                val curCountryItem = result.data?.getParcelableExtra<CountryListBeanItem>(
                    "countryBean"
                )
                binding.businessCountry.endText = curCountryItem?.nameI18n
                binding.businessCountry.tag = curCountryItem?.nameAbbr
            }
        }

    override fun onClick(v: View) {
        // Closes the keyboard before any picker or dialog opens.
        hideKeyboard()
        when (v.id) {
            binding.titleBar.leftView.id -> {
                showCancelEditDialog()
            }

            binding.businessCountry.id -> {
                startActLauncher.launch(Intent(this, CountryListActivity::class.java))
            }

            binding.registrationYear.id -> {
                showSelectRegistrationYear()
            }

            binding.employeeNumber.id -> {
                // The picker stays closed until employeeTypes has loaded.
                if (employeeNumOptions.isEmpty()) {
                    return
                }
                showSelectEmployeeNumberDialog()
            }

            binding.lastYearRevenue.id -> {
                if (yearRevenueOptions.isEmpty()) {
                    return
                }
                showSelectLastYearRevenueDialog()
            }

            binding.btnSubmit.id -> {
                // Validation runs before any upload. Without queued photos, submission is
                // immediate. Otherwise the last successful upload calls onSubmit.
                if (formValidate().not()) return
                if (businessPhotoUploadQueue.isEmpty()) {
                    onSubmit()
                } else {
                    loading.show()
                    businessPhotoUpload()
                }
            }
        }
    }

    private fun onSubmit() {
        // An edited bean is reused, so fields this screen does not set keep their values.
        applyBean = applyBean ?: PartnerInfoBean()
        applyBean?.apply {
            preUploadId = this@PartnerApplyPartOneActivity.preUploadId
            name = binding.edtName.text.toString()
            middleName = binding.edtMiddleName.text.toString()
            surName = binding.edtSurName.text.toString()
            phone = binding.edtPhone.text.toString()
            email = binding.edtEmail.text.toString()
            businessName = binding.edtBusinessName.text.toString()
            countryName = binding.businessCountry.endText.toString()
            // The tag is set either by updateView or by the country result.
            countryCode = binding.businessCountry.tag as String
            city = binding.edtBusinessCity.text.toString()
            businessAddress = binding.edtBusinessAddress.text.toString()
            businessPhone = binding.edtBusinessPhone.text.toString()
            registrationYear = binding.registrationYear.endText.toString()
            businessProfile = binding.edtBusinessProfile.text.toString()
            // `?: return` leaves onSubmit entirely, so no further fields are set and step two is
            // not opened.
            employeeNumber = selectedEmployeeNum?.id?.toIntOrNull() ?: return
            lastYearRevenue = selectedYearRevenue?.id?.toIntOrNull() ?: return
            businessLogo = businessLogoId
            // Joined with commas, the same format that updateView splits.
            businessPhoto = businessPhotoIds.joinToString(",") { it }
            // Step 1 is done: when step 2 closes this screen, the agreement screen that opened it
            // closes too.
            setResult(RESULT_FIRST_USER + 1)
            // The filled bean travels to step two as the same extra key this screen reads.
            startActivity(
                Intent(this@PartnerApplyPartOneActivity, PartnerApplyPartTwoActivity::class.java)
                    .putExtra(EXTRA_PARTNER_INFO, this)
            )
        }
    }

    /**
     * Fields are checked in form order. The first blank one toasts its hint or prompt and stops.
     * Middle name, logo and photos are not required.
     */
    private fun formValidate(): Boolean {
        if (binding.edtName.text.toString().isBlank()) {
            toast(binding.edtName.hint)
            return false
        }
        if (binding.edtSurName.text.toString().isBlank()) {
            toast(binding.edtSurName.hint)
            return false
        }
        if (binding.edtPhone.text.toString().isBlank()) {
            toast(binding.edtPhone.hint)
            return false
        }
        if (binding.edtEmail.text.toString().isBlank()) {
            toast(binding.edtEmail.hint)
            return false
        }
        if (binding.edtBusinessName.text.toString().isBlank()) {
            toast(binding.edtBusinessName.hint)
            return false
        }
        if (binding.businessCountry.endText.isNullOrBlank()) {
            toast(R.string.partner_business_country_prompt)
            return false
        }
        if (binding.edtBusinessCity.text.toString().isBlank()) {
            toast(binding.edtBusinessCity.hint)
            return false
        }
        if (binding.edtBusinessAddress.text.toString().isBlank()) {
            toast(binding.edtBusinessAddress.hint)
            return false
        }
        if (binding.edtBusinessPhone.text.toString().isBlank()) {
            toast(binding.edtBusinessPhone.hint)
            return false
        }
        if (binding.registrationYear.endText.isNullOrBlank()) {
            toast(R.string.partner_business_registration_year_prompt)
            return false
        }
        if (binding.edtBusinessProfile.text.toString().isBlank()) {
            toast(binding.edtBusinessProfile.hint)
            return false
        }
        if (binding.employeeNumber.endText.isNullOrBlank()) {
            toast(R.string.partner_business_employee_number_prompt)
            return false
        }
        if (binding.lastYearRevenue.endText.isNullOrBlank()) {
            toast(R.string.partner_business_last_year_revenue_prompt)
            return false
        }
        return true
    }

    private fun showSelectRegistrationYear() {
        // Years from 1800 up to the current year. The picker opens on the last index, so with N
        // years it opens on index N - 1, the current year.
        val optionsItems = IntRange(1800, CalendarUtil.getYear()).toMutableList()
        ShowDialogUtils.createPickerBuilder(
            this,
            optionsItems,
            null,
            binding.registrationYear.startText,
            optionsItems.size - 1
        ) { options1: Int, option2: Int, options3: Int, view: View? ->
            binding.registrationYear.endText = optionsItems[options1].toString()
        }
    }

    private fun showSelectEmployeeNumberDialog() {
        ShowDialogUtils.createPickerBuilder(
            this,
            employeeNumOptions,
            null,
            binding.employeeNumber.startText,
            0
        ) { options1: Int, option2: Int, options3: Int, view: View? ->
            selectedEmployeeNum = employeeNumOptions[options1]
            // options1 indexes into employeeNumOptions. The whole option is kept, so its id can be
            // parsed in onSubmit.
            binding.employeeNumber.endText = employeeNumOptions[options1].name
        }
    }

    private fun showSelectLastYearRevenueDialog() {
        ShowDialogUtils.createPickerBuilder(
            this,
            yearRevenueOptions,
            null,
            binding.lastYearRevenue.startText,
            0
        ) { options1: Int, option2: Int, options3: Int, view: View? ->
            selectedYearRevenue = yearRevenueOptions[options1]
            // Same pattern as the employee picker, keeping the selected option for onSubmit.
            binding.lastYearRevenue.endText = yearRevenueOptions[options1].name
        }
    }

    private fun showCancelEditDialog() {
        // Confirming finishes the screen without keeping any entered data.
        ShowDialogUtils.showCommonDialog(
            this,
            textContent = getString(R.string.partner_apply_cancel_edit_tips),
            confirmCallback = {
                finish()
            }
        )
    }


    // region 上传图片
    private fun businessPhotoUpload() {
        // Uploads run one at a time. The head is only peeked here and is polled only after its
        // upload succeeds. A failed upload closes the loading dialog and shows the error; nothing
        // is removed and no next upload starts.
        businessPhotoUploadQueue.peek()?.run {
            // Without preUploadId, only the dialog is closed. Nothing uploads and onSubmit is not
            // reached.
            preUploadId?.let { uploadId ->
                fileViewModel.preUpload(fileKey, uploadId, file)
                    .observe(this@PartnerApplyPartOneActivity) {
                        if (it is ApiResult.Success) {
                            // Polled only now, so a failed head stays queued for the next submit.
                            businessPhotoUploadQueue.poll()
                            it.data?.let {
                                // Appended in queue order, which matches the order of local photos
                                // after the remote ones.
                                businessPhotoIds.add(it.id)
                            }
                            // The last upload hands off to onSubmit, and any other success starts
                            // the next upload.
                            if (businessPhotoUploadQueue.isEmpty()) {
                                loading.close()
                                onSubmit()
                            } else {
                                businessPhotoUpload()
                            }
                        } else if (it is ApiResult.Error) {
                            loading.close()
                            toast(it.exception.msg.toString())
                        }
                    }
            } ?: loading.close()
        }
    }

    /**
     * Filled by the photo picker, trimmed by onPictureRemove, and drained by businessPhotoUpload.
     */
    private val businessPhotoUploadQueue: LinkedBlockingQueue<FileUploadReq> by lazy { LinkedBlockingQueue<FileUploadReq>() }
    // endregion

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 1 comes from both the logo picker and the photo picker. Each granted
            // result clears the picture cache, and each denied one shows a toast.
            1 -> for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.picture_jurisdiction),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Only the first press of a held back key opens the cancel dialog and is consumed.
                // Repeats fall through to super.
                if (event.repeatCount == 0) {
                    showCancelEditDialog()
                    return true
                }
            }

            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val EXTRA_PARTNER_INFO = "partner_info"
        /**
         * A null bean starts a new application. A non-null one prefills the form for editing.
         */
        fun start(context: Context, applyBean: PartnerInfoBean? = null) {
            context.startActivity(
                Intent(context, PartnerApplyPartOneActivity::class.java)
                    .putExtra(EXTRA_PARTNER_INFO, applyBean)
            )
        }
    }
}
