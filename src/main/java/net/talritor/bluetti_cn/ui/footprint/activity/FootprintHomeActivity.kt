/*
 * Shows a map of check-in points, keeps the marker icons and radius circles in step with the
 * user's location fixes, and lets the user sign in at a point with a camera photo. The Baidu
 * location listener stores each accepted fix in currLatLng and mCurrLocation. The first fix
 * triggers queryPoints, which fills pointDatas and rebuilds the marker and circle overlays. Marker
 * clicks use the "index" extra to find the entry in pointDatas and open an info window with
 * sign-in, navigation and details actions. The map is set up in initView, location tracking runs
 * between onStart and onStop, and onResume reloads the points.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapsdkplatform.comjni.tools.JNITools
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

import java.io.File

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadRound
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.FootprintDialogNavigationSelectBinding
import net.talritor.bluetti_cn.databinding.FootprintHomeActivityBinding
import net.talritor.bluetti_cn.databinding.FootprintMapInfoWindowBinding
import net.talritor.bluetti_cn.sdk.map.LocationService
import net.talritor.bluetti_cn.sdk.map.MapUtils
import net.talritor.bluetti_cn.sdk.map.MyOrientationListener
import net.talritor.bluetti_cn.ui.community.widget.SignDialog
import net.talritor.bluetti_cn.ui.footprint.bean.CoordinatesResp
import net.talritor.bluetti_cn.ui.footprint.bean.FootprintPointBean
import net.talritor.bluetti_cn.ui.footprint.bean.SignInBean
import net.talritor.bluetti_cn.ui.footprint.data.viewmodel.FootprintShareModel
import net.talritor.bluetti_cn.ui.footprint.helper.FootprintConstants
import net.talritor.bluetti_cn.ui.footprint.view.BindEntryCodeDialog
import net.talritor.bluetti_cn.utils.SavePhotoUtils
import net.talritor.bluetti_cn.utils.TextViewUtils
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.hideKeyboard
import net.talritor.lib_base.utils.LogUtils
import net.talritor.lib_base.utils.SystemUtils
import net.talritor.lib_base.utils.toast
import net.talritor.lib_base.utils.compresshelper.CompressHelper
import net.talritor.lib_network.ApiResult


/**
 * The activity is the click listener for every button wired in initView, and onClick dispatches on
 * the view id.
 */
class FootprintHomeActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * This is registered as a property initializer because an activity result launcher must be
     * registered before the activity is started. A denied permission simply does nothing.
     */
    val cameraPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            openCamera()
        }
    }

    /**
     * mCurrLocation lives in the companion, so the last accepted fix is shared by every instance
     * of this activity. The location getter is a read-only view of it.
     */
    companion object {
        const val IMGURL = "imageUrl"
        const val URL = "attachedImageUrl"
        var mCurrLocation: BDLocation? = null
        val location: BDLocation?
            get() = mCurrLocation
        /**
         * Both URLs go into the intent. initView shows attachedImageUrl and falls back to imageUrl
         * only when the first is null or empty.
         */
        fun start(context: Context, imageUrl: String, attachedImageUrl: String) {
            val intent = Intent(context, FootprintHomeActivity::class.java)
            intent.putExtra(IMGURL, imageUrl)
            intent.putExtra(URL, attachedImageUrl)
            context.startActivity(intent)
        }

        /**
         * MAP_ZOOM is the wide view used when the map loads and on the first fix. MY_ZOOM is used
         * when centering on the user. Both lie inside the 3 to 21 range set in onMapLoaded.
         */
        const val MAP_ZOOM = 4.7f
        const val MY_ZOOM = 11f
        /**
         * These are the target of the first-fix camera animation, not the user's own position.
         */
        const val la = 36.908595
        const val lo = 104.310346
        /**
         * These are the fill colors for the radius circles. getCircleOptions picks LIGHT when the
         * user is in range or the point's status is 1, 2 or 3, and GRAY otherwise.
         */
        const val OVERLAY_COLOR_LIGHT = 844544473
        const val OVERLAY_COLOR_GRAY = 850506161
    }

    private val viewModel: FootprintShareModel by lazy(FootprintShareModelProvider(this, null, null))
    lateinit var binding: FootprintHomeActivityBinding

    //绑定入住码对话框
    private var bindCodeDialog: BindEntryCodeDialog? = null

    /**
     * It is shown in initView and closed by queryPoints on either a success or an error result.
     */
    private lateinit var loadingDialog: LoadingDialog

    lateinit var signDialog: SignDialog

    private val locationService by lazy { LocationService.getInstance(applicationContext) }
    /**
     * This stays true until the first GPS or network fix is accepted, and that fix is the one that
     * triggers the first queryPoints.
     */
    private var isFirstLoc = true

    //方向传感器，更新定位图标方向
    private val orientationListener: MyOrientationListener by lazy { OrientationListenerFactory(this).invoke() }
    /**
     * The orientation sensor is first started in onMapLoaded. onStart and onStop only restart or
     * stop it once this flag is set, so the sensor is never driven before the map can show a
     * heading.
     */
    private var isMapLoaded = false
    /**
     * This heading is copied into MyLocationData on every accepted fix.
     */
    var mCurrentDirection = 0f
    lateinit var mBaiduMap: BaiduMap

    /**
     * Marker extras store positions in this list. The positions stay valid only because
     * queryPoints refills the list and rebuilds the markers right away, in that order.
     */
    var pointDatas: MutableList<FootprintPointBean> = mutableListOf()
    var coordinatesResp: CoordinatesResp? = null

    /**
     * getMarkerOptionList builds this from every point. It stays null until the first marker
     * build, and the location listener uses it to pick the markers to recolor.
     */
    var latLngBounds: LatLngBounds? = null
    var currLatLng: LatLng? = null

    /**
     * This is only ever set to true in the shown code, so a later error or a false isJoin leaves
     * an earlier true in place.
     */
    var isBound = false

    /**
     * These hold the overlay handles returned by addOverlays, so the next refresh can remove
     * exactly the overlays it added before.
     */
    var markerOverlays = mutableListOf<Overlay>()
    var circleOverlays = mutableListOf<Overlay>()

    var reverse:Boolean =true

    /**
     * The binding must exist before initBaiduMap reads mapView. The loading dialog stays up until
     * queryPoints gets its first result.
     */
    override fun initView() {
        super.initView()
        binding = FootprintHomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog = LoadingDialog(this).setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
        loadingDialog.show()
        //加载
        val imgUrl = intent.getStringExtra(URL)
        // For example, an attachedImageUrl of "" falls through to the imageUrl extra, while a
        // non-empty one is loaded as is.
        if (imgUrl.isNullOrEmpty()) {
            intent.getStringExtra(IMGURL)
        } else {
            imgUrl
        }.also {
            binding.ivTopicBanner.bluettiLoadRound(it, placeholder = R.mipmap.bluetti_cm_default)
        }
        //点击事件
        binding.run {
            tvShop.setOnClickListener(this@FootprintHomeActivity)
            titleBar.rightView.setOnClickListener(this@FootprintHomeActivity)
            btnSitesIntro.setOnClickListener(this@FootprintHomeActivity)
            btnMe.setOnClickListener(this@FootprintHomeActivity)
            btnRequestLocation.setOnClickListener(this@FootprintHomeActivity)
            btnMenu.setOnClickListener(this@FootprintHomeActivity)
            ivCollapseControl.setOnClickListener(this@FootprintHomeActivity)
            ivExpandControl.setOnClickListener(this@FootprintHomeActivity)
        }
        with(binding.ivTopicBanner) {
            viewTreeObserver.addOnGlobalLayoutListener(ImageAspectLayoutListener(this, this@FootprintHomeActivity))
        }
        initBaiduMap()
    }

    /**
     * This is assigned in openCamera before the camera is launched, and it must be, since reading
     * a lateinit property before assignment throws.
     */
    lateinit var photoUri: Uri

    /**
     * file is the camera's output target. compressFile is produced from it on RESULT_OK, and
     * signIn requires it to be non-null.
     */
    var file: File? = null
    var compressFile: File? = null

    //跳转拍照启动器
    private val cameraActLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // 签到需要图片，对图片进行压缩
            compressFile = CompressHelper.getDefault(this).compressToFile(file)
            // signDialog is lateinit, so it must already be assigned when a camera result arrives,
            // or this access throws UninitializedPropertyAccessException.
            signDialog.setImg(compressFile)
        }

    }


