package app.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the [ApiService]. The base URL is a setting: the system property [BASE_URL_PROPERTY], else the app's host. */
object ApiClient {
    const val BASE_URL_PROPERTY = "selvetix.api.baseUrl"
    const val DEFAULT_BASE_URL = "https://api.backend.example/"

    fun create(baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL): ApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
