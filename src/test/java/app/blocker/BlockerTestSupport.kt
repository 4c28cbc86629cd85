package app.blocker

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.ApiClient
import com.selvetix.backend.LocalBackend
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in and points the app's base URL at it, for the tests of the blocking screens. */
class BackendRule : ExternalResource() {
    val backend = LocalBackend()

    override fun before() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start())
    }

    override fun after() {
        backend.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }
}

inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

/** Runs the main looper until [condition] holds (Room and the backend answer on other threads). */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
        Thread.sleep(20)
    }
}

/** All texts shown under [root], e.g. a snackbar's message in the activity's decor view. */
fun textsIn(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { textsIn(root.getChildAt(it)) }
    else -> emptyList()
}
