/*
 * Adds or removes a blocklist entry for an app package using the Koin-injected repository and
 * preferences. Each call starts its own IO coroutine and returns at once, so callers get no result
 * or error back.
 */
package app.install

import app.repository.UserBlocklistRepository
import com.selvetix.data.db.entities.UserBlockedItem
import app.preferences.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DIHelper : KoinComponent {

    private val repository: UserBlocklistRepository by inject()
    val settings: UserPreferences by inject()

    fun blockNewlyInstalledApp(pkgName: String, appName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val profileId = settings.userId
            // 5 is the item type stored for apps
            val item = UserBlockedItem(profileId, appName, pkgName, 5)
            // Any failure from save is caught and dropped, so the caller never learns whether the
            // app was blocked.
            runCatching { repository.save(listOf(item)) }
        }
    }

    fun deleteNewlyInstalledApp(pkgName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Does nothing when no stored item matches this package name with type 5.
            val item = repository.findItem(pkgName, 5) ?: return@launch
            runCatching { repository.deleteAll(listOf(item)) }
        }
    }
}
