/*
 * Defines three tab categories: applying, processing and finished.
 */
package net.talritor.bluetti_cn.ui.service.data

/**
 * tab分类
 */
enum class ServiceTab {
    TAB_APPLY,
    TAB_PROCESSING,
    TAB_FINISHED
}
