package net.talritor.lib_ble

/**
 * DEFAULT_WRITE_DATA_SPLIT_COUNT of 20 matches DEFAULT_MTU: 23 bytes minus the 3-byte ATT write
 * header leaves 20 bytes of payload per packet.
 */
object BleConfig {

    //start connect broadcast action
    const val ACTION_START_CONNECT = "ACTION_START_CONNECT"

    //connect success broadcast action
    const val ACTION_CONNECT_SUCCESS = "ACTION_CONNECT_SUCCESS"

    //connect failed broadcast action
    const val ACTION_CONNECT_FAIL = "ACTION_CONNECT_FAIL"

    //disconnect broadcast action
    const val ACTION_DIS_CONNECTED = "ACTION_DIS_CONNECTED"

    //target service uuid
    const val TARGET_SERVICE_UUID = "0000ff00-0000-1000-8000-00805f9b34fb"

    //target characteristic write uuid
    const val TARGET_CHARACTERISTIC_WRITE_UUID = "0000ff02-0000-1000-8000-00805f9b34fb"

    //target characteristic notify uuid
    const val TARGET_CHARACTERISTIC_NOTIFY_UUID = "0000ff01-0000-1000-8000-00805f9b34fb"
    /**
     * Standard client characteristic configuration descriptor; writing the enable value to it
     * makes the notify characteristic send notifications.
     */
    const val UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR =
        "00002902-0000-1000-8000-00805f9b34fb"

    //the interval time limit between package
    const val DEFAULT_INTERVAL_BETWEEN_PACKAGE = 15L

    //the max split characteristic write data count
    const val DEFAULT_WRITE_DATA_SPLIT_COUNT = 20

    //default mtu val
    const val DEFAULT_MTU = 23

    //default max mtu
    const val DEFAULT_MAX_MTU = 512

    //default scan milliseconds
    const val DEFAULT_SCAN_TIME = 10000L

    //the first command
    const val CMD_FIRST = "01"

    //the read command code;
    const val CODE_READ = "03"

    //the write command code
    const val CODE_WRITE = "06"



}
