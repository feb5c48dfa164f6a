/*
 * Adapts a Kotlin lambda to the picture selector's result listener, passing the picked media list
 * straight to it.
 */
package net.talritor.bluetti_cn.helper

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class MySelectorResultCallback(val resultCallback: (List<LocalMedia>) -> Unit) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        resultCallback.invoke(result)

    }

    /**
     * Cancelling does nothing, so the lambda runs only when a result arrives.
     */
    override fun onCancel() {
    }

}
