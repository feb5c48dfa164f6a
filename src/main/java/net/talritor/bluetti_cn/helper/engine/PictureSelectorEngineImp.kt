package net.talritor.bluetti_cn.helper.engine

import android.util.Log

import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * What the picture selector asks the Application for when its own state was lost (the process
 * was recreated while the picker was open): the image engine again, and a result listener. The
 * screen that opened the picker is gone by then, so such a late result has no one to go to; it is
 * only logged.
 */
class PictureSelectorEngineImp : PictureSelectorEngine {

    override fun createEngine(): ImageEngine = GlideEngine.createGlideEngine()

    override fun getResultCallbackListener(): OnResultCallbackListener<LocalMedia> =
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>) {
                Log.i(TAG, "picker result after a restart, not delivered: ${result.size} item(s)")
            }

            override fun onCancel() {
                Log.i(TAG, "picker cancelled after a restart")
            }
        }

    private companion object {
        const val TAG = "PictureSelectorEngine"
    }
}
