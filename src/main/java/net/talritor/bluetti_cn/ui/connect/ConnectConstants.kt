/*
 * Holds the fixed values that the connection code shares: the Bluetooth service and characteristic
 * UUIDs, hex read commands, action names for data and status events, small Int codes, and string
 * resource IDs for alarm and fault flags. Every value is either a constant or built lazily, so
 * nothing here depends on call order. The Int codes reuse 0, 1 and 2 across groups, so a number
 * has meaning only within its own group; SWITCH_OPEN is 0 and SWITCH_CLOSE is 1. The fault lists
 * are read by position, so their order and length carry meaning.
 */
package net.talritor.bluetti_cn.ui.connect

import net.talritor.bluetti_cn.R

/**
 * 连接相关常量
 */
object ConnectConstants {

    // 蓝牙连接相关常量
    const val TARGET_SERVICE_UUID = "0000ff00-0000-1000-8000-00805f9b34fb"
    /**
     * The three UUIDs share every group except the first, which follows the Bluetooth base UUID
     * layout, so only that first group tells the service, the write characteristic and the notify
     * characteristic apart.
     */
    const val TARGET_CHARACTERISTIC_WRITE_UUID = "0000ff02-0000-1000-8000-00805f9b34fb"
    const val TARGET_CHARACTERISTIC_NOTIFY_UUID = "0000ff01-0000-1000-8000-00805f9b34fb"

    /**
     * PREFIX_READ is "01" followed by CODE_READ, and PREFIX_WRITE_SINGLE is "01" followed by
     * CODE_WRITE, but neither value is built from the other, so a change to one must be copied to
     * the other by hand.
     */
    const val PREFIX_READ = "0103"
    const val PREFIX_WRITE_SINGLE = "0106"
    const val PREFIX_WRITE_MUTI = "0110"

    // 错误码：告警
    const val ERROR_ALARM = 1;
    // 错误码：故障
    const val ERROR_FAULT = 2;

    // 设置结果：成功
    const val SUCCESS = 1
    // 设置结果：失败
    const val FAILURE = 2
    // 开关：打开
    const val SWITCH_OPEN = 0
    // 开关：关闭
    const val SWITCH_CLOSE = 1
    //读写模式
    const val CODE_READ = "03"
    const val CODE_WRITE = "06"
    // 读取
    // 实时数据
    const val ACTION_BASE_DATA_CHANGE = "BASE_DATA_CHANGE"
    /**
     * Each CMD_ read string in this object is a complete sixteen-character hex string that starts
     * with PREFIX_READ; none is assembled from the prefix constants, so editing a prefix leaves
     * these strings unchanged.
     */
    const val CMD_BASE_REAL_DATA = "0103000A0035A5DF"
    // 可设置数据
    const val ACTION_SETTABLE_DATA_CHANGE = "SETTABLE_DATA_CHANGE"
    const val CMD_SETTABLE_DATA = "01030BB80024C7D0"

    /**
     * Shares its first ten characters with CMD_SETTABLE_DATA and differs in each of the last six,
     * so it is a separate whole string and not a variant made by editing one field.
     */
    const val CMD_SETTABLE_DATA_1016 = "01030BB8003E461B"
    // 电量能量统计
    const val ACTION_ENERGY_STATISTICS = "ENERGY_STATISTICS"
    const val CMD_ENERGY_STATISTICS = "0103007C00060410"
    // 三相并机数据
    const val ACTION_THREE_PHASE_DATA = "THREE_PHASE_DATA"
    const val CMD_THREE_PHASE_DATA = "01030082001BA5E9"
    // 光伏充电数据
    const val ACTION_PV_CHARGE_DATA = "PV_CHARGE_DATA"
    const val CMD_PV_CHARGE_DATA = "0103009D0020D5FC"
    // 附加实时数据
    const val ACTION_ADDITIONAL_DATA = "ADDITIONAL_DATA"
    const val CMD_ADDITIONAL_DATA = "01030046003CA40E"
    // 故障历史数据
    const val ACTION_FAULT_HISTORY_DATA = "FAULT_HISTORY_DATA"
    const val CMD_FAULT_HISTORY_DATA = "010307D0001B054C"
    // 电池包数据
    const val ACTION_BMS_PACK = "BMS_PACK"
    const val CMD_BMS_PACK = "0103005B000AB41E"

    /**
     * Like the 1016 settable command, it matches CMD_BMS_PACK in the first ten characters and
     * differs in each of the last six, so both strings must be kept whole.
     */
    const val CMD_BMS_PACK_1017 = "0103005B007375FC"//构建电池包BMS数据报文1017
    const val CMD_IOT_DATA = "01031388003100B0"
    /**
     * Shares its first ten characters with CMD_IOT_DATA and differs only in the tail.
     */
    const val CMD_IOT_DATA_1017 = "01031388003240B1"
    const val CMD_MCU_STATUS = "01030016000165CE"
    const val CMD_UPGRADE_PROGRESS = "0103138A0001A164"

