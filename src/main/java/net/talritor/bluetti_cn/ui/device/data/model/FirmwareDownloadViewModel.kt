/*
 * Builds and checks cache-directory files for downloaded device firmware, and passes downloads on
 * to the repository. newFirmwareFile and getFirmwareFilePath build the same name,
 * modelCode_typeLabel_version. That shared name lets isFirmwareFileExits find the file made for a
 * download and check it against the server MD5. Changing the pattern in only one of them breaks
 * that match.
 */
package net.talritor.bluetti_cn.ui.device.data.model

import android.content.Context

import androidx.lifecycle.ViewModel

import java.io.File

import kotlinx.coroutines.flow.Flow

import net.talritor.bluetti_cn.ui.connect.DeviceFirmware
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceFirmwareVersion
import net.talritor.bluetti_cn.ui.device.data.repository.FirmwareDownloadRepository
import net.talritor.lib_base.utils.md5
import net.talritor.lib_network.download.DownloadStatus
import net.talritor.lib_network.download.IDownloadBuild

class FirmwareDownloadViewModel(private val downloadRepository: FirmwareDownloadRepository): ViewModel() {

    /**
     * 下载
     */
    fun download(url: String,build: IDownloadBuild): Flow<DownloadStatus> =
        downloadRepository.download(url, build)


    /**
     * 新固件文件名
     */
    fun newFirmwareFile(context: Context,firmware: DeviceFirmwareVersion): File{
        // Example: modelCode X, firmwareType equal to DSP.value and version 1.2 give X_<DSP label
        // string>_1.2, and any unknown type uses the ARM label.
        val firmwareName = "${firmware.modelCode}_${context.getString(when(firmware.firmwareType){
            DeviceFirmware.IOT.value ->  DeviceFirmware.IOT.nameResId
            DeviceFirmware.ARM.value -> DeviceFirmware.ARM.nameResId
            DeviceFirmware.DSP.value -> DeviceFirmware.DSP.nameResId
            DeviceFirmware.BMS.value -> DeviceFirmware.BMS.nameResId
            else -> DeviceFirmware.ARM.nameResId
        })}_${firmware.version}"
        val downloadFile = File(context.cacheDir, firmwareName)
        // Creates an empty file if one is absent, so the caller receives a file that exists before
        // any bytes are written.
        if(!downloadFile.exists()) downloadFile.createNewFile()
        return downloadFile
    }

    /**
     * 获取固件路径
     */
    fun getFirmwareFilePath(context: Context, firmware: DeviceFirmwareVersion): String{
        val firmwareName = "${context.cacheDir}${File.separator}${firmware.modelCode}_${context.getString(when(firmware.firmwareType){
            DeviceFirmware.IOT.value ->  DeviceFirmware.IOT.nameResId
            DeviceFirmware.ARM.value -> DeviceFirmware.ARM.nameResId
            DeviceFirmware.DSP.value -> DeviceFirmware.DSP.nameResId
            DeviceFirmware.BMS.value -> DeviceFirmware.BMS.nameResId
            else -> DeviceFirmware.ARM.nameResId
        })}_${firmware.version}"
        return firmwareName
    }


    /**
     * 检测固件是否存在
     */
    fun isFirmwareFileExits(context: Context, firmware: DeviceFirmwareVersion): Boolean{
        val newFile = File(getFirmwareFilePath(context, firmware))
        if(newFile.exists()){
            // With no MD5 from the server, existence alone counts as present and the content is
            // not checked.
            if(firmware.fileMd5.isNullOrEmpty()){
                return true
            }else{
                // Reads the whole file into memory and requires the hash string to match fileMd5
                // exactly.
                return md5(newFile.readBytes()) == firmware.fileMd5
            }
        }else{
            return false
        }
    }

    /**
     * 固件名字
     */
    fun getFirmwareName(type: Int): String{
        // Returns the enum constant's name, not the localized label used in file names. Unknown
        // types give an empty string instead of the ARM fallback.
        return when (type) {
            DeviceFirmware.IOT.value -> DeviceFirmware.IOT.name
            DeviceFirmware.ARM.value -> DeviceFirmware.ARM.name
            DeviceFirmware.DSP.value -> DeviceFirmware.DSP.name
            DeviceFirmware.BMS.value -> DeviceFirmware.BMS.name
            else -> {""}
        }
    }
}
