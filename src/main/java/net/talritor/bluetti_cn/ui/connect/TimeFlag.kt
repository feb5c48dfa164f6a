/*
 * Tags a time window as charge (1) or discharge (2).
 */
package net.talritor.bluetti_cn.ui.connect

enum class TimeFlag(val value: Int) {

    /**
     * 充电时间
     */
    CHARGE_TIME(1),

    /**
     * 放电时间
     */
    DISCHARGE_TIME(2),
}
