package net.talritor.lib_image.progress

/**
 * Load progress of one image request. TalriTorGlide reports the start (0, not complete) and the
 * end (complete; 100 when the image is shown, 0 when the load failed).
 */
fun interface OnProgressListener {
    fun onProgress(isComplete: Boolean, percentage: Int)
}
