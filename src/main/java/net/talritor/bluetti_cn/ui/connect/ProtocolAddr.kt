/*
 * Integer protocol addresses, grouped by range: values below 3000 name status and data blocks,
 * 3000 to 3062 individual settings, and 5000 upward network and upgrade items. Several names share
 * one value, so a number alone cannot tell which name was meant.
 */
package net.talritor.bluetti_cn.ui.connect

/**
 * 协议地址配置类
 */
object ProtocolAddr {
    /**
     * 设备SN码
     */
    const val DEVICE_SN = 21

    /**
     * MCU状态
     */
    const val MCU_STATUS = 22
    /**
     * ADDITIONAL_DATA and BMS_PACK are declared out of numeric order, between the status addresses
     * and HOME_DATA.
     */
    const val  ADDITIONAL_DATA=70
    const val  BMS_PACK=91
    /**
     * 主页数据
     */
    const val HOME_DATA = 36

    /**
     * PV输出电压
     */
    const val PV_OUTPUT_VOLTAGE = 157

    /**
     * 三相数据
     */
    const val THREE_PHASE_DATA = 130

    const val IOT_DATA=5000

    /**
     * 开关机
     */
    const val MAIN_SWITCH = 3000

    /**
     * Settings run upward from MAIN_SWITCH at 3000. READ_BMS_PACK_SELECT (3006) and
     * READ_FAULT_HISTORY_PAGE (3059) sit in this range but are declared further down.
     */
    const val WORKING_MODE = 3001
    const val INVERTER_FREQUENCY = 3003 // 逆变器频率
    const val MACHINE_MODE = 3004 // 机器模式
    const val MACHINE_ADDRESS = 3005 // 机器地址

    /**
     * 交流输出开关
     */
    const val AC_SWITCH = 3007

    /**
     * 直流输出开关
     */
    const val DC_SWITCH = 3008

    const val PV_CONTROL = 3009

    const val FEED_SWITCH = 3010 // 放电功能开关
    const val GRID_CHARGING_SWITCH = 3011 // 市电充电功能开关

    /**
     * 电表使用开关
     */
    const val ELECTRICITY_METER_ENABLE_SWITCH = 3012

    /**
     * 读取BMS电池包选择
     */
    const val READ_BMS_PACK_SELECT = 3006

    /**
     * 读取故障记录页
     */
    const val READ_FAULT_HISTORY_PAGE = 3059

    /**
     * 时间设置
     */
    const val TIME_SETTINGS = 3013

    const val MAX_PV_CHARGE_CURRENT = 3014


    /**
     * 读取故障记录起始ID
     */
    const val FAULT_HISTORY_START = 2000

    /**
     * 升级进度
     */
    const val UPDATE_PROGRESS = 5002

    /**
     * 升级模块选择
     */
    const val UPGRADE_MODULE = 5003

    /**
     * 设备IP地址
     */
    const val DEVICE_IP = 5004
    /**
     * INTERNET_STATUS has the same value as IOT_DATA (5000), so both names reach one address.
     */
    const val INTERNET_STATUS = 5000
    const val INTERNET_SETTING = 5017
    /**
     * 网络信号强度
     */
    const val NETWORK_RSSI = 5049

    const val LOW_POWER_SETTINGS = 3015
    const val     HIGH_POWER_SETTINGS=3016
    /**
     * 最大充电电流
     */
    const val  MAX_CHARGING_CURRENT=3017

    /**
     * 最大放电电流
     */
    const val       MAX_DISCHARGING_CURRENT=3018

    /**
     * 最大电网充电电流
     */
    const val     MAX_CHARGING_CURRENT_OF_GRID =3019
    /**
     * 最大电网放电电流
     */
    const val     MAX_DISCHARGING_CURRENT_OF_GRID=3020
    /**
     * 清除历史故障码
     */
    const val   CLEAR_HISTORY_FAULTS =3021
     /**
      * 清除发电数据
      */
      const val CLEAR_POWER_GENERATION_DATA=3022
       /**
        * The charge window uses four consecutive addresses from 3023 to 3026: start hour, start
        * minute, end hour, end minute. CHARGE_TIME equals the start hour, the first of the run.
        */
       const val   CHARGE_TIME= 3023                  // 充电时间
     const val  CHARGE_START_TIME_HOUR = 3023
       const val  CHARGE_START_TIME_MIN = 3024
      const  val CHARGE_END_TIME_HOR= 3025
      const val  CHARGE_END_TIME_MIN =3026
      /**
       * The discharge window follows the same layout from 3027 to 3030, with DISCHARGE_TIME equal
       * to its start hour.
       */
      const  val  DISCHARGE_TIME = 3027
      const val  DISCHARGE_START_TIME_HOUR = 3027
      const val    DISCHARGE_START_TIME_MIN =3028
     const val     DISCHARGE_END_TIME_HOUR =3029
      const val     DISCHARGE_END_TIME_MIN=3030
     /**
      * System time spans 3031 to 3033. SYSTEM_TIME and SYSTEM_TIME_1 are both 3031.
      */
     const val SYSTEM_TIME_1 = 3031
      const val    SYSTEM_TIME_2= 3032
      const val    SYSTEM_TIME=  3031            // 系统时间
     const val    SYSTEM_TIME_3=3033
     const val     LED_CONTROL=  3034
     const val UPS_MODE=3035
     /**
      * Each working-time slot takes three consecutive addresses: flag, start, end. Slot n's flag
      * is 3039 + 3 * (n - 1), so slot 4 is 3048, 3049 and 3050, and slot 6 ends at 3056.
      */
     const val workingTime1_start=3040
     const val workingTime1_end=3041
     const val   workingTime2_start=3043
      const val  workingTime2_end=3044
        const val  workingTime3_start=3046
       const val workingTime3_end= 3047
        const val workingTime4_start=3049
      const val workingTime4_end=3050
        const val workingTime5_start=3052
        const val workingTime5_end=3053
        const val workingTime6_start=3055
        const val workingTime6_end=3056
        /**
         * The slot flags are listed after the start and end addresses, but numerically each comes
         * just before its slot's start.
         */
        const val timeFlag1=3039
        const val timeFlag2=3042
      const val   timeFlag3=3045
      const val   timeFlag4=3048
      const val   timeFlag5=3051
        const val timeFlag6=3054
        const val  MAX_CHARGING_POWER=3057
        const val  MAX_DISCHARGE_POWER=3058
        const val   SYSTEM_POWER_OFF=3060
        const  val  LCD_SCREEN_TIME=3061
        const val SET_SYSTEM_FACTORY_RESET=3062
        /**
         * SETTABLE_DATA shares 3000 with MAIN_SWITCH, the first settings address. PV_CHARGE_DATA
         * shares 157 with PV_OUTPUT_VOLTAGE.
         */
        const val  BASE_DATA_STATIC=0
         const val SETTABLE_DATA=3000
     const val    BASE_REAL_DATA=10
       const val   PV_CHARGE_DATA=157
}
