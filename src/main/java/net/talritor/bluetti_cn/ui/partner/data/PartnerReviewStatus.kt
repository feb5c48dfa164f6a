/*
 * Maps partner application review statuses to integer codes and string resources, and turns a raw
 * status code into display text through a Context.
 */
package net.talritor.bluetti_cn.ui.partner.data

import android.content.Context

import net.talritor.bluetti_cn.R

enum class PartnerReviewStatus(val status: Int, val nameRes: Int) {
    /**
     * NONE reuses the WAITING text resource, but its -1 code is not matched in getName.
     */
    NONE(-1, R.string.partner_apply_status_0),
    WAITING(0, R.string.partner_apply_status_0),
    IN_REVIEW(1, R.string.partner_apply_status_1),
    PASS(2, R.string.partner_apply_status_2),
    REJECT(3, R.string.partner_apply_status_3),
    CANCELLED(4, R.string.partner_apply_status_4);

    companion object {
        fun getName(context: Context, status: Int): String {
            return context.getString(
                when (status) {
                    WAITING.status -> WAITING.nameRes
                    IN_REVIEW.status -> IN_REVIEW.nameRes
                    PASS.status -> PASS.nameRes
                    REJECT.status -> REJECT.nameRes
                    CANCELLED.status -> CANCELLED.nameRes
                    else -> {
                        IN_REVIEW.nameRes
                    }
                }
            )
        }
    }
}
