/*
 * Mutable record for one area, holding its names, code, parent id, path and level.
 */
package net.talritor.bluetti_cn.ui.service.data.entity

/**
 * Every property has a default value, so an instance can be built with no arguments.
 */
data class AreaEntity(
    var id: Int = 0,
    var creBy: String? = null,
    /**
     * 创建时间.
     */
    var creTime: String? = null,
    var parentId: String? = null,
    /**
     * 名称.
     */
    var name: String? = null,
    /**
     * 中文名称.
     */
    var cname: String? = null,
    var attr: String? = null,
    /**
     * 编码.
     */
    var code: String? = null,
    /**
     * 路径.
     */
    var path: String? = null,
    /**
     * 层级.
     */
    var level: Int = 0
)
