/*
 * Maps a sign-in status code to a color resource and a text resource; any unknown code falls back
 * to the main color and the sign-in text.
 */
package net.talritor.bluetti_cn.ui.footprint.helper

import net.talritor.bluetti_cn.R

object FootprintConstants {
    /**
     * Status 0 has no branch of its own, so it reaches the else fallbacks.
     */
    const val SIGN_IN_STATUS_NOT = 0
    const val SIGN_IN_STATUS_REVIEW = 1
    const val SIGN_IN_STATUS_PASS = 2
    const val SIGN_IN_STATUS_REJECT = 3

    /**
     * Returns a color resource ID, not a resolved color value.
     */
    fun getStatusColor(status: Int): Int {
        return when(status){
            SIGN_IN_STATUS_REVIEW -> R.color.footprint_btnColor_inReview
            SIGN_IN_STATUS_PASS -> R.color.footprint_btnColor_clockInSuccess
            SIGN_IN_STATUS_REJECT -> R.color.footprint_btnColor_clockFailed
            else -> R.color.footprint_colorMain
        }
    }

    fun getStatusText(status: Int): Int {
        return when(status){
            SIGN_IN_STATUS_REVIEW -> R.string.footprint_status_in_review
            SIGN_IN_STATUS_PASS -> R.string.footprint_status_success
            SIGN_IN_STATUS_REJECT -> R.string.footprint_status_failed
            else -> R.string.footprint_sign_in
        }
    }
}
