package app.repository

import app.network.ApiClient
import com.selvetix.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.EOFException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {

    private val repository = object : BaseRepository() {}

    private fun messageOf(call: suspend () -> Any) = runBlocking {
        try {
            repository.safeApiCall(call)
            null
        } catch (e: ApiException) {
            e.message
        }
    }

    @Test
    fun safeApiCallMapsErrors() {
        val backend = LocalBackend()
        val api = ApiClient.create(backend.start())
        try {
            // an HTTP error carries the server's {"message"}
            assertEquals("Invalid code", messageOf { api.updateSettings("123") })
        } finally {
            backend.stop()
        }
        assertEquals("لطفاً بعداً دوباره امتحان کنید", messageOf { throw EOFException() })
        assertEquals("عدم اتصال شبکه", messageOf { throw UnknownHostException("api.backend.example") })
        // anything else keeps its message, with the API host hidden
        assertEquals("timeout calling host", messageOf { throw IllegalStateException("timeout calling api.backend.example") })
    }
}
