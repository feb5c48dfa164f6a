package net.talritor.bluetti_cn.helper

import android.app.Activity
import android.content.pm.ActivityInfo

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.helper.engine.GlideEngine

/**
 * Both create overloads share one image-only picker setup and differ mainly in selection mode and
 * preselection.
 */
object PictureSelectorHelper {
    /**
     * selectionMode defaults to 2 (multiple); pass 1 for single, as the other overload does.
     * selectedList is shown as already picked.
     *
     * Callers name the same things in several ways, each accepted: the most that can be picked is
     * maxSelectNum, selectionMax or totalCount (1 when none is given); the already picked images
     * are selectedList, selectList, prefillSelectedList or selectionData (none by default); the
     * listener is resultCallback, callback or listener, and one of them must be given.
     */
    fun create(
        activity: Activity,
        minSelectNum: Int = 1,
        maxSelectNum: Int? = null,
        selectionMode: Int = 2,
        selectedList: List<LocalMedia>? = null,
        selectList: List<LocalMedia>? = null,
        prefillSelectedList: List<LocalMedia>? = null,
        selectionData: List<LocalMedia>? = null,
        selectionMax: Int? = null,
        totalCount: Int? = null,
        callback: OnResultCallbackListener<LocalMedia>? = null,
        listener: OnResultCallbackListener<LocalMedia>? = null,
        resultCallback: OnResultCallbackListener<LocalMedia>? = null
    ) {
        val maxNum = maxSelectNum ?: selectionMax ?: totalCount ?: 1
        val preselected = selectedList ?: selectList ?: prefillSelectedList ?: selectionData ?: emptyList()
        val onResult = requireNotNull(resultCallback ?: callback ?: listener) {
            "PictureSelectorHelper.create needs a result listener"
        }
        // The chosen images reach resultCallback only after the picker is confirmed; cancel goes
        // to its onCancel.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())// 自定义相册启动退出动画
            .isWeChatStyle(false)// 是否开启微信图片选择风格
            .isUseCustomCamera(false)// 是否使用自定义相机
            .isPageStrategy(true)// 是否开启分页策略
            .setRecyclerAnimationMode(-1)// 列表动画效果
            .isWithVideoImage(false)// 图片和视频是否可以同选
            .isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
            .maxSelectNum(maxNum)// 最大图片选择数量 int
            .minSelectNum(minSelectNum)// 最小选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
            .closeAndroidQChangeVideoWH(
                !SdkVersionUtils.checkedAndroid_Q()
            )// 如果视频有旋转角度则对换宽高
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 指定拍照旋转方向
            .isOriginalImageControl(false)// 是否展示原图操作
            .selectionMode(selectionMode)// 多选 or single 单选
            .isSingleDirectReturn(false)// 单选模式下是否直接返回
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(false)// 是否可预览视频
            .isEnablePreviewAudio(false) // 是否可播放音频
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .synOrAsy(false)//同步true或异步false 压缩
            .hideBottomControls(false)// 是否隐藏uCrop工具栏
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .isOpenClickSound(false)
            .selectionData(preselected)// 传入已选图片
            .cutOutQuality(90)// 裁剪输出质量
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(onResult)
    }

    /**
     * Always opens in single-select mode with nothing preselected, whatever maxSelectNum is.
     * selectionMax is another name for maxSelectNum, and callback another for resultCallback
     * (which a trailing lambda fills); one of the two must be given.
     */
    fun create(
        activity: Activity,
        minSelectNum: Int = 1,
        maxSelectNum: Int? = null,
        selectionMax: Int? = null,
        callback: ((List<LocalMedia>) -> Unit)? = null,
        resultCallback: ((List<LocalMedia>) -> Unit)? = null
    ) {
        val maxNum = maxSelectNum ?: selectionMax ?: 1
        val onPicked = requireNotNull(resultCallback ?: callback) {
            "PictureSelectorHelper.create needs a result callback"
        }
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
            .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())// 自定义相册启动退出动画
            .isWeChatStyle(false)// 是否开启微信图片选择风格
            .isUseCustomCamera(false)// 是否使用自定义相机
            .isPageStrategy(true)// 是否开启分页策略
            .setRecyclerAnimationMode(-1)// 列表动画效果
            .isWithVideoImage(false)// 图片和视频是否可以同选
            .isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
            .maxSelectNum(maxNum)// 最大图片选择数量 int
            .minSelectNum(minSelectNum)// 最小选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
            .closeAndroidQChangeVideoWH(
                !SdkVersionUtils.checkedAndroid_Q()
            )// 如果视频有旋转角度则对换宽高
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 指定拍照旋转方向
            .isOriginalImageControl(false)// 是否展示原图操作
            .selectionMode(1)// 单选
            .isSingleDirectReturn(false)// 单选模式下是否直接返回
            .isPreviewImage(true)// 是否可预览图片
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .synOrAsy(false)//同步true或异步false 压缩
            .hideBottomControls(false)// 是否隐藏uCrop工具栏
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .isOpenClickSound(false)
            .cutOutQuality(90)// 裁剪输出质量
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The picker's MutableList is handed over as a read-only List without copying.
                override fun onResult(result: MutableList<LocalMedia>) {
                    onPicked.invoke(result)
                }

                // Cancel is dropped, so resultCallback never fires and the caller cannot tell
                // cancel from no action.
                override fun onCancel() {
                }
            })
    }

    /**
     * position is the index into dataList shown first, so it must lie within 0 until
     * dataList.size.
     */
    fun openPreview(activity: Activity, dataList: List<LocalMedia>, position: Int) {
        //预览
        PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isNotPreviewDownload(false)
            .imageEngine(GlideEngine.createGlideEngine())
            .openExternalPreview(position, /* 预览图片集合 */dataList)
    }
}
