package app.preferences

import android.content.Context
import android.content.SharedPreferences
import com.selvetix.data.model.PreferenceData

/**
 * The key/value part of [UserPreferences], kept in one SharedPreferences file.
 */
open class PreferenceStore(context: Context) {

    protected val prefs: SharedPreferences =
        context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun getString(key: String, default: String? = null): String? = prefs.getString(key, default)

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun put(key: String, value: Boolean) = putBoolean(key, value)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun saveString(key: String, value: String?) = putString(key, value)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun setLong(key: String, value: Long) = putLong(key, value)

    fun saveValue(key: String, value: Long) = putLong(key, value)

    fun clear() = prefs.edit().clear().apply()

    /** Stores each entry under its key, as the type its `type` names ("Long", "Boolean", "Int", else String). */
    fun savePreferences(preferences: List<PreferenceData>?) {
        val editor = prefs.edit()
        preferences?.forEach {
            when (it.type) {
                "Long" -> editor.putLong(it.key, it.value.toLong())
                "Boolean" -> editor.putBoolean(it.key, it.value.toBoolean())
                "Int" -> editor.putInt(it.key, it.value.toInt())
                else -> editor.putString(it.key, it.value)
            }
        }
        editor.apply()
    }

    fun save(preferences: List<PreferenceData>?) = savePreferences(preferences)

    fun update(preferences: List<PreferenceData>?) = savePreferences(preferences)
}
