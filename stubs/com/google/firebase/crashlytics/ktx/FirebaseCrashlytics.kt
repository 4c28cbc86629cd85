// Stand-in for Firebase Crashlytics ktx (not served): `Firebase.crashlytics` (Java: `FirebaseCrashlyticsKt.getCrashlytics`).
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.instance
