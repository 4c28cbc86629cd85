package app.install

import android.content.Context
import app.preferences.BlockedAppInfo
import app.preferences.UserPreferences
import org.koin.java.KoinJavaComponent

/** Removes the app's local files (the cache, e.g. exported logs) before logout or uninstall. */
object AppDataCleaner {
    @JvmStatic
    fun clean(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Whether the app's settings pages are protected: uninstall protection is on. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        BlockedAppInfo.isEnabled(KoinJavaComponent.get(UserPreferences::class.java), context)
}
