package app.repository

import app.network.ApiService
import com.selvetix.data.model.GenericResponse
import com.selvetix.data.model.PreferenceData

class BlockerRepository(private val api: ApiService) : BaseRepository() {

    /**
     * Failures reach the caller as ApiException carrying the server's message.
     */
    suspend fun saveUserPreferencesOnServer(preferences: List<PreferenceData>) =
        safeApiCall {
            api.saveUserPreferences(preferences)
        }

}
