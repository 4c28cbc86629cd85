// Stand-in for Firebase Crashlytics (not served): records exceptions, custom keys and the user id locally and
// writes them to the log; nothing is sent anywhere.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    val recordedExceptions: MutableList<Throwable> = mutableListOf()
    val customKeys: MutableMap<String, String> = mutableMapOf()
    @Volatile
    var recordedUserId: String? = null
        private set

    fun recordException(throwable: Throwable) {
        synchronized(this) { recordedExceptions.add(throwable) }
        Log.w(TAG, "recordException", throwable)
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(this) { customKeys[key] = value }
        Log.i(TAG, "setCustomKey $key=$value")
    }

    fun setUserId(id: String) {
        recordedUserId = id
        Log.i(TAG, "setUserId $id")
    }

    companion object {
        private const val TAG = "Crashlytics"

        @JvmStatic
        val instance = FirebaseCrashlytics()
    }
}
