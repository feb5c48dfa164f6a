/*
 * Immutable ranking entry: a score with phone number and avatar.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class RankBeanItem(
    val score: Double, //9
    val telphone: String,
    val avatar: String,
)
