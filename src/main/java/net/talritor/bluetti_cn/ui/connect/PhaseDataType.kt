/*
 * Selects which phase reading is meant: inverter, load or grid.
 */
package net.talritor.bluetti_cn.ui.connect

/**
 * 相数据类型
 */
enum class PhaseDataType {
    INVERTER, LOAD, GRID
}