    const val CMD_UPGRADE_MODULE = "0103138B0001F0A4"

    // 写入命令前缀
    // 固件升级请求
    const val CMD_OTA_REQ_PREFIX = "01100438"

    // 收听
    // IOT设备状态
    const val ACTION_IOT_DEVICE_STATUS = "IOT_DEVICE_STATUS"
    // iot数据lot_data
    const val ACTION_IOT_DATA = "LOT_DATA"


    /**
     * All ACTION_ values in this object are distinct strings, and several differ from their
     * constant names, such as LOT_DATA, CONNECTION_STATUS and UPDATE_PROGRESS, so any matching by
     * raw string must use the value.
     */
    const val ACTION_DEVICE_SN = "DEVICE_SN"

    // 设备Wifi信息
    const val ACTION_DEVICE_WIFI_INFO = "DEVICE_WIFI_INFO"

    // 设备Ip地址
    const val ACTION_DEVICE_IP_ADDRESS = "DEVICE_IP_ADDRESS"

    // 数据设置结果
    const val ACTION_DATA_SET_RESULT = "DATA_SET_RESULT"

    // 连接状态
    const val ACTION_CONNECT_STATUS = "CONNECTION_STATUS"

    //mcu status
    const val ACTION_MCU_STATUS = "MCU_STATUS"

    // 连接成功
    const val ACTION_CONNECT_SUCCESS = "CONNECT_SUCCESS"
    // 连接失败
    const val ACTION_CONNECT_FAILURE = "CONNECT_FAILURE"

    // OTA进度
    const val ACTION_UPGRADE_PROGRESS = "UPDATE_PROGRESS"
    // OTA模块
    const val ACTION_UPGRADE_MODULE = "UPGRADE_MODULE"

    // 告警标记
    val alarmInfoNameResIds by lazy {
        // Holds nine resource IDs, so positions 0 to 8 are valid and a lookup at 9 or higher
        // throws IndexOutOfBoundsException; the list is built on first access and reused after
        // that.
        listOf(
            // 电网电压过高
            R.string.grid_valtage_high,
            // 电网电压过低
            R.string.grid_valtage_low,
            // 电网频率过高
            R.string.grid_frequency_high,
            // 电网频率过低
            R.string.grid_frequency_low,
            // 电网摇摆
            R.string.grid_oscillation,
            // 仪表通讯异常
            R.string.meter_communication_error,
            // 光伏电压过高
            R.string.pv_voltage_high,
            // 光伏电压过低
            R.string.pv_voltage_low,
            // 发电机电压异常
            R.string.generator_voltage_abnormal
        )
    }

    // 故障标记
    val faultInfoNameResIds by lazy {
        // Joins the five 16-entry lists into one 80-entry list, so fault_3 begins at index 32 and
        // fault_5 at index 64. It can name lists declared below it because lazy runs this lambda
        // only on first read, after the object has created every delegate; an eager val here would
        // read them before they exist.
        fault_1_NameResIds + fault_2_NameResIds + fault_3_NameResIds + fault_4_NameResIds + fault_5_NameResIds
    }
    //FAULT info 1
    val fault_1_NameResIds by lazy {
        // Sixteen entries, at positions 0 to 15 both here and in faultInfoNameResIds; inserting or
        // removing an entry shifts every later fault in the combined list.
        listOf(
            //逆变器过载
            R.string.inverter_overload,
            //逆变器过温
            R.string.inverter_overheated,
            //电池过压
            R.string.battery_over_voltage,
            //电池低压
            R.string.battery_low_voltage,
            //逆变器输出异常
            R.string.inverter_output_error,
            //BMS通讯异常
            R.string.bms_communication_error,
            //电压采样传感器异常
            R.string.voltage_sensor_error,
            //电流采样传感器异常
            R.string.current_sampling_sensor_error,
            //变压器温度过高
            R.string.trans_temperature_high,
            //控制器温度过高
            R.string.controller_temperature_high,
            //设备温度过高
            R.string.device_temperature_high,
            //电池包自身故障
            R.string.battery_pack_error,
            //电池断开连接
            R.string.battery_disconnected,
            //风扇异常
            R.string.fan_error,
            //主继电器故障
            R.string.main_relay_failure,
            //并网继电器故障
            R.string.grid_relay_failure
        )
    }
    //FAULT info 2
    val fault_2_NameResIds by lazy {
        // The two trailing zeros pad this list to sixteen entries so fault_3 still starts at index
        // 32; zero is not a valid Android resource ID, so a caller must skip it before looking up
        // a string.
        listOf(
            //交流充电机电流过大
            R.string.ac_charger_overload,
            //交流充电机异常
            R.string.ac_charger_error,
            //第二路交流充电机异常
            R.string.second_ac_charger_error,
            //多机主机异常
            R.string.multi_host_error,
            //断相故障
            R.string.break_phase_error,
            //并机通讯故障
            R.string.multi_communication_error,
            //并机同步故障
            R.string.multi_synchronization_error,
            //并机配置故障
            R.string.multi_configuration_error,
            //直出过压
            R.string.dc_output_over_voltage,
            //直出过流
            R.string.dc_output_over_current,
            //直流输出失败
            R.string.dc_output_fail,
            //校准失败
            R.string.calibration_fail,
            //漏电流检测失败
            R.string.leakage_current_detecting_fail,
            //绝缘检测失败
            R.string.insulation_detecting_fail,
            0,
            0
        )
    }

