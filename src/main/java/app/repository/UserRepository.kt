/*
 * Wraps the database, stored preferences and the API for user data: remote calls go through
 * safeApiCall from BaseRepository, while local reads come straight from the user DAO.
 */
package app.repository

import app.network.ApiService
import app.preferences.UserPreferences
import com.selvetix.data.db.AppDatabase
import com.selvetix.data.db.entities.User
import com.selvetix.data.model.UpdateSettingsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class UserRepository(
    private val db: AppDatabase,
    private val userPreferences: UserPreferences,
    private val api: ApiService
) : BaseRepository() {

    fun clearDatabase() {
        // Launches on a new IO scope and returns at once, so callers cannot wait for the tables to
        // be cleared.
        CoroutineScope(Dispatchers.IO).launch {
            db.clearAllTables()
        }
    }

    suspend fun fetchAndSaveUserPreferences() {
        safeApiCall {
            val preferences = api.fetchPreferences()
            userPreferences.save(preferences)
        }
    }

    fun observeUser(): Flow<User> {
        return db.userDao().observeUser()
    }

    suspend fun updateUserSettings(settings: String): UpdateSettingsResponse =
        safeApiCall { api.updateSettings(settings) }
}