//打开相机
    fun openCamera() {
        // The Uri of the prepared file goes into EXTRA_OUTPUT, so the camera writes the full image
        // into that file, which the result callback then compresses. If getFile returns null,
        // nothing is launched.
        val actionIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        file = SavePhotoUtils.getFile(this)
        file?.run {
            photoUri = SavePhotoUtils.isLegal(this@FootprintHomeActivity, this, actionIntent)
            LogUtils.show(photoUri.path.toString())
            actionIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            cameraActLauncher.launch(actionIntent)
        }
    }

//初始化地图
    private fun initBaiduMap() {
//        百度地图LOGO左上角
        binding.mapView.setLogoPosition(LogoPosition.logoPostionleftTop)
//        地图控制器
        mBaiduMap = binding.mapView.map
        // Turning off rotation gestures keeps the map facing north. The location icon's direction
        // then follows only the sensor heading.
        val uiSettings = mBaiduMap.uiSettings
//        手势控制
        uiSettings.isRotateGesturesEnabled = false
        // This setup waits for the load callback because it needs real view sizes. For example, if
        // btnRequestLocation has x=40 and width=120 and 10dp is 30px, the scale control starts at
        // x=190. Its y is the map height minus 15dp minus the scale control's own height.
        mBaiduMap.setOnMapLoadedCallback(object : BaiduMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                mBaiduMap.setMaxAndMinZoomLevel(21.0f, 3.0f)
                //设置地图缩放比例
                mBaiduMap.setMapStatus(
                    MapStatusUpdateFactory.zoomTo(
                        MAP_ZOOM
                    )
                )
                binding.mapView.showZoomControls(false)
                binding.mapView.setScaleControlPosition(
                    Point(
                        (binding.btnRequestLocation.x + binding.btnRequestLocation.width + dp2px(10F)).toInt(),
                        binding.mapView.height - dp2px(15F) - binding.mapView.scaleControlViewHeight
                    )
                )
                //设置自定义定位图标
                mBaiduMap.setMyLocationConfiguration(
                    MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL,
                        true,
                        BitmapDescriptorFactory.fromResource(R.mipmap.map_marker_location),
                        getColor(R.color.transparent),
                        getColor(R.color.transparent)
                    )
                )
                // Sensor updates start only after the map is ready. DirectionChangeCallback keeps
                // the heading in mCurrentDirection and turns the location icon at once.
                orientationListener.onStart()
                isMapLoaded = true

                binding.viewMenu.isShow = true
            }
        })
        mBaiduMap.setMyLocationEnabled(true)
        mBaiduMap.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            // The "index" extra read here is set only by getMarkerOptionList. Returning true
            // consumes the click, so the map does not also handle it.
            override fun onMarkerClick(marker: Marker): Boolean {
                binding.viewMenu.isShow = false
                val extraInfo = marker.extraInfo
                val itemIndex = extraInfo.getInt("index")
                showMarkerInfoWindow(marker.position, itemIndex)
                return true
            }
        })
        mBaiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            // A tap on empty map closes both the menu and any open info window. A POI tap only
            // closes the menu.
            override fun onMapClick(latLng: LatLng) {
                binding.viewMenu.isShow = false
                mBaiduMap.hideInfoWindow()
            }

            override fun onMapPoiClick(mapPoi: MapPoi) {
                binding.viewMenu.isShow = false
            }
        })
    }

