package app.blocker

import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browsers.UnsupportedBrowsersDialog
import app.ui.BatterySaverDialog
import app.ui2.todayDateKey
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import accountability.DialogSendRequestToParentPartner
import app.blocker.hardconfirmation.DialogHardConfirmation
import app.countdown.CountdownDialog
import app.customblock.CustomBlockDialog
import app.dao.UserSubscriptionDao
import app.message.CustomMessageDialog
import app.redirect.CustomRedirectDialog
import app.network.ApiService
import app.partner.UpgradeFragment
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import app.repository.isReturningUser
import app.uninstallprotection.UninstallProtectionDialog
import auth.signin.SignInFragment
import com.selvetix.R
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.ui.main.blocker.focus_mode.FocusModeActivity
import com.selvetix.ui.main.blocker.notification.NotificationsActivity
import com.selvetix.ui.main.blocker.premium.GoPremiumActivity
import com.selvetix.util.BlockingOption
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BlockingFragmentTest {
    @get:Rule
    val backendRule = BackendRule()

    private val prefs get() = koin<UserPreferences>()
    private lateinit var activity: AppCompatActivity

    private fun launch(): BlockingFragment {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BlockingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { true }
        return fragment
    }

    private fun BlockingOption.switch() = requireViewById<SwitchCompat>(R.id.switch_compat)

    private fun press(view: View) {
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        waitUntil { true }
    }

    private inline fun <reified T : Fragment> BlockingFragment.shown(): T {
        var found: T? = null
        waitUntil { childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.also { found = it } != null }
        return found!!
    }

    private fun startedActivity() = shadowOf(activity).nextStartedActivity

    /** A lifetime purchase on record makes the purchase refresh keep the user premium. */
    private fun makePremium() = runBlocking {
        koin<UserSubscriptionDao>().insert(UserSubscription(orderId = "GPA.1", productId = app.premium.lifetimeProductIds[0], type = "inapp"))
    }

    @Test
    fun bannersButtonsAndTheBadgeOpenTheirScreens() {
        val fragment = launch()
        with(fragment.binding) {
            assertEquals(View.VISIBLE, layoutAccessibilityOffLayout.visibility)
            turnOnAccessibilityButton.performClick()
            assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, startedActivity().action)
            premiumButton.performClick()
            assertEquals(GoPremiumActivity::class.java.name, startedActivity().component!!.className)
            userGuideButton.performClick()
            assertEquals(NotificationsActivity::class.java.name, startedActivity().component!!.className)
            buttonFocusMode.performClick()
            assertEquals(FocusModeActivity::class.java.name, startedActivity().component!!.className)
            countLayout.performClick()
        }
        fragment.shown<CustomBlockDialog>()
    }

    @Test
    fun aSwitchTurnsOnAtOnceButOffOnlyThroughConfirmationOrThePartner() {
        val fragment = launch()
        val shorts = fragment.binding.youtubeShortsOption.switch()
        press(shorts)
        waitUntil { prefs.getBoolean("KEY_IS_YOUTUBE_SHORTS_BLOCKED") }

        press(shorts)
        val hard = fragment.shown<DialogHardConfirmation>().requireDialog()
        assertTrue(shorts.isChecked)
        assertTrue(prefs.getBoolean("KEY_IS_YOUTUBE_SHORTS_BLOCKED"))
        // Without a partner the pledge shown must be typed out before the switch goes off.
        hard.requireViewById<EditText>(R.id.edit_text_message).setText(hard.requireViewById<TextView>(R.id.text_confirmation).text)
        hard.requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { !prefs.getBoolean("KEY_IS_YOUTUBE_SHORTS_BLOCKED") && !shorts.isChecked }

        press(shorts)
        waitUntil { prefs.getBoolean("KEY_IS_YOUTUBE_SHORTS_BLOCKED") }
        prefs.saveString("KEY_ACCOUNTABILITY_PARTNER", "friend@mail.example")
        press(shorts)
        val request = fragment.shown<DialogSendRequestToParentPartner>()
        assertTrue(textsIn(request.requireView()).any { "Turn OFF - Block YouTube Shorts" in it })
    }

    @Test
    fun premiumRowsSendNonPremiumUsersToThePremiumScreenAndOpenEditorsForPremiumUsers() {
        var fragment = launch()
        with(fragment.binding) {
            listOf(batterySaverOption, rebootOption, recentAppsOption, newlyInstalledOption, notificationPanelOption)
                .forEach { assertEquals(View.GONE, it.switch().visibility) }
            countdownOption.performClick()
        }
        assertEquals(GoPremiumActivity::class.java.name, startedActivity().component!!.className)

        makePremium()
        fragment = launch()
        waitUntil { prefs.isPremium && fragment.binding.rebootOption.switch().visibility == View.VISIBLE }
        fragment.binding.countdownOption.performClick()
        val countdown = fragment.shown<CountdownDialog>()
        countdown.binding.chipGroupTimes.findViewWithTag<View>(10).performClick()
        countdown.binding.saveButton.performClick()
        waitUntil { fragment.binding.countdownOption.subText.text.startsWith("10 ") }

        fragment.binding.customMessageOption.performClick()
        val message = fragment.shown<CustomMessageDialog>()
        message.binding.buttonSave.performClick()
        assertEquals("Please enter a message", message.binding.textInputLayout.error)
        message.binding.textInputLayout.editText!!.setText("Go outside")
        message.binding.buttonSave.performClick()
        waitUntil { fragment.binding.customMessageOption.subText.text.toString() == "Go outside" }

        fragment.binding.customRedirectOption.performClick()
        val redirect = fragment.shown<CustomRedirectDialog>()
        redirect.binding.textInputLayout.editText!!.setText("not a url")
        redirect.binding.buttonSave.performClick()
        assertEquals("Please enter a valid URL", redirect.binding.textInputLayout.error)
        redirect.binding.textInputLayout.editText!!.setText("https://example.org/focus")
        redirect.binding.buttonSave.performClick()
        waitUntil { fragment.binding.customRedirectOption.subText.text.toString() == "https://example.org/focus" }

        // Above 3 seconds the countdown needs the hard confirmation first.
        fragment.binding.countdownOption.performClick()
        fragment.shown<DialogHardConfirmation>()
    }

    @Test
    fun thePartnerButtonAddsRemovesOrConfirmsAsThePartnerIs() {
        var fragment = launch()
        fragment.binding.addButton.performClick()
        fragment.shown<SignInFragment>()

        prefs.putBoolean(PreferenceKeys.isLoggedInKey(), true)
        fragment = launch()
        fragment.binding.addButton.performClick()
        val add = fragment.shown<UpgradeFragment>()
        with(add.binding) {
            recyclerView.getChildAt(0).performClick()
            secondaryText.performClick()
            inputLayout.editText!!.setText("not an email")
            primaryText.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "Please enter valid email." }
            inputLayout.editText!!.setText("support@mail.example")
            primaryText.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "Please enter valid email" }
            inputLayout.editText!!.setText("friend@mail.example")
            primaryText.performClick()
        }
        waitUntil { prefs.getString("KEY_ACCOUNTABILITY_PARTNER") == "friend@mail.example" && !add.isAdded }

        fragment.binding.addButton.performClick()
        val request = fragment.shown<DialogSendRequestToParentPartner>()
        assertTrue(textsIn(request.requireView()).contains("Remove Accountability Partner"))

        prefs.saveString("KEY_ACCOUNTABILITY_PARTNER", "Myself")
        fragment = launch()
        fragment.binding.addButton.performClick()
        // For "Myself" every wrongly typed text costs one of the day's ten attempts.
        val hard = fragment.shown<DialogHardConfirmation>().requireDialog()
        hard.requireViewById<EditText>(R.id.edit_text_message).setText("wrong")
        hard.requireViewById<View>(R.id.button_confirm).performClick()
        assertEquals(9, prefs.getInt(todayDateKey() + "KEY_HARD_CONFIRMATION_ATTEMPTS_LEFT", 10))
    }

    @Test
    fun theBatterySaverAndUnsupportedBrowserSwitchesTurnOnOnlyThroughTheirDialogs() {
        makePremium()
        val fragment = launch()
        val battery = fragment.binding.batterySaverOption.switch()
        press(battery)
        var saver = fragment.shown<BatterySaverDialog>().requireDialog()
        saver.requireViewById<View>(R.id.button_confirm).performClick()
        assertEquals("Please follow the steps above and tick the box first", ShadowToast.getTextOfLatestToast())
        saver.requireViewById<View>(R.id.button_cancel).performClick()
        waitUntil { !battery.isChecked && fragment.childFragmentManager.fragments.none { it is BatterySaverDialog } }
        press(battery)
        saver = fragment.shown<BatterySaverDialog>().requireDialog()
        saver.requireViewById<CheckBox>(R.id.checkbox).isChecked = true
        saver.requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { prefs.getBoolean("KEY_IS_ULTRA_BATTERY_SAVER_BLOCKED") }

        val browsers = fragment.binding.unsupportedBrowsersOption.switch()
        press(browsers)
        var dialog = fragment.shown<UnsupportedBrowsersDialog>().requireDialog()
        waitUntil { dialog.requireViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 14 }
        dialog.requireViewById<View>(R.id.button_cancel).performClick()
        waitUntil { !browsers.isChecked && fragment.childFragmentManager.fragments.none { it is UnsupportedBrowsersDialog } }
        press(browsers)
        dialog = fragment.shown<UnsupportedBrowsersDialog>().requireDialog()
        dialog.requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { prefs.getBoolean("KEY_IS_UNSUPPORTED_BROWSERS_BLOCKED") && browsers.isChecked }
    }

    @Test
    fun uninstallProtectionNeedsAPartnerStartsThroughItsDialogAndShowsItsProgress() {
        var fragment = launch()
        val protection = fragment.binding.uninstallProtectionOption.switch()
        press(protection)
        assertEquals("Please add an accountability partner first.", ShadowToast.getTextOfLatestToast())
        assertFalse(protection.isChecked)

        prefs.saveString("KEY_ACCOUNTABILITY_PARTNER", "Myself")
        press(protection)
        val dialog = fragment.shown<UninstallProtectionDialog>()
        dialog.binding.nextButton.performClick()
        dialog.binding.acceptWarningButton.performClick()
        waitUntil { fragment.binding.uninstallProtectionOption.subText.text.toString() == "Completed days: 0.0/1" }

        // Two of seven days done: the progress shows, and a restart starts the seven days again.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        prefs.saveValue("KEY_UNINSTALL_PROTECTION_STARTED_AT", now - 2 * day)
        prefs.saveValue("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", now + 5 * day)
        fragment = launch()
        val progress = fragment.binding.uninstallProtectionOption.subText
        assertEquals("Completed days: 2.0/7", progress.text.toString())
        progress.performClick()
        val confirm = fragment.shown<app.ui.BottomDialogConfirmation>()
        confirm.requireView().requireViewById<View>(R.id.button_confirm).performClick()
        waitUntil { prefs.getLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT") - prefs.getLong("KEY_UNINSTALL_PROTECTION_STARTED_AT") == 7 * day }
        assertTrue(prefs.getLong("KEY_UNINSTALL_PROTECTION_STARTED_AT") >= now)
    }

    @Test
    fun theFirstRunTurnsAdultContentOnAndTagsTheDeviceOnce() {
        val fragment = launch()
        assertTrue(prefs.getBoolean("KEY_IS_PORN_BLOCKER_ENABLED"))
        assertTrue(prefs.isReturningUser())
        waitUntil { prefs.getBoolean("IS_ONESIGNAL_TAGS_UPDATED1") }
        assertTrue(com.onesignal.OneSignal.getTags().containsKey("device"))
        waitUntil { fragment.binding.adultContentOption.switch().isChecked }
    }

    @Test
    fun onlyAPurchaseTheServerValidatedMakesTheUserPremium() {
        prefs.putBoolean(PreferenceKeys.isLoggedInKey(), true)
        prefs.setPremium(true)
        launch()
        waitUntil { !prefs.isPremium }

        val token = "token-1"
        backendRule.backend.addPlayPurchase(token, "GPA.2", app.premium.subscriptionProductIds[2], "subs", System.currentTimeMillis() + 86_400_000L)
        com.android.billingclient.api.PlayBillingStandIn.addPurchase(
            "subs",
            com.android.billingclient.api.Purchase("""{"orderId":"GPA.2","purchaseToken":"$token","productId":"${app.premium.subscriptionProductIds[2]}","purchaseState":1,"acknowledged":true}""", "")
        )
        try {
            launch()
            waitUntil(10_000) { prefs.isPremium }
            assertEquals("GPA.2", runBlocking { koin<ApiService>().getSubscriptions() }!!.single().orderId)
        } finally {
            com.android.billingclient.api.PlayBillingStandIn.reset()
        }
    }
}
