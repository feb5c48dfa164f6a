/*
 * Runs BaseRepository.handleResponse under Robolectric. Code 0 becomes ApiResult.Success with the
 * response data, and any other code becomes an ApiResult.Error carrying that code and message.
 * Codes 800 to 805 also post on the NO_LOGIN event bus key before the error is returned.
 */
package net.talritor.lib_network

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application: the app's onCreate (Koin start) is not needed here.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseRepositoryTest {

    private val repository = BaseRepository()

    /**
     * handleResponse suspends, so each call blocks the test thread until it returns.
     */
    private fun <T> handle(response: BaseResponse<T>) = runBlocking { repository.handleResponse(response) }

    @Test
    fun codeZeroIsSuccessWithTheData() {
        assertEquals(ApiResult.Success("data"), handle(BaseResponse(0, "ok", "data")))
        assertEquals(ApiResult.Success(null), handle(BaseResponse<String?>(0, "ok", null)))
    }

    @Test
    fun otherCodeIsErrorWithCodeAndMessage() {
        val exception = (handle(BaseResponse(500, "server busy", "data")) as ApiResult.Error).exception
        assertEquals(500, exception.errCode)
        assertEquals("server busy", exception.message)
    }

    @Test
    fun codes800To805PostNoLoginAndStillReturnTheError() {
        val posted = mutableListOf<String>()
        val observer = Observer<String> { posted += it }
        LiveEventBus.get<String>("NO_LOGIN").observeForever(observer)
        try {
            // 799 and 806 sit just outside the range, and 1 is far from it.
            for (code in listOf(799, 800, 803, 805, 806, 1)) {
                posted.clear()
                val result = handle(BaseResponse(code, "m$code", Unit)) as ApiResult.Error
                // Bus events reach the observer through the main looper, so the looper is drained
                // before posted is read.
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals("code $code", if (code in 800..805) listOf("NO_LOGIN") else emptyList<String>(), posted)
                assertEquals(code, result.exception.errCode)
                assertEquals("m$code", result.exception.msg)
            }
        } finally {
            // Removed so that later tests do not collect events into this list.
            LiveEventBus.get<String>("NO_LOGIN").removeObserver(observer)
        }
    }
}
