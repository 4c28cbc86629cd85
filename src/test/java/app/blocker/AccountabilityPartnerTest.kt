package app.blocker

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.blocker.hardconfirmation.DialogHardConfirmation
import app.dao.UserDao
import app.network.ApiService
import app.partner.AccountabilityPartnerDialog
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import com.selvetix.R
import com.selvetix.data.db.entities.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The partner icon of the Blocking tab and BlockingViewModel.updateAccountabilityPartner. */
@RunWith(RobolectricTestRunner::class)
class AccountabilityPartnerTest {
    @get:Rule
    val backendRule = BackendRule()

    private val prefs get() = koin<UserPreferences>()

    private fun launch(): BlockingFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BlockingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { true }
        return fragment
    }

    private inline fun <reified T : androidx.fragment.app.Fragment> BlockingFragment.shown(): T {
        var found: T? = null
        waitUntil { childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.also { found = it } != null }
        return found!!
    }

    /** The server keeps a partner while it accepts a request for one. */
    private fun serverHasPartner() = runCatching {
        runBlocking { koin<ApiService>().sendChildToParentRequest(3, "probe", null, null) }
    }.isSuccess

    @Test
    fun myselfIsClearedOnTheServerAndLocallyAfterTheTimedConfirmationButTeamOnlyBySupport() {
        prefs.putBoolean(PreferenceKeys.LOGGED_IN, true)
        prefs.putInt("KEY_HARD_CONFIRMATION_TIMER_SECONDS", 2)
        val fragment = launch()
        fragment.binding.addButton.performClick()
        val add = fragment.shown<AccountabilityPartnerDialog>()
        add.binding.recyclerView.getChildAt(1).performClick()
        add.binding.secondaryText.performClick()
        waitUntil { prefs.getString("KEY_ACCOUNTABILITY_PARTNER") == "Myself" && !add.isAdded }
        assertTrue(serverHasPartner())

        fragment.binding.addButton.performClick()
        val hard = fragment.shown<DialogHardConfirmation>().requireDialog()
        hard.requireViewById<EditText>(R.id.edit_text_message).setText(hard.requireViewById<TextView>(R.id.text_confirmation).text)
        // Typing starts the timer; finishing with more than half of it left counts as pasted.
        waitUntil { hard.requireViewById<TextView>(R.id.text_timer).text.endsWith("01") }
        hard.requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { prefs.getString("KEY_ACCOUNTABILITY_PARTNER").isNullOrEmpty() }
        assertFalse(serverHasPartner())

        runBlocking { koin<ApiService>().updateAccountabilityPartner("Team") }
        prefs.saveString("KEY_ACCOUNTABILITY_PARTNER", "Team")
        fragment.binding.addButton.performClick()
        val team = fragment.shown<DialogHardConfirmation>().requireDialog()
        assertEquals(View.GONE, team.requireViewById<View>(R.id.layout_confirmation).visibility)
        team.requireViewById<View>(R.id.button_okay).performClick()
        waitUntil { fragment.childFragmentManager.fragments.none { it is DialogHardConfirmation } }
        assertEquals("Team", prefs.getString("KEY_ACCOUNTABILITY_PARTNER"))
        assertTrue(serverHasPartner())
    }

    @Test
    fun theUsersOwnAddressIsRefusedAndAFailedServerCallKeepsThePartner() {
        prefs.putBoolean(PreferenceKeys.LOGGED_IN, true)
        runBlocking { koin<UserDao>().insert(User(id = 1, name = "Me", email = "me@mail.example")) }
        val fragment = launch()
        waitUntil { fragment.viewModel.currentUser?.email == "me@mail.example" }
        fragment.binding.addButton.performClick()
        val add = fragment.shown<AccountabilityPartnerDialog>()
        with(add.binding) {
            recyclerView.getChildAt(0).performClick()
            secondaryText.performClick()
            inputLayout.editText!!.setText("me@mail.example")
            primaryText.performClick()
            val ownAddress = "Please enter your friend's email (not yourself)"
            waitUntil { ShadowToast.getTextOfLatestToast() == ownAddress }
            assertTrue(prefs.getString("KEY_ACCOUNTABILITY_PARTNER").isNullOrEmpty())
            assertFalse(serverHasPartner())

            backendRule.backend.stop()
            inputLayout.editText!!.setText("friend@mail.example")
            primaryText.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() != ownAddress }
        }
        assertTrue(prefs.getString("KEY_ACCOUNTABILITY_PARTNER").isNullOrEmpty())
        assertTrue(add.isAdded)
    }
}