//定位监听
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            Log.d("ktx", "onReceiveLocation: ${location.locTypeDescription}")
            Log.d("ktx", "onReceiveLocation: mockGpsStrategy = ${location.mockGpsStrategy}")
            Log.d("ktx", "onReceiveLocation: mockGpsProbability = ${location.mockGpsProbability}")
            // Any fix that is not GPS or network, such as a cached or failed one, returns here and
            // leaves currLatLng and the icon unchanged.
            if (location.locType != BDLocation.TypeGpsLocation && location.locType != BDLocation.TypeNetWorkLocation)
                return
            mCurrLocation = location
            currLatLng = LatLng(location.latitude, location.longitude)
            // The fix radius becomes the accuracy value, and the latest sensor heading sets the
            // icon's direction.
            val locData =
                MyLocationData.Builder().accuracy(location.radius).direction(mCurrentDirection)
                    .latitude(location.latitude).longitude(location.longitude).build()
            mBaiduMap.setMyLocationData(locData)
            // queryPoints needs currLatLng to be non-null, which is why it runs only after
            // currLatLng was assigned above.
            if (isFirstLoc) {
                isFirstLoc = false
                val builder: MapStatus.Builder = MapStatus.Builder()
                builder.target(LatLng(la, lo)).zoom(MAP_ZOOM)
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                // 首次定位到中国区域，可以获取覆盖物
                queryPoints()
            }
            // On every fix, each marker inside the bounds is matched to its bean by exact
            // coordinate equality, and only status 0 beans change icon. For example, with radius
            // 0.5 (500 m), a user 320 m away gets the enable icon and one 600 m away gets the
            // normal icon. Markers with other statuses keep their icons.
            mBaiduMap.getMarkersInBounds(latLngBounds).let {
                it?.forEach { marker ->
                    pointDatas.forEach { bean ->
                        if (bean.latitude == marker.position.latitude && bean.longitude == marker.position.longitude && bean.status == 0) {
                            marker.icon = BitmapDescriptorFactory.fromResource(
                                if (isInRange(
                                        currLatLng,
                                        LatLng(bean.latitude, bean.longitude),
                                        bean.radius
                                    )
                                ) {
                                    R.mipmap.map_marker_enable_small
                                } else {
                                    R.mipmap.map_marker_normal_small
                                }
                            )
                        }
                    }
                }
            }
        }

        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
        }
    }

    //定位权限
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionList: MutableList<String> = ArrayList()
            val strings = arrayOf(
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            for (i in strings.indices) {
                if (this.checkSelfPermission(strings[i])
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionList.add(strings[i])
                }
            }
            if (permissionList.isNotEmpty()) {
                requestPermissions(permissionList.toTypedArray(), 0)
            }
        }
    }

    //检查是否绑定入驻码
    private fun checkEntryCode() {
        // Both result types fall through to showSignUp, so the sign-up entry is shown whenever
        // isBound is still false, including after an error.
        viewModel.isJoin().observe(this) {
            when (it) {
                is ApiResult.Success -> it.data?.isJoin?.let { isJoin ->
                    // true 绑定
                    if (isJoin) {
                        isBound = true
                    }
                }
                is ApiResult.Error -> {}
            }
            binding.viewMenu.showSignUp(!isBound)
        }
    }

    override fun initData() {
        super.initData()
        // The binding state is checked once at data setup, and again after a successful
        // bindEntryCode.
        checkEntryCode()
    }

    //显示入驻码对话框
    fun showCodeDialog() {
        // Each call builds a new dialog and replaces the reference. bindEntryCode dismisses it
        // only on success, so after an error it stays open for another try.
        bindCodeDialog = BindEntryCodeDialog(this, R.style.commonDialogStyle,
            object : BindEntryCodeDialog.EventCallback {
                override fun onActivate(code: String, dialog: AlertDialog) {
                    bindEntryCode(code)
                }

                override fun onCancel() {
                }
            })
        bindCodeDialog?.show()
    }

    //添加覆盖物
    private fun getMarkerOptionList(): MutableList<MarkerOptions> {
        val overlayOptions = mutableListOf<MarkerOptions>()
        val builder = LatLngBounds.Builder()
        pointDatas.forEachIndexed { index, bean ->
            val latLng = LatLng(bean.latitude, bean.longitude)
            builder.include(latLng)
            val target = if (isInRange(currLatLng, latLng, bean.radius) && bean.status == 0) {
                BitmapDescriptorFactory.fromResource(R.mipmap.map_marker_enable_small)
            } else {
                BitmapDescriptorFactory.fromResource(
                    when (bean.status) {
                        1 -> R.mipmap.map_marker_reviewing_small
                        2 -> R.mipmap.map_marker_success_small
                        3 -> R.mipmap.map_marker_failed_small
                        else -> R.mipmap.map_marker_normal_small
                    }
                )
            }
            overlayOptions.add(
                MarkerOptions().position(latLng).icon(target)
                    .zIndex(0).anchor(0.5f, 0.5f).clickable(true).extraInfo(Bundle().apply {
                        putString("id", bean.locationId)
                        putInt("index", index)
                    }).flat(false)
            )
        }
        latLngBounds = builder.build()
        return overlayOptions
    }

    //    显示InfoWindow
    private fun showMarkerInfoWindow(position: LatLng, index: Int) {
        // index comes from the marker extras and refers to the current contents of pointDatas.
        val infoWindowView =
            View.inflate(this, R.layout.footprint_map_info_window, null)
        val viewBinding = FootprintMapInfoWindowBinding.bind(infoWindowView)
        val itemBean = pointDatas[index]
        viewBinding.tvName.text = itemBean.address
        // Only the integral number inside the formatted string gets the main color and the 16dp
        // size.
        viewBinding.tvScore.text =
            TextViewUtils.colorSpan(
                getString(
                    R.string.footprint_integral_value,
                    "${itemBean.integral}"
                ),
                itemBean.integral.toString(),
                ContextCompat.getColor(this, R.color.footprint_colorMain),
                resources.getDimension(R.dimen.dp16)
            )
        // For a risk-area point, the action and navigation buttons are hidden and the warning text
        // is shown. btnDetails is then re-laid out as an 80x24dp button placed 6dp below the tips,
        // aligned to their start, with its bottom tied to the picture's bottom.
        if (itemBean.isRiskArea ) {
            viewBinding.btnAction.visibility = View.GONE
            viewBinding.btnNavigation.visibility = View.GONE
            viewBinding.viewTips.visibility = View.VISIBLE
            viewBinding.viewTips.text = itemBean.riskWarn
            val set = ConstraintSet()
            // clear drops btnDetails' existing constraints in the set before the new size, margin
            // and connections are added.
            set.clear(viewBinding.btnDetails.id)
            set.constrainWidth(viewBinding.btnDetails.id, dp2px(80f))
            set.constrainHeight(viewBinding.btnDetails.id, dp2px(24f))
            set.setMargin(viewBinding.btnDetails.id, ConstraintSet.TOP, dp2px(6f))
            set.connect(
                viewBinding.btnDetails.id, ConstraintSet.TOP,
                viewBinding.viewTips.id, ConstraintSet.BOTTOM
            )
            set.connect(
                viewBinding.btnDetails.id, ConstraintSet.START,
                viewBinding.viewTips.id, ConstraintSet.START
            )
            set.connect(
                viewBinding.btnDetails.id, ConstraintSet.BOTTOM,
                viewBinding.ivPicture.id, ConstraintSet.BOTTOM
            )
            set.applyTo(viewBinding.root)
        } else {
            // An unsigned (status 0) point out of range hides the action button, so sign-in is
            // offered only within range. For example, at 700 m from a 0.5 km point it is hidden,
            // and at 400 m it stays visible.
            if (!isInRange(currLatLng, position, itemBean.radius) && itemBean.status == 0) {
                viewBinding.btnAction.visibility = View.GONE
            }
        }

        // The label and tint come from the point's status, so the same button reads differently
        // for each status.
        viewBinding.btnAction.text = getString(FootprintConstants.getStatusText(itemBean.status))
        viewBinding.btnAction.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, FootprintConstants.getStatusColor(itemBean.status)))
        viewBinding.ivPicture.bluettiLoadUrl(
            itemBean.picture,
            R.mipmap.bluetti_cm_default
        )
        viewBinding.btnNavigation.setOnClickListener {
            showSelectNavigationDialog(
                itemBean
            )
        }
        // 待签到时弹出签到对话框：拍照后提交签到；其他状态打开详情
        viewBinding.btnAction.setOnClickListener(MarkerClickListener(this, itemBean))
        viewBinding.btnDetails.setOnClickListener { SignInDetailActivity.start(this, itemBean.locationId) }
        val infoWindow = InfoWindow(infoWindowView, position, 0)
        mBaiduMap.showInfoWindow(infoWindow, true)
    }


