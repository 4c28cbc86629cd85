package app.install

import android.content.Context

/** Removes the app's local files (the cache, e.g. exported logs) before logout or uninstall. */
object AppDataCleaner {
    @JvmStatic
    fun clean(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
