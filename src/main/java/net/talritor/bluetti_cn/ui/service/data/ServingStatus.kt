package net.talritor.bluetti_cn.ui.service.data

/**
 * The codes are not contiguous and not in numeric order (RECALL 31 is declared after CHANGE_TIME
 * 41). The negatives cover rejection, cancel and failed test, so compare by exact value, not
 * range.
 */
object ServingStatus {
    /**
     * Server reject 服务器拒绝，或是审核失败
     */
    const val SERVER_REJECT = -2

    /**
     * User cancel 用户取消
     */
    const val USER_CANCEL = -1

    /**
     *  Applying waiting 申请中，待审核
     */
    const val APPLYING_WAITING = 1

    /**
     * Applied visiting 已申请/已安排上门
     */
    const val APPLIED_VISITING = 2

    /**
     * Test pass, waiting for solution 检测通过，等待处理
     */
    const val TEST_PASS_WAITING = 3

    /**
     * Test pass, sending
     */
    const val TEST_PASS_SENDING = 32

    /**
     * Test pass, change time 检测通过，重新安排时间处理
     */
    const val TEST_PASS_CHANGE_TIME = 41

    /**
     * Test pass, contact customer recall 检测通过 再次安排时间
     */
    const val TEST_PASS_RECALL = 31

    /**
     * Test fail 检测不通过
     */
    const val TEST_FAIL = -3

    /**
     * Sent, waiting for receive 已寄出，等待收货
     */
    const val SENT_WAITING_RECEIVE = 51

    /**
     * Waiting comments 待评论
     */
    const val WAITING_COMMENT = 100

    /**
     * Commented 已评论
     */
    const val COMMENTED = 101

    /**
     * Repair finished 维修完成
     */
    const val REPAIR_FINISH = 1001
}
