package com.selvetix.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.preferences.UserPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.selvetix.R
import app.blocker.BackendRule
import com.selvetix.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
    @get:Rule
    val rule = BackendRule()
    private val prefs by lazy { UserPreferences(RuntimeEnvironment.getApplication()) }

    @Before
    fun registerAccount() {
        rule.backend.registerGoogleAccount("token-ann", "ann@example.com", "Ann")
    }

    /** Taps "sign in with Google" and answers the account picker with [result]. */
    private fun signIn(resultCode: Int, idToken: String?): Activity {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_login_with_google)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, shadowOf(activity).nextStartedActivity.action)
        shadowOf(activity).receiveResult(picker, resultCode, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken))
        return activity
    }

    private fun awaitStart(activity: Activity): Intent? {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun googleSignInStoresTheSessionAndOpensMain() {
        val activity = signIn(Activity.RESULT_OK, "token-ann")
        val privacy = activity.findViewById<TextView>(R.id.text_privacy_policy)!!.text as Spanned
        assertEquals("Privacy policy", privacy.toString())
        assertEquals("https://vendor.example/privacy/", privacy.getSpans(0, privacy.length, URLSpan::class.java).single().url)
        val started = awaitStart(activity)
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        repeat(250) { if (!prefs.isLoggedIn()) Thread.sleep(20) }
        assertTrue(prefs.isLoggedIn())
        assertTrue(prefs.getUserId() > 0)
        assertTrue(prefs.getString("KEY_LOGIN_TIME") != null)
    }

    @Test
    fun failedOrCancelledSignInStaysWithItsMessage() {
        val refused = signIn(Activity.RESULT_OK, "unknown-token")
        assertNull(awaitStart(refused))
        assertEquals("Invalid Google ID token", ShadowToast.getTextOfLatestToast())

        val cancelled = signIn(Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(cancelled).nextStartedActivity)
        assertEquals("Sign-in failed or was cancelled.", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isLoggedIn())
    }

    @Test
    fun skipRemembersTheChoiceAndOpensMain() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        assertTrue(prefs.isAuthSkipped())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
