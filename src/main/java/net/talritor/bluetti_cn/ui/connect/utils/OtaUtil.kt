/*
 * Prepares OTA data for transfer by reading a file into memory and then slicing it. It can cut
 * fixed 1024-byte packets chosen by a 1-based index, or split the data into a queue of chunks of a
 * given size.
 */
package net.talritor.bluetti_cn.ui.connect.utils

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.LinkedList
import java.util.Queue
import kotlin.math.roundToInt

object OtaUtil {


    /**
     * Returns null when the file does not exist or reading throws; otherwise returns the whole
     * file, read in 1024-byte steps.
     */
    fun fileToByteArray(mContext: Context, filePath: String): ByteArray? {
        try {
            val file = File(filePath)
            if (!file.exists()) return null
            val `in` = FileInputStream(file)
            val out = ByteArrayOutputStream()
            val temp = ByteArray(1024)
            var size: Int = 0
            while (`in`.read(temp).also { size = it } != -1) {
                out.write(temp, 0, size)
            }
            val bytes: ByteArray = out.toByteArray()
            `in`.close()
            out.close()
            return bytes
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 根据包序号获取OTA包
     *
     * @param index 包序号
     */
    fun getOtaPack(b: ByteArray?, index: Int): ByteArray? {
        if (b == null || b.size == 0) {
            return null
        }
        val bytes = ByteArray(1024)
        var pos = 0
        // index is 1-based, so packet 1 covers bytes 0..1023 and packet 3 covers 2048..3071. For a
        // 2500-byte image, packet 3 copies the last 452 bytes and pads the other 572.
        var i: Int = 1024 * (index - 1)
        val m = 1024 * index
        while (i < m) {
            if (i < b.size) bytes[pos] =
                b[i] else  // 最后一包不足1024字节填充至1024字节，填充字节为0x1A（26）
                bytes[pos] = 0x1A.toByte()
            pos++
            i++
        }
        return bytes
    }


    /**
     * 拆分byte
     */
    fun splitByte(data: ByteArray, count: Int): Queue<ByteArray> {
        val list: Queue<ByteArray> = LinkedList<ByteArray>()
        var num: Int
        // This rounds size/count up. 2500 bytes with a count of 1024 gives 2 + 1 = 3 chunks. count
        // must be above zero, and empty data gives 0 chunks and an empty queue.
        if (data.size % count == 0) num = data.size / count else num =
            ((data.size / count).toFloat() + 1).roundToInt()
        if (num > 0) {
            for (i in 0 until num) {
                var sub: ByteArray
                if (num == 1 || i == num - 1) {
                    var len: Int
                    // Only the last chunk can be short: in the 2500/1024 case it holds 452 bytes,
                    // while an exact multiple keeps it at count.
                    if (data.size % count == 0) len = count else len = data.size % count
                    sub = ByteArray(len)
                    System.arraycopy(data, i * count, sub, 0, len)
                } else {
                    sub = ByteArray(count)
                    System.arraycopy(data, i * count, sub, 0, count)
                }
                // The queue is FIFO, so polling it yields the chunks in data order.
                list.offer(sub)
            }
        }
        return list
    }
}