    //FAULT info 3
    val fault_3_NameResIds by lazy {
        // Also padded with two zeros to sixteen entries, it fills combined indexes 32 to 47, with
        // the zeros at 46 and 47.
        listOf(
            //充电温度过高
            R.string.charging_temperature_high,
            //放电温度过高
            R.string.discharging_temperature_high,
            //充电温度过低
            R.string.charging_temperature_low,
            //放电温度过低
            R.string.discharging_temperature_low,
            //电池总压过高
            R.string.total_battery_voltage_high,
            //电池总压过低
            R.string.total_battery_voltage_low,
            //单体电池电压过高
            R.string.single_battery_voltage_high,
            //电池单体电压过低
            R.string.single_battery_voltage_low,
            //过流保护1
            R.string.overcurrent_protection_1,
            //过流保护2
            R.string.overcurrent_protection_2,
            //过流保护3
            R.string.overcurrent_protection_3,
            //过流保护4
            R.string.overcurrent_protection_4,
            //预充失败
            R.string.precharge_failure,
            //短路保护
            R.string.short_circuit_protection,

            0,
            0
        )
    }

    //FAULT info 4
    val fault_4_NameResIds by lazy {
        // Entry order follows the bit labels, so bit k is position k here and 48 plus k in
        // faultInfoNameResIds; for example, bit 3 gives index 51, device_fault4_04.
        listOf(
            //电池组件均衡故障 标志位bit0
            R.string.device_fault4_01,
            //模块类型不匹配 标志位bit1
            R.string.device_fault4_02,
            //电池组模块不匹配 标志位bit2
            R.string.device_fault4_03,
            //电池簇放电电流不足 标志位bit3
            R.string.device_fault4_04,
            //宽压质保告知 标志位bit4
            R.string.device_fault4_05,
            //低压直流输入电压高 标志位bit5
            R.string.device_fault4_06,
            //低压直流输入电压低 标志位bit6
            R.string.device_fault4_07,
            //低压直流输入过流 标志位bit7
            R.string.device_fault4_08,
            //低压升压控制短接异常 标志位bit8
            R.string.device_fault4_09,
            //PV输入电压过低 标志位bit9
            R.string.device_fault4_10,
            //PV输入电压过高 标志位bit10
            R.string.device_fault4_11,
            //PV输入电流过高 标志位bit11
            R.string.device_fault4_12,
            //电池包对接故障 标志位bit12
            R.string.device_fault4_13,
            //市电继电器短路 标志位bit13
            R.string.device_fault4_14,
            //自检K1继电器故障 标志位bit14
            R.string.device_fault4_15,
            //自检K2继电器故障 标志位bit15
            R.string.device_fault4_16
        )
    }

    //FAULT info 5
    val fault_5_NameResIds by lazy {
        // The bit labels stop after bit8, but the order continues, so the last entry,
        // device_fault5_16, is position 15 here and index 79, the final entry of the combined
        // list.
        listOf(
            //电池组内部温度高  bit0
            R.string.device_fault5_01,
            //电池组内部温度低 bit1
            R.string.device_fault5_02,
            //电池组电压高 bit2
            R.string.device_fault5_03,
            //电池组电压低 bit3
            R.string.device_fault5_04,
            //电池组充电电流高 bit4
            R.string.device_fault5_05,
            //电池组放电电流高 bit5
            R.string.device_fault5_06,
            //电池组放电容量低 bit6
            R.string.device_fault5_07,
            //电池组均衡故障 bit7
            R.string.device_fault5_08,
            //电池组SOC过低 bit8
            R.string.device_fault5_09,
            //电池组未检测到电池
            R.string.device_fault5_10,
            //BMS通讯故障
            R.string.device_fault5_11,
            //电芯压差过大
            R.string.device_fault5_12,
            //单体电压过高
            R.string.device_fault5_13,
            //单体电压过低
            R.string.device_fault5_14,
            //模组压差过大
            R.string.device_fault5_15,
            //SOH低
            R.string.device_fault5_16
        )
    }

}
