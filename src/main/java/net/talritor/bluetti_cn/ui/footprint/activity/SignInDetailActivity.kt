/*
 * Shows the detail page of one sign-in location and lets the user sign in there with a camera
 * photo. signInDetail loads the location by the id passed to start, then compares the position
 * held in FootprintHomeActivity.location with the location radius to set isInRange. It then builds
 * the status-dependent button, record, egg and risk views. Pressing the selected sign-in button
 * checks isBound, which checkEntryCode fills in, and then opens either the entry-code dialog, a
 * server message or SignDialog. Inside SignDialog, upload leads through the permission and camera
 * launchers into compressFile, and commit sends it through signIn, which reloads the detail on
 * success. The shared fields file, compressFile, reverse and signDialog carry state between these
 * callbacks, and initView must run before initData because binding is assigned there.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapsdkplatform.comjni.tools.JNITools
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.io.File
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.FootprintDialogNavigationSelectBinding
import net.talritor.bluetti_cn.databinding.SigninDetailActivityBinding
import net.talritor.bluetti_cn.sdk.map.MapUtils
import net.talritor.bluetti_cn.ui.community.widget.SignDialog
import net.talritor.bluetti_cn.ui.footprint.bean.SignInBean
import net.talritor.bluetti_cn.ui.footprint.bean.SignInDetail
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.bluetti_cn.ui.footprint.view.BindEntryCodeDialog
import net.talritor.bluetti_cn.utils.SavePhotoUtils
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.LogUtils
import net.talritor.lib_base.utils.compresshelper.CompressHelper
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 签到详情
 */
class SignInDetailActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Resolved through Koin on first access; the NONE mode assumes access only from the main
     * thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FootprintShareModel>()
    }

    /**
     * Assigned in initView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SigninDetailActivityBinding
    /**
     * False means the intro is collapsed to four lines; onClick flips it.
     */
    private var isSpread = false
    /**
     * Set to true by signInDetail when the current position lies inside the location radius; it
     * picks the button text for statuses 0 and 3.
     */
    var isInRange = false
    /**
     * Set to true once isJoin reports the user has joined; read when the sign-in button is
     * clicked, not when the page is rendered.
     */
    var isBound = false
    /**
     * Last loaded detail; stays null until the first successful load, and
     * showSelectNavigationDialog does nothing while it is null.
     */
    private var signInBean: SignInDetail? = null
    private var bindCodeDialog: BindEntryCodeDialog? = null
    /**
     * The camera writes into file; compressFile is the compressed copy that signIn uploads, and
     * null means no usable photo yet.
     */
    var file: File? = null
    var compressFile: File? = null
    /**
     * Passed to SavePhotoUtils.convertBmp and then negated, so successive reversals pass true,
     * false, true and so on.
     */
    var reverse = true
    private lateinit var photoUri: Uri
    /**
     * Created by showSignDialog; the camera callback checks isInitialized because a photo result
     * may arrive before any sign dialog exists.
     */
    private lateinit var signDialog: SignDialog

    /**
     * The camera opens only if the permission is granted; a denial ends the flow silently.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                openCamera()
            }
        }

    /**
     * Only RESULT_OK is handled; a cancelled capture leaves compressFile at its previous value.
     */
    private val cameraActLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                //处理相机照片
                if (file != null && ::signDialog.isInitialized) {
                    // Runs only when openCamera stored a file and a sign dialog exists, and shows
                    // the compressed image in that dialog.
                    compressFile = CompressHelper.getDefault(this).compressToFile(file)
                    signDialog.setImg(compressFile)
                }
            }
            else -> {}
        }
    }

    /**
     * Stores the target file in the field before launching, because the result callback reads
     * this.file; when SavePhotoUtils returns null, no camera is started.
     */
    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 获取uri
        val file = SavePhotoUtils.getFile(this)
        this.file = file
        if (file != null) {
            // The Uri goes into EXTRA_OUTPUT, so the camera app writes the full image into file
            // instead of returning it in the result intent.
            photoUri = SavePhotoUtils.isLegal(this, file, intent)
            LogUtils.show(photoUri.path.toString())
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            cameraActLauncher.launch(intent)
        }
    }

    /**
     * tvSignin is routed to onClick here, which has no branch for it; signInDetail installs its
     * own listener whenever the button is selected.
     */
    override fun initView() {
        binding = SigninDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            tvSignin.setOnClickListener(this@SignInDetailActivity)
            ivSpread.setOnClickListener(this@SignInDetailActivity)
            ivNavigation.setOnClickListener(this@SignInDetailActivity)
        }
    }

    /**
     * Both requests start together, so the detail may render before isBound is known; that is
     * harmless because isBound is only read on click.
     */
    override fun initData() {
        signInDetail()
        checkEntryCode()
    }

    /**
     * 验证录入码
     */
    private fun checkEntryCode() {
        viewModel.isJoin().observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    it.data?.apply {
                        // Only ever moves isBound to true; a result that is not joined leaves it
                        // unchanged.
                        if (isJoin) {
                            isBound = true
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 绑定录入码
     */
    private fun bindEntryCode(code: String) {
        // On success it closes the dialog, hides the keyboard and calls checkEntryCode again so
        // that isBound is refreshed; errors show the server message, and other result types are
        // ignored.
        viewModel.bindEntryCode(code).observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    toast(R.string.footprint_activate_success)
                    bindCodeDialog?.dismiss()
                    this.hideKeyboard()
                    checkEntryCode()
                }

                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
                else -> {}
            }
        }
    }

    /**
     * Each call builds a new dialog and overwrites the reference, which bindEntryCode later uses
     * to dismiss it; cancelling does nothing.
     */
    fun showCodeDialog() {
        bindCodeDialog =
            BindEntryCodeDialog(this, R.style.commonDialogStyle, object : BindEntryCodeDialog.EventCallback {
                override fun onActivate(code: String, dialog: AlertDialog) {
                    bindEntryCode(code)
                }

                override fun onCancel() {}
            })
        bindCodeDialog?.show()
    }

    private fun signInDetail() {
        // The id comes from the LOCATIONID extra set by start; when the activity is launched
        // another way, null is passed on.
        viewModel.signInDetail(intent.getStringExtra(LOCATIONID)).observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    it.data?.apply {
                        signInBean = this
                        binding.scrollView.visibility = View.VISIBLE
                        // Non-null only when FootprintHomeActivity.location has both a latitude
                        // and a longitude.
                        val baiduLatLong = FootprintHomeActivity.location?.latitude?.let { latitude ->
                            FootprintHomeActivity.location?.longitude?.let { longitude -> LatLng(latitude, longitude) }
                        }
                        val distance = DistanceUtil.getDistance(
                            baiduLatLong,
                            LatLng(location.latitude, location.longitude)
                        ) // 米
                        // The radius is multiplied by 1000 to compare with a distance in metres:
                        // radius 0.5 gives 500, so a distance of 320 is in range and exactly 500
                        // is not, since the comparison is strict.
                        if (baiduLatLong != null && distance >= 0 && distance < location.radius * 1000) {
                            isInRange = true
                        }
                        LogUtils.show("distance $distance radius ${location.radius * 1000} latitude ${FootprintHomeActivity.location?.latitude} longitude ${FootprintHomeActivity.location?.longitude}")
                        LogUtils.show(isInRange.toString())
                        // Inside run, unqualified names such as picture, status and clockDetail
                        // refer to the location object.
                        location?.run {
                            picture?.let {
                                binding.ivBg.bluettiLoadUrl(it, R.mipmap.bluetti_cm_default)
                            }
                            address?.let {
                                binding.tvMsg.text = it + resources.getString(R.string.msg)
                                binding.tvSigninPlace.text = it
                            }
                            introduce?.let {
                                binding.tvIntro.text = it.trim()
                            }
                            clockRequire?.let {
                                binding.tvRules.text = it
                            }
                            binding.tvSigninScore.text = integral.toString() + resources.getString(R.string.score)

                            // The record button opens a read-only SHOW-type SignDialog filled with
                            // the earlier description and picture; it is wired only when
                            // clockDetail is present.
                            if (clockDetail != null) {
                                binding.tvSigninRecord.setOnClickListener {
                                    val signDialog = SignDialog(this@SignInDetailActivity, SignDialog.Type.SHOW)
                                    signDialog.show()
                                    clockDetail.desc?.let {
                                        signDialog.setContent(it)
                                    }
                                    clockDetail.picture?.let {
                                        signDialog.setImg(it)
                                    }
                                }
                            }

                            // eggIntegral is shown with a plus sign, for example 20 becomes "+20";
                            // without eggFlag the whole egg section is hidden.
                            if (eggFlag) {
                                binding.ivEggs.visibility = View.VISIBLE
                                binding.llEggs.visibility = View.VISIBLE
                                eggClock?.let {
                                    binding.tvEggsContent.text = it
                                }
                                eggIntegral?.let {
                                    binding.tvRadius.visibility = View.VISIBLE
                                    binding.tvRadius.text = "+" + it
                                }
                            } else {
                                binding.ivEggs.visibility = View.GONE
                                binding.llEggs.visibility = View.GONE
                            }

                            // Status 0 offers signing in, 1 and 2 hide the button and show the
                            // record with a waiting or success icon, and 3 offers signing in again
                            // with the failure icon; any other value leaves the views as they are.
                            when (status) {
                                0 -> {//待签 待签到
                                    binding.tvSignin.visibility = View.VISIBLE
                                    // In a risk area the button is hidden whatever its text.
                                    binding.tvSignin.visibility = if (isRiskArea) View.GONE else View.VISIBLE
                                    binding.tvSignin.isSelected = true
                                    binding.tvSignin.text = getString(R.string.signin_rightnow)
                                    binding.ivSign.visibility = View.GONE
                                    binding.tvSigninRecord.visibility = View.GONE
                                    // Outside the range the button is deselected and relabelled,
                                    // and the egg section is hidden even if eggFlag showed it
                                    // above.
                                    if (!isInRange) {
                                        binding.tvSignin.isSelected = false
                                        binding.tvSignin.text = getString(R.string.not_in_range)
                                        binding.ivEggs.visibility = View.GONE
                                        binding.llEggs.visibility = View.GONE
                                    } else {
                                        binding.tvSignin.isSelected = true
                                        binding.tvSignin.text = getString(R.string.signin_rightnow)
                                    }
                                    binding.tvFailed.visibility = View.GONE
                                    binding.viewMargin.visibility = View.VISIBLE
                                }
                                1 -> {//待入 审核中
                                    binding.tvSignin.isSelected = false
                                    binding.tvSignin.visibility = View.GONE
                                    binding.tvSigninRecord.visibility = View.VISIBLE
                                    binding.ivSign.setImageResource(R.mipmap.sign_waiting)
                                    binding.tvFailed.visibility = View.GONE
                                    binding.viewMargin.visibility = View.VISIBLE
                                }

                                2 -> {//待踢 已签到
                                    binding.tvSignin.visibility = View.GONE
                                    binding.tvSignin.isSelected = false
                                    binding.tvSigninRecord.visibility = View.VISIBLE
                                    binding.ivSign.setImageResource(R.mipmap.sign_success)
                                    binding.tvFailed.visibility = View.GONE
                                    binding.viewMargin.visibility = View.VISIBLE
                                }
                                3 -> {//已踢 未通过
                                    // Uses the same range rule as status 0, but with the
                                    // re-sign-in text.
                                    if (isInRange) {
                                        binding.tvSignin.isSelected = true
                                        binding.tvSignin.text = getString(R.string.resignin)
                                    } else {
                                        binding.tvSignin.isSelected = false
                                        binding.tvSignin.text = getString(R.string.not_in_range)
                                    }
                                    binding.tvSignin.visibility = View.VISIBLE
                                    binding.tvSignin.visibility = if (isRiskArea) View.GONE else View.VISIBLE
                                    binding.tvSigninRecord.visibility = View.VISIBLE
                                    binding.ivSign.setImageResource(R.mipmap.sign_failed)
                                    // tvFailed becomes visible only when a reject reason exists.
                                    clockDetail.rejectReason?.let {
                                        binding.tvFailed.visibility = View.VISIBLE
                                        binding.tvFailed.text = it
                                    }
                                    binding.viewMargin.visibility = View.GONE
                                }
                            }
                            // isSelected doubles as the enabled flag: the click handler is
                            // attached only when the status and range checks above left the button
                            // selected.
                            if (binding.tvSignin.isSelected) {
                                binding.tvSignin.setOnClickListener {
                                    // Not bound leads to the entry-code dialog with a hint; bound
                                    // with isKickOff opens the sign dialog; bound without it shows
                                    // the server message without a cancel button.
                                    if (isBound) {
                                        if (this@apply.isKickOff) {
                                            showSignDialog(this@apply)
                                        } else {
                                            ShowDialogUtils.showCommonDialog(this@SignInDetailActivity, this@apply.message, showCancel = false) {}
                                        }
                                    } else {
                                        showCodeDialog()
                                        toast(R.string.footprint_not_bound_entry_code)
                                    }
                                }
                            }

                            // A risk area shows riskWarn and hides navigation.
                            binding.apply {
                                tvTips.visibility = if (isRiskArea) View.VISIBLE else View.GONE
                                tvTips.text = riskWarn
                                ivNavigation.visibility = if (isRiskArea) View.GONE else View.VISIBLE
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Assigns the shared signDialog field, so the camera callback and signIn act on this instance;
     * dismissing it clears compressFile and re-selects the button.
     */
    fun showSignDialog(signInDetail: SignInDetail) {
        signDialog = SignDialog(this, SignDialog.Type.NORMAL)
        signDialog.setOnDismissListener {
            compressFile = null
            binding.tvSignin.isSelected = true
        }
        signDialog.show()
        signDialog.setRequestContent(signInDetail.location.introduce)
        signDialog.setOnItemsClick(object : SignDialog.OnItemShareClick {
            // Refuses to submit without a compressed photo; null text is sent as an empty string.
            override fun commit(content: String?) {
                if (compressFile != null) {
                    signIn(content ?: "", signInDetail)
                } else {
                    toast(this@SignInDetailActivity, getString(R.string.pls_signin_pic))
                }
            }

            // With the permission already granted the camera opens directly; otherwise the
            // permission launcher opens it after the grant.
            override fun upload() {
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    cameraPermissionRequest.launch(Manifest.permission.CAMERA)
                }
            }

            // Available only once a photo exists; after confirmation it recompresses the original
            // camera file, not the previous result, runs it through convertBmp with the current
            // flag, saves it as the new compressFile and flips the flag.
            override fun reverse() {
                if (compressFile != null) {
                    ShowDialogUtils.showCommonDialog(
                        this@SignInDetailActivity,
                        "是否将图片反转",
                        cancelable = false
                    ) {
                        val baseitBitmap = CompressHelper.getDefault(this@SignInDetailActivity).compressToBitmap(file)
                        compressFile = SavePhotoUtils.getFile(
                            this@SignInDetailActivity,
                            SavePhotoUtils.convertBmp(reverse, baseitBitmap)
                        )
                        reverse = !reverse
                        signDialog.setImg(compressFile)
                    }
                }
            }
        })
    }

    /**
     * The loading dialog ignores the back key while it is shown.
     */
    fun signIn(content: String, signInDetail: SignInDetail) {
        val loadingDialog = LoadingDialog(this).setInterceptBack(false)
        // The request is sent, and the loading dialog shown, only when both a compressed photo and
        // FootprintHomeActivity.mCurrLocation exist.
        compressFile?.let { compress ->
            FootprintHomeActivity.mCurrLocation?.let { currLocation ->
                loadingDialog.show()
                // The user's current address, coordinates (as strings) and mock-GPS probability
                // are sent together with the location id and the compressed photo.
                val signInBean = SignInBean(
                    currLocation.address.address,
                    content,
                    currLocation.latitude.toString(),
                    signInDetail.location.locationId,
                    currLocation.longitude.toString(),
                    compress,
                    currLocation.mockGpsProbability
                )
                // Every emission, whatever its type, re-selects the button and closes the loading
                // dialog before branching.
                viewModel.signIn(signInBean).observe(this) {
                    binding.tvSignin.isSelected = true
                    loadingDialog.close()
                    when (it) {
                        is ApiResult.Success -> {
                            // Reloading the detail refreshes the status views; dismissing the
                            // dialog then triggers its listener, which clears compressFile.
                            signInDetail()
                            toast(this@SignInDetailActivity, getString(R.string.signin_success))
                            signDialog.dismiss()
                        }
                        is ApiResult.Error -> {
                            toast(it.exception.msg.toString())
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Only the expand arrow and the navigation icon are handled; other ids fall through.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivSpread.id -> {
                // Collapsed means four lines ending in an ellipsis; expanded removes both the line
                // limit and the ellipsis.
                if (isSpread) {
                    binding.ivSpread.isSelected = false
                    binding.tvIntro.maxLines = 4
                    binding.tvIntro.ellipsize = TextUtils.TruncateAt.END
                } else {
                    binding.ivSpread.isSelected = true
                    binding.tvIntro.maxLines = Int.MAX_VALUE
                    binding.tvIntro.ellipsize = null
                }
                isSpread = !isSpread
            }
            binding.ivNavigation.id -> {
                showSelectNavigationDialog()
            }
        }
    }

    /**
     * Does nothing until a detail has loaded; the Gaode and Tencent entries get coordinates
     * converted by JNITools.baiduToGcj, while the Baidu entry gets the stored ones unchanged.
     */
    private fun showSelectNavigationDialog() {
        // 弹出选择导览App
        signInBean?.location?.let { location ->
            val locations = JNITools.baiduToGcj(location.latitude, location.longitude)
            val contentView = View.inflate(this, R.layout.footprint_dialog_navigation_select, null) // 自定义View
            val popupWindow = ShowDialogUtils.createCommonPopupWindow(this, contentView)
            val contentBinding = FootprintDialogNavigationSelectBinding.bind(contentView)
            //高德地图
            contentBinding.tvGaode.setOnClickListener {
                MapUtils.gotoGaoDeMap(
                    this,
                    location.address,
                    locations[0],
                    locations[1]
                )
            }
            //百度地图
            contentBinding.tvBaidu.setOnClickListener {
                MapUtils.gotoBaiduMap(
                    this,
                    location.address,
                    location.latitude,
                    location.longitude
                )
            }
            //腾讯地图
            contentBinding.tvTencent.setOnClickListener {
                MapUtils.gotoTencentMap(
                    this,
                    location.address,
                    locations[0],
                    locations[1]
                )
            }
            //取消按钮
            contentBinding.btnCancel.setOnClickListener {
                popupWindow.dismiss()
            }
            contentBinding.ivClose.setOnClickListener {
                popupWindow.dismiss()
            }
            // Anchored to the bottom of the window's decor view.
            popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    companion object {
        private const val LOCATIONID = "locationid"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the application
         * context.
         */
        fun start(context: Context, locationId: String) {
            val intent = Intent(context, SignInDetailActivity::class.java)
            intent.putExtra(LOCATIONID, locationId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
