package auth.signin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.selvetix.R
import app.blocker.BackendRule
import com.selvetix.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInFragmentTest {
    @get:Rule
    val rule = BackendRule()

    @Before
    fun registerAccount() {
        rule.backend.registerGoogleAccount("token-bob", "bob@example.com", "Bob")
    }

    @Test
    fun dialogSignsInShowsTheServerMessageAndOpensMain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SignInFragment()
        dialog.showNow(activity.supportFragmentManager, "signIn")
        val progress = dialog.requireView().findViewById<View>(R.id.progressBar)!!
        assertEquals("Sign in to your account", dialog.requireView().findViewById<TextView>(R.id.text_title)!!.text.toString())
        val privacy = dialog.requireView().findViewById<TextView>(R.id.text_privacy_policy)!!.text as Spanned
        assertEquals("https://vendor.example/privacy/", privacy.getSpans(0, privacy.length, URLSpan::class.java).single().url)
        dialog.requireView().findViewById<View>(R.id.button_login_with_google)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(progress.isShown)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "token-bob"))

        var started: Intent? = null
        repeat(250) { if (started == null) { shadowOf(Looper.getMainLooper()).idle(); started = shadowOf(activity).nextStartedActivity; Thread.sleep(20) } }
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertEquals("Signed in as bob@example.com", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun closeDismissesTheDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SignInFragment()
        dialog.showNow(activity.supportFragmentManager, "signIn")
        dialog.requireView().findViewById<View>(R.id.button_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
