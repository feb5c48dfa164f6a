/*
 * Mutable holder for one province's code, name and abbreviation, each defaulting to empty.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

class ProvinceBean constructor(
    /**
     * 省份代码
     */
    var provCode: String = "",

    /**
     * 省份名称
     */
    var provName: String = "",

    /**
     * 省份简称
     */
    var provAbbr: String = "",
)
