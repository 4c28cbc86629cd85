// Stand-in for Firebase common-ktx (not served): the `Firebase` entry object that `Firebase.crashlytics` hangs on.
package com.google.firebase.ktx

object Firebase
