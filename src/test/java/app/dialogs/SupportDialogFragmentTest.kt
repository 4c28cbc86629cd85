package app.dialogs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.UserDao
import app.dao.UserSubscriptionDao
import app.keywords.AppInfo
import app.preferences.UserPreferences
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.selvetix.R
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserSubscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SupportDialogFragmentTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var view: View

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signed in, the settings tab's support button opens the dialog. */
    private fun openSupport(subscription: UserSubscription) {
        runBlocking {
            koin<UserDao>().insert(User(id = 3, name = "Ann", email = "ann@example.com"))
            koin<UserSubscriptionDao>().insert(subscription)
        }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val settings = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        waitUntil { settings.viewModel.currentUser != null }
        settings.binding.fabAction.performClick()
        idle()
        view = (settings.childFragmentManager.fragments.single() as SupportDialogFragment).requireView()
    }

    private fun click(id: Int): Intent? {
        view.findViewById<View>(id)!!.performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun body() = click(R.id.button_email_us)!!.getStringExtra(Intent.EXTRA_TEXT)!!

    private fun chip(text: String) = view.findViewById<ChipGroup>(R.id.chip_group)!!.let { group ->
        (0 until group.childCount).map { group.getChildAt(it) as Chip }.single { it.text.toString() == text }
    }

    @Test
    fun emailUsNeedsASubjectThenSendsItWithTheAccountDetailsAndTheLinksOpen() {
        koin<UserPreferences>().putString("KEY_ACCOUNTABILITY_PARTNER", "pat@example.com")
        openSupport(UserSubscription(orderId = "o1", type = "manual_subs", expiryTimeMillis = System.currentTimeMillis() + 86_400_000))
        val group = view.findViewById<ChipGroup>(R.id.chip_group)!!
        assertEquals(listOf("Account related", "Premium related \u2655", "Feedback/Suggestion", "New feature request", "Bug/issue report", "Other"),
            (0 until group.childCount).map { (group.getChildAt(it) as Chip).text.toString() })

        assertNull(click(R.id.button_email_us))
        assertEquals("Please choose a subject", ShadowToast.getTextOfLatestToast())

        chip("Bug/issue report").performClick()
        waitUntil { body().contains("Premium") }
        val mail = click(R.id.button_email_us)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("support@helpdesk.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Bug/issue report", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Email: ann@example.com\nApp version: 1.2.62\nLanguage: ${Locale.getDefault().displayLanguage}" +
            "\nPremium: ad\nAccountability Partner: pat@example.com\nDevice: ${AppInfo.getDeviceInfo()}" +
            "\n----------------------------\nMy Query: ", mail.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", click(R.id.button_yt_channel)!!.dataString)
        assertEquals("https://www.instagram.com/example_account/", click(R.id.button_instagram)!!.dataString)
    }

    @Test
    fun premiumMarkerFollowsTheActiveSubscriptionAndALapsedOneIsLeftOut() {
        val plan = UserSubscription(orderId = "o2", type = "subs", expiryTimeMillis = System.currentTimeMillis() + 86_400_000)
        openSupport(plan)
        chip("Other").performClick()
        waitUntil { body().contains("\nPremium: se\n") }
        // No partner: no partner line.
        assertFalse(body().contains("Accountability Partner"))

        runBlocking { koin<UserSubscriptionDao>().upsertAll(listOf(plan.copy(expiryTimeMillis = 1000))) }
        waitUntil { !body().contains("Premium") }
    }
}
