/*
 * Runs API calls on the IO dispatcher and turns every thrown Throwable into an ApiException that
 * carries a message for the caller.
 */
package app.repository

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.EOFException
import java.net.UnknownHostException

abstract class BaseRepository {

    /**
     * Yields the "message" field of a JSON error body, or null when the body is absent, is not
     * valid JSON or lacks that field.
     */
    private fun getErrorMessage(errorBody: ResponseBody?): String? =
        runCatching {
            JSONObject(errorBody!!.string()).getString("message")
        }.getOrNull()

    suspend fun <T> safeApiCall(
        apiCall: suspend () -> T
    ): T = withContext(Dispatchers.IO) {
        try {
            apiCall.invoke()
        } catch (throwable: Throwable) {
            Log.d("BaseRepository", "asyncCall: $throwable")
            when (throwable) {
                is HttpException -> {
                    // Prefers the server's own message from the error body and falls back to
                    // HttpException's status message when the body gives none.
                    val errorMessage = throwable.response()?.errorBody()
                        ?.let { getErrorMessage(it) }
                        ?: throwable.message()
                    throw ApiException(errorMessage)
                }
                is EOFException -> throw ApiException("لطفاً بعداً دوباره امتحان کنید")
                is UnknownHostException -> throw ApiException("عدم اتصال شبکه")
                // Hide the API host name from the message passed on
                else -> throw ApiException(
                    throwable.message?.replace(
                        "api.backend.example",
                        "host"
                    ) ?: throwable.localizedMessage
                )
            }
        }
    }
}
