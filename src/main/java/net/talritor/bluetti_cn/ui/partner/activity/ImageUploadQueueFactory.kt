/*
 * Gives a new, empty LinkedBlockingQueue of FileUploadReq with default capacity on each call, so
 * no queue is shared between callers.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import java.util.concurrent.LinkedBlockingQueue
import net.talritor.bluetti_cn.data.model.FileUploadReq

object ImageUploadQueueFactory : () -> LinkedBlockingQueue<FileUploadReq> {
    override fun invoke() = LinkedBlockingQueue<FileUploadReq>()
}
