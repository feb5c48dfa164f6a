/*
 * Splits a byte array into a FIFO queue of chunks to be written one after another. It uses the
 * same round-up split as OtaUtil.splitByte but defaults to 20 bytes per chunk.
 */
package net.talritor.lib_ble.utils

import java.util.LinkedList
import java.util.Queue
import kotlin.math.roundToInt

object SplitWriteUtil {

    fun splitByte(data: ByteArray, count: Int = 20): Queue<ByteArray> {
        val queue: Queue<ByteArray> = LinkedList()
        // With the default count, 50 bytes give num 3 and chunks of 20, 20 and 10 in order. Empty
        // data gives an empty queue.
        val num = if (data.size % count == 0) data.size / count else (data.size / count + 1).toFloat().roundToInt()
        if (num > 0) { //判断是否大于0
            for (j in 0 until num) {
                val b: ByteArray
                b=if (num == 1 || j == num - 1) { //最后一组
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
