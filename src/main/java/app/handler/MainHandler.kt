package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

/**
 * Holds no state other than an unused Choreographer field; handlers come from createHandler.
 */
object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Wraps an asynchronous handler on the main looper, or is null if it could not be created.
     */
    val mainHandler: HandlerDispatcher? = runCatching { createHandler(Looper.getMainLooper(), async = true).asCoroutineDispatcher() }.getOrNull()

    /**
     * Creates a handler for the given looper.
     * @param looper The looper to be used by the handler.
     * @param async Whether the handler should be asynchronous.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler = when {
        !async -> Handler(looper)
        // From API 28 the async handler comes from the static createAsync factory, called by
        // reflection.
        Build.VERSION.SDK_INT >= 28 ->
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        else -> {
            // Older releases only offer the async variant through a hidden constructor
            val constructor: Constructor<Handler> = try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
            } catch (e: NoSuchMethodException) {
                // Without the hidden constructor, a plain synchronous handler is returned instead.
                return Handler(looper)
            }
            // A null callback with true builds an asynchronous handler on the given looper.
            constructor.newInstance(looper, null, true)
        }
    }
}