//    签到：上传压缩后的照片和当前定位
    fun signIn(content: String, itemBean: FootprintPointBean) {
        // This dialog is local and separate from the loadingDialog field. It is handed to the
        // result observer, which is given the photo, the text and the point as well.
        val loadingDialog = LoadingDialog(this).setInterceptBack(false)
        // Signing in needs both a compressed photo and an accepted location fix; otherwise it
        // returns here, before the loading dialog shows.
        if (compressFile==null )
            return
        if (mCurrLocation==null){
            return
        }
        loadingDialog.show()
        // Latitude and longitude are sent as strings. The fix's mock GPS probability is sent as
        // cheatProbability.
        val signInImp = SignInBean(
            clockAddress = mCurrLocation!!.address.address,
            desc = content,
            latitude = mCurrLocation?.latitude.toString(),
            locationId = itemBean.locationId,
            longitude = mCurrLocation?.longitude.toString(),
            file = compressFile!!,
            cheatProbability = mCurrLocation!!.mockGpsProbability
        )
        viewModel.signIn(signInImp)
            .observe(this@FootprintHomeActivity, SignInResultObserver(compressFile!!, this, content, itemBean, loadingDialog))
    }

    //添加半径覆盖物
    private fun getCircleOptions(): MutableList<CircleOptions> {
        val circleOptions = mutableListOf<CircleOptions>()
        pointDatas.forEach { bean ->
            circleOptions.add(CircleOptions()
                .center(LatLng(bean.latitude, bean.longitude)).radius(
                    (bean.radius * 1000).toInt()
                ).fillColor(
                    if (isInRange(
                            currLatLng,
                            LatLng(bean.latitude, bean.longitude),
                            bean.radius
                        ) || bean.status == 1 ||
                        bean.status == 2 || bean.status == 3
                    )
                        OVERLAY_COLOR_LIGHT else OVERLAY_COLOR_GRAY
                ))
        }
        return circleOptions
    }

    //绑定入驻码
    private fun bindEntryCode(code: String) {
        // On success the dialog closes, the keyboard hides and the binding state is checked again.
        // On error only the message is toasted.
        viewModel.bindEntryCode(code).observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    toast(R.string.footprint_activate_success)
                    bindCodeDialog?.dismiss()
                    hideKeyboard()
                    checkEntryCode()
                }
                is ApiResult.Error -> {
                    toast(it.exception.msg.toString())
                }
            }
        }
    }

    fun queryPoints() {
        // The open window is hidden first, because its index refers to the list that is about to
        // be replaced.
        mBaiduMap.hideInfoWindow()
        // Nothing is requested until a fix has set currLatLng. That is why the onResume call
        // before the first fix does nothing, and the first fix calls this again.
        currLatLng?.run {
            viewModel.coordinatesList().observe(this@FootprintHomeActivity) {
                when (it) {
                    is ApiResult.Success -> it.data?.run {
                        coordinatesResp = this
                        pointDatas.clear()
                        pointDatas.addAll(this.locations)
                        // The previous overlays are removed before new ones are added, so a
                        // refresh never stacks duplicate markers or circles.
                        if (markerOverlays.isNotEmpty()) {
                            mBaiduMap.removeOverLays(markerOverlays)
                            markerOverlays.clear()
                        }
                        // getMarkerOptionList also rebuilds latLngBounds, which the location
                        // listener uses to recolor markers.
                        markerOverlays.addAll(mBaiduMap.addOverlays(getMarkerOptionList().toList()))
                        if (circleOverlays.isNotEmpty()) {
                            mBaiduMap.removeOverLays(circleOverlays)
                            circleOverlays.clear()
                        }
                        circleOverlays.addAll(mBaiduMap.addOverlays(getCircleOptions().toList()))
                        loadingDialog.close()
                    }
                    is ApiResult.Error -> {
                        loadingDialog.close()
                    }
                }
            }
        }
    }

