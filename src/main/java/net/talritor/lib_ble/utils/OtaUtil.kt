/*
 * Helpers that load a whole file into memory and cut byte arrays into pieces. getOtaPack returns
 * one fixed 1024-byte block chosen by a 1-based index and pads the tail with 0x1A. splitByte
 * queues variable-size chunks in order, and only the last chunk may be shorter. No state is kept
 * between calls, so they can be called in any order.
 */
package net.talritor.lib_ble.utils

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
     * 将文件内容转化为字节流
     */
    fun fileToByteArray(mContext: Context, filePath: String): ByteArray? {
        // Reads in 1024-byte steps until read returns -1. A missing file or any I/O error yields
        // null, and the finally block closes the stream even when a read throws.
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            val `in` = FileInputStream(file)
            try {
                val bos = ByteArrayOutputStream()
                val temp = ByteArray(1024)
                var len: Int
                while (`in`.read(temp).also { len = it } != -1) {
                    bos.write(temp, 0, len)
                }
                val b = bos.toByteArray()
                bos.close()
                return b
            } finally {
                `in`.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 分包
     */
    fun getOtaPack(b: ByteArray?, index: Int): ByteArray? {
        // Null or empty input returns null instead of a block made only of padding.
        if (b == null || b.size == 0) {
            return null
        }

        // Copies positions (index - 1) * 1024 through index * 1024 - 1. For a 1500-byte array and
        // index 2, that is 476 real bytes followed by 548 bytes of 0x1A.
        val pack = ByteArray(1024)
        var i = (index - 1) * 1024
        var j = 0
        while (i < index * 1024) {
            if (i < b.size)
                pack[j] = b[i]
            else
                pack[j] = 0x1A
            i++
            j++
        }
        return pack
    }

    fun splitByte(data: ByteArray, count: Int): Queue<ByteArray> {
        val queue: Queue<ByteArray> = LinkedList()
        // num is the chunk count rounded up, so 45 bytes with count 20 gives 3. Empty data gives 0
        // and an empty queue, and count must be non-zero or the modulo throws.
        val num = if (data.size % count == 0) data.size / count else (data.size / count + 1).toFloat().roundToInt()
        if (num > 0) { //判断是否大于0
            for (j in 0 until num) {
                val b: ByteArray
                b=if (num == 1 || j == num - 1) { //最后一组
                    // The last chunk holds the remainder, or a full count when the size divides
                    // evenly: 45 split by 20 leaves 5.
                    val other = if (data.size % count == 0) count else data.size % count
                    ByteArray(other).also { System.arraycopy(data, j * count, it, 0, other) }
                } else {
                    ByteArray(count).also { System.arraycopy(data, j * count, it, 0, count) }
                }
                queue.offer(b)
            }
        }
        return queue
    }
}
