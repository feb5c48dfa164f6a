package net.talritor.bluetti_cn.sdk.qr

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.camera.CameraManager
import com.google.zxing.common.HybridBinarizer
import net.talritor.bluetti_cn.ui.device.DeviceScanActivity
import java.util.EnumMap

/**
 * Drives the QR scan of [DeviceScanActivity]: asks the camera for preview frames, decodes each on
 * a decode thread, and on the main thread either hands the first code found to
 * activity.handleDecode or asks for the next frame.
 *
 * @param decodeFormats the formats to look for; null looks for every format ZXing reads
 * @param characterSet the text encoding of the codes; null lets ZXing guess
 */
class CaptureActivityHandler(
    private val activity: DeviceScanActivity,
    decodeFormats: Collection<BarcodeFormat>?,
    characterSet: String?
) : Handler(Looper.getMainLooper()) {

    private enum class State { PREVIEW, SUCCESS, DONE }

    private val decodeThread = HandlerThread("qr-decode").apply { start() }
    private val decodeHandler: Handler
    private var state = State.SUCCESS

    init {
        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        if (!decodeFormats.isNullOrEmpty()) hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
        if (characterSet != null) hints[DecodeHintType.CHARACTER_SET] = characterSet
        val reader = MultiFormatReader().apply { setHints(hints) }
        decodeHandler = DecodeHandler(decodeThread.looper, reader, this)
        CameraManager.get().startPreview()
        restartPreviewAndDecode()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            DECODE_SUCCEEDED -> {
                // Anything that arrives after quitSynchronously is dropped.
                if (state != State.PREVIEW) return
                state = State.SUCCESS
                @Suppress("UNCHECKED_CAST")
                val decoded = msg.obj as Pair<Result, Bitmap>
                activity.handleDecode(decoded.first, decoded.second)
            }
            DECODE_FAILED -> {
                if (state != State.PREVIEW) return
                // No code in that frame: ask for the next one.
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE)
            }
        }
    }

    private fun restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE)
            activity.drawViewfinder()
        }
    }

    /**
     * Stops the preview and the decode thread, and waits (at most half a second) for a decode in
     * progress to end. No result reaches the activity afterwards.
     */
    fun quitSynchronously() {
        state = State.DONE
        CameraManager.get().stopPreview()
        decodeHandler.removeCallbacksAndMessages(null)
        decodeThread.quit()
        try {
            decodeThread.join(500L)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        removeMessages(DECODE_SUCCEEDED)
        removeMessages(DECODE_FAILED)
    }

    /**
     * Runs on the decode thread: reads a code from each frame the camera sends.
     */
    private class DecodeHandler(
        looper: Looper,
        private val reader: MultiFormatReader,
        private val resultHandler: CaptureActivityHandler
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what != DECODE) return
            val frame = msg.obj as? Bitmap ?: return
            val width = msg.arg1
            val height = msg.arg2
            val result = decode(frame, width, height)
            if (result != null) {
                // The code goes with the frame it was read from.
                Message.obtain(resultHandler, DECODE_SUCCEEDED, Pair(result, frame)).sendToTarget()
            } else {
                Message.obtain(resultHandler, DECODE_FAILED).sendToTarget()
            }
        }

        private fun decode(frame: Bitmap, width: Int, height: Int): Result? {
            if (width <= 0 || height <= 0) return null
            val pixels = IntArray(width * height)
            frame.getPixels(pixels, 0, width, 0, 0, width, height)
            val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
            return try {
                reader.decodeWithState(bitmap)
            } catch (e: ReaderException) {
                null
            } finally {
                reader.reset()
            }
        }
    }

    companion object {
        private const val DECODE = 1
        private const val DECODE_SUCCEEDED = 2
        private const val DECODE_FAILED = 3
    }
}