//    直线判断是否在地图位置附近
    private fun isInRange(latLng1: LatLng?, latLng2: LatLng, radius: Double): Boolean {
        return (latLng1 != null && DistanceUtil.getDistance(latLng1, latLng2) < radius * 1000)
    }


    /**
     * Location updates are registered and started on every start and mirrored in onStop. If
     * location services are off, a non-cancelable dialog opens the system location settings when
     * closed, and permissions are requested only when location is already on.
     */
    override fun onStart() {
        super.onStart()
        locationService.registerListener(locationListener)
        locationService.start()
        if (isMapLoaded) orientationListener.onStart()
        if (!SystemUtils.isLocationEnabled(this)) {
            val tips = getString(R.string.prompt_open_location_setting)
            ShowDialogUtils.showCommonDialog(this, tips, cancelable = false, close = {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            })
        } else
            requestPermission()
    }


    /**
     * Reloading on every resume refreshes the point statuses after returning from the sign-in or
     * detail screens. The MapView itself must also receive the lifecycle calls.
     */
    override fun onResume() {
        super.onResume()
        queryPoints()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }
    /**
     * This undoes onStart, so no fixes or sensor updates arrive while the activity is not visible.
     */
    override fun onStop() {
        super.onStop()
        locationService.unregisterListener(locationListener)//注销掉监听
        locationService.stop() //停止定位服务
        if (isMapLoaded) orientationListener.stop()
    }

    /**
     * Location display is turned off on the map before the MapView is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBaiduMap.isMyLocationEnabled = false
        binding.mapView.onDestroy()
    }

    override fun onClick(v: View) {
        // Any click other than the menu button closes an open menu before the click is handled.
        if (v.id != binding.btnMenu.id && binding.viewMenu.isShow)
            binding.viewMenu.isShow = false
        when (v.id) {
            binding.tvShop.id -> startActivity(Intent(this, SignInShopActivity::class.java))
            binding.titleBar.rightView.id -> queryPoints()
            binding.btnSitesIntro.id -> SignInListsActivity.start(
                this,
                mCurrLocation?.province.toString()
            )
            // Without a bound entry code, the code dialog opens and the mine screen is not
            // started.
            binding.btnMe.id ->{
                if (!isBound){
                    showCodeDialog()
                    toast(R.string.footprint_not_bound_entry_code)
                    return
                }
                startActivity(
                Intent(
                    this,
                    SignInMineActivity::class.java
                )
            )}
            binding.btnRequestLocation.id -> {
                // The camera centers on the latest accepted fix at MY_ZOOM.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().apply {
                    target(currLatLng)
                    zoom(MY_ZOOM)
                }.build()))
            }
            binding.btnMenu.id -> binding.viewMenu.isShow = true
            // The banner and collapse icon are hidden at once. The expand icon appears only when
            // the animation ends.
            binding.ivCollapseControl.id -> {
                val animation =
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.footprint_map_banner_collapse
                    )
                binding.ivTopicBanner.startAnimation(animation)
                binding.ivCollapseControl.visibility = View.GONE
                binding.ivTopicBanner.visibility = View.GONE
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        binding.ivExpandControl.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            binding.ivExpandControl.id -> {
                // The banner is made visible before its animation starts so the expansion can be
                // seen. The collapse icon returns when the animation ends.
                binding.ivTopicBanner.visibility = View.VISIBLE
                binding.ivExpandControl.visibility = View.GONE

                val animation =
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.footprint_map_banner_expand
                    )
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        binding.ivCollapseControl.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}

                })
                binding.ivTopicBanner.startAnimation(animation)
            }
        }
    }

    //国内地图标准
//跳转其他地图app
    private fun showSelectNavigationDialog(itemBean: FootprintPointBean) {
        // The point's coordinates are converted with baiduToGcj for the gotoGaoDeMap and
        // gotoTencentMap calls, while gotoBaiduMap gets the raw latitude and longitude. gcj02[0]
        // and gcj02[1] are passed in the same positions that take latitude and longitude in the
        // gotoBaiduMap call.
        val gcj02 = JNITools.baiduToGcj(itemBean.latitude, itemBean.longitude)
        val contentView =
            View.inflate(this, R.layout.footprint_dialog_navigation_select, null)
        val popupWindow = ShowDialogUtils.createCommonPopupWindow(
            this, contentView
        )
        val viewBinding = FootprintDialogNavigationSelectBinding.bind(contentView)
        viewBinding.tvGaode.setOnClickListener {
            MapUtils.gotoGaoDeMap(
                this,
                itemBean.address,
                gcj02[0],
                gcj02[1]
            )
        }

        viewBinding.tvBaidu.setOnClickListener {
            MapUtils.gotoBaiduMap(
                this,
                itemBean.address,
                itemBean.latitude,itemBean.longitude

            )
        }

        viewBinding.tvTencent.setOnClickListener {
            MapUtils.gotoTencentMap(
                this,
                itemBean.address,
                gcj02[0],
                gcj02[1]
            )
        }
        viewBinding.btnCancel.setOnClickListener {
            popupWindow.dismiss()
        }
        viewBinding.ivClose.setOnClickListener {
            popupWindow.dismiss()
        }
        // The popup is anchored to the bottom of the window's decor view. Both the cancel button
        // and the close icon dismiss it.
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
