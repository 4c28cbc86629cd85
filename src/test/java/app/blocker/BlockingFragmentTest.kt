package app.blocker

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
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
import app.dao.NotificationDao
import app.dao.UserDao
import app.dao.UserSubscriptionDao
import app.message.CustomMessageDialog
import app.redirect.CustomRedirectDialog
import app.network.ApiService
import app.partner.AccountabilityPartnerDialog
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import app.repository.isReturningUser
import app.uninstallprotection.UninstallProtectionDialog
import background.guide.BackgroundGuideFragment
import auth.signin.SignInFragment
import com.onesignal.OneSignal
import com.selvetix.R
import com.selvetix.data.db.entities.Notification
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.ui.main.blocker.focus_mode.FocusModeActivity
import com.selvetix.ui.main.blocker.notification.NotificationsActivity
import com.selvetix.ui.main.blocker.premium.GoPremiumActivity
import com.selvetix.util.BlockingOption
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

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

    private fun typeThePledge(dialog: android.app.Dialog) {
        dialog.requireViewById<EditText>(R.id.edit_text_message).setText(dialog.requireViewById<TextView>(R.id.text_confirmation).text)
        dialog.requireViewById<View>(R.id.button_confirm).performClick()
    }

    /** A lifetime purchase on record makes the purchase refresh keep the user premium. */
    private fun makePremium() = runBlocking {
        koin<UserSubscriptionDao>().insert(UserSubscription(orderId = "GPA.1", productId = app.premium.lifetimeProductIds[0], type = "inapp"))
    }

    @Test
    fun bannersButtonsAndTheBadgeOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        prefs.saveString("KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE", "Go outside")
        val prompted = OneSignal::class.java.getDeclaredField("pushPromptRequested").apply { isAccessible = true }
        prompted.setBoolean(null, false)
        val fragment = launch()
        with(fragment.binding) {
            assertEquals(View.VISIBLE, layoutAccessibilityOffLayout.visibility)
            assertEquals(View.VISIBLE, layoutPushNotification.visibility)
            allowPushButton.performClick()
            assertTrue(prompted.getBoolean(null))
            assertEquals(View.GONE, countLayout.visibility)
            runBlocking { koin<NotificationDao>().insert(Notification(id = "n1", title = "Request")) }
            waitUntil { countLayout.visibility == View.VISIBLE && countText.text.toString() == "1" }
            turnOnAccessibilityButton.performClick()
            assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, startedActivity().action)
            premiumButton.performClick()
            assertEquals(GoPremiumActivity::class.java.name, startedActivity().component!!.className)
            assertEquals("Notifications", userGuideButton.text.toString())
            userGuideButton.performClick()
            assertEquals(NotificationsActivity::class.java.name, startedActivity().component!!.className)
            buttonFocusMode.performClick()
            assertEquals(FocusModeActivity::class.java.name, startedActivity().component!!.className)
            fragment.requireView().requireViewById<TextView>(R.id.button_background_guide).apply { assertEquals("Background guide", text.toString()) }.performClick()
            countLayout.performClick()
        }
        assertSame(fragment.viewModel, fragment.shown<BackgroundGuideFragment>().viewModel)
        val shown = textsIn(fragment.shown<CustomBlockDialog>().requireView())
        assertTrue(shown.containsAll(listOf("Go outside", "-", "0 \u062b\u0627\u0646\u06cc\u0647")))
    }

    @Test
    fun aSwitchTurnsOnAtOnceButOffOnlyThroughConfirmationOrThePartner() {
        val fragment = launch()
        with(fragment.binding) {
            mapOf(imageVideoSearchOption to "KEY_IS_IMG_VID_SEARCH_BLOCKED", instagramReelsOption to "KEY_IS_INSTAGRAM_REELS_BLOCKED",
                instagramSearchOption to "KEY_IS_INSTAGRAM_SEARCH_BLOCKED", telegramOption to "KEY_IS_TELEGRAM_SEARCH_BLOCKED",
                snapchatOption to "KEY_IS_SNAPCHAT_STORIES_BLOCKED").forEach { (option, key) ->
                press(option.switch())
                waitUntil { prefs.getBoolean(key) }
            }
        }
        val shorts = fragment.binding.youtubeShortsOption.switch()
        press(shorts)
        waitUntil { prefs.getBoolean("KEY_IS_YOUTUBE_SHORTS_BLOCKED") }

        press(shorts)
        val hard = fragment.shown<DialogHardConfirmation>().requireDialog()
        assertTrue(shorts.isChecked)
        assertTrue(prefs.getBoolean("KEY_IS_YOUTUBE_SHORTS_BLOCKED"))
        // Without a partner the pledge shown must be typed out before the switch goes off.
        typeThePledge(hard)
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
            listOf(batterySaverOption, rebootOption, recentAppsOption, newlyInstalledOption, notificationPanelOption,
                countdownOption, customRedirectOption, customMessageOption).forEach { assertEquals(View.GONE, it.switch().visibility) }
            assertEquals("", customRedirectOption.subText.text.toString())
            listOf(batterySaverOption, rebootOption, recentAppsOption, countdownOption, newlyInstalledOption,
                notificationPanelOption, customRedirectOption, customMessageOption).forEach {
                it.performClick()
                assertEquals(GoPremiumActivity::class.java.name, startedActivity().component!!.className)
            }
        }

        makePremium()
        fragment = launch()
        waitUntil { prefs.isPremium && fragment.binding.rebootOption.switch().visibility == View.VISIBLE }
        with(fragment.binding) {
            listOf(countdownOption, customRedirectOption, customMessageOption).forEach { assertEquals(View.GONE, it.switch().visibility) }
            mapOf(rebootOption to "KEY_IS_PHONE_REBOOT_BLOCKED", recentAppsOption to "KEY_IS_RECENT_APPS_SCREEN_BLOCKED",
                newlyInstalledOption to "KEY_IS_NEWLY_INSTALLED_APPS_BLOCKED", notificationPanelOption to "KEY_IS_NOTIFICATION_PANEL_BLOCKED")
                .forEach { (option, key) ->
                    press(option.switch())
                    waitUntil { prefs.getBoolean(key) }
                }
        }
        fragment.binding.countdownOption.performClick()
        val countdown = fragment.shown<CountdownDialog>()
        // The stored 0 s comes checked; unchecking it leaves nothing to save.
        countdown.binding.chipGroupTimes.findViewWithTag<View>(0).performClick()
        countdown.binding.saveButton.performClick()
        assertEquals("Please select the countdown seconds", ShadowToast.getTextOfLatestToast())
        countdown.binding.chipGroupTimes.findViewWithTag<View>(10).performClick()
        countdown.binding.saveButton.performClick()
        waitUntil { fragment.binding.countdownOption.subText.text.startsWith("10 ") }

        fragment.binding.customMessageOption.performClick()
        val message = fragment.shown<CustomMessageDialog>()
        message.binding.buttonSave.performClick()
        assertEquals("Please enter a message", message.binding.textInputLayout.error)
        val text = "Go outside and take a walk in the park"
        message.binding.textInputLayout.editText!!.setText(text)
        message.binding.buttonSave.performClick()
        waitUntil { fragment.binding.customMessageOption.subText.text.toString() == text.take(30) + "..." }

        fragment.binding.customRedirectOption.performClick()
        val redirect = fragment.shown<CustomRedirectDialog>()
        redirect.binding.textInputLayout.editText!!.setText("not a url")
        redirect.binding.buttonSave.performClick()
        assertEquals("Please enter a valid URL", redirect.binding.textInputLayout.error)
        redirect.binding.textInputLayout.editText!!.setText("https://example.org/focus")
        redirect.binding.buttonSave.performClick()
        waitUntil { fragment.binding.customRedirectOption.subText.text.toString() == "https://example.org/focus" }

        // Above 3 seconds the countdown opens only after the hard confirmation, or asks the partner.
        fragment.binding.countdownOption.performClick()
        typeThePledge(fragment.shown<DialogHardConfirmation>().requireDialog())
        fragment.shown<CountdownDialog>().dismiss()
        prefs.saveString("KEY_ACCOUNTABILITY_PARTNER", "friend@mail.example")
        fragment.binding.countdownOption.performClick()
        val request = fragment.shown<DialogSendRequestToParentPartner>()
        assertTrue(textsIn(request.requireView()).any { "Reset Blocked screen countdown" in it })
    }

    @Test
    fun thePartnerButtonAddsRemovesOrConfirmsAsThePartnerIs() {
        var fragment = launch()
        fragment.binding.addButton.performClick()
        fragment.shown<SignInFragment>()

        prefs.putBoolean(PreferenceKeys.LOGGED_IN, true)
        fragment = launch()
        fragment.binding.addButton.performClick()
        val add = fragment.shown<AccountabilityPartnerDialog>()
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
    fun uninstallProtectionNeedsAPartnerStartsThroughItsDialogShowsItsProgressAndEnds() {
        var fragment = launch()
        val protection = fragment.binding.uninstallProtectionOption.switch()
        press(protection)
        assertEquals("Please add an accountability partner first.", ShadowToast.getTextOfLatestToast())
        assertFalse(protection.isChecked)

        // A custom number of days is open to a signed-in user with a partner (the dialog's binding).
        runBlocking { koin<UserDao>().insert(User(id = 1, email = "me@mail.example")) }
        prefs.saveString("KEY_ACCOUNTABILITY_PARTNER", "Team")
        waitUntil { fragment.viewModel.currentUser != null }
        press(protection)
        with(fragment.shown<UninstallProtectionDialog>().binding) {
            assertTrue(customTimeChip.isShown && !customTimeInput.isShown)
            customTimeChip.performClick()
            assertTrue(customTimeInput.isShown)
            nextButton.performClick()
            assertEquals("Please enter the number of days", customTimeInput.error)
            customTimeInput.setText("3")
            nextButton.performClick()
            acceptWarningButton.performClick()
        }
        // The day's first tenth may show at once (remaining days are floored to one decimal).
        waitUntil { Regex("Completed days: 0\\.[01]/3").matches(fragment.binding.uninstallProtectionOption.subText.text) }
        // Off with no partner left: the pledge, then the expiry is 0.
        prefs.saveString("KEY_ACCOUNTABILITY_PARTNER", null)
        press(protection)
        typeThePledge(fragment.shown<DialogHardConfirmation>().requireDialog())
        waitUntil { prefs.getLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT") == 0L && !protection.isChecked }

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

        // Its end: past the expiry the progress goes and the tag says off; a start in the future ends it at once.
        prefs.saveValue("KEY_UNINSTALL_PROTECTION_STARTED_AT", now - 7 * day)
        prefs.saveValue("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", now - 1000)
        OneSignal.deleteTags(listOf("uninstall_protection"))
        fragment = launch()
        assertEquals(View.GONE, fragment.binding.uninstallProtectionOption.subText.visibility)
        assertFalse(fragment.binding.uninstallProtectionOption.switch().isChecked)
        assertEquals("off", OneSignal.getTags()["uninstall_protection"])
        prefs.saveValue("KEY_UNINSTALL_PROTECTION_STARTED_AT", now + day)
        prefs.saveValue("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", now + 3 * day)
        launch()
        assertTrue(prefs.getLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT") <= System.currentTimeMillis())
    }

    @Test
    fun theFirstRunTurnsAdultContentOnTellsOfUnsupportedBrowsersAndTagsTheDeviceOnce() {
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Main" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")), browser)
        OneSignal.deleteTags(listOf("device"))
        var fragment = launch()
        assertTrue(prefs.getBoolean("KEY_IS_PORN_BLOCKER_ENABLED"))
        assertTrue(prefs.isReturningUser())
        // An unsupported browser is installed: the dialog tells about it (info mode: only OK).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val info = fragment.shown<UnsupportedBrowsersDialog>().requireDialog()
        assertEquals(View.VISIBLE, info.requireViewById<View>(R.id.button_ok).visibility)
        assertEquals(View.GONE, info.requireViewById<View>(R.id.button_confirm).visibility)
        waitUntil { prefs.getBoolean("IS_ONESIGNAL_TAGS_UPDATED1") }
        assertTrue(OneSignal.getTags().containsKey("device"))
        waitUntil { fragment.binding.adultContentOption.switch().isChecked }

        OneSignal.deleteTags(listOf("device"))
        fragment = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(OneSignal.getTags().containsKey("device"))
        assertTrue(fragment.childFragmentManager.fragments.none { it is UnsupportedBrowsersDialog })
    }

    @Test
    fun onlyTheCustomBlockScreenKeysOfANonPremiumUserWithBlockingOnReachTheServer() {
        makePremium()
        val fragment = launch() // the first run turns blocking (adult content) on
        val viewModel = fragment.viewModel
        waitUntil { prefs.isPremium }
        viewModel.saveUserValue("KEY_CUSTOM_REDIRECT_URL_ON_BLOCK", "https://example.org/premium")
        runBlocking { koin<UserSubscriptionDao>().clearAll() }
        waitUntil { !prefs.isPremium }
        press(fragment.binding.youtubeShortsOption.switch())
        prefs.putBoolean("KEY_IS_PORN_BLOCKER_ENABLED", false)
        viewModel.saveUserValue("KEY_CUSTOM_REDIRECT_URL_ON_BLOCK", "https://example.org/off")
        assertEquals("https://example.org/off", prefs.getString("KEY_CUSTOM_REDIRECT_URL_ON_BLOCK"))
        prefs.putBoolean("KEY_IS_PORN_BLOCKER_ENABLED", true)
        viewModel.saveUserValue("KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE", "Stay")
        val api = koin<ApiService>()
        waitUntil { runBlocking { api.fetchPreferences() }.isNotEmpty() }
        assertEquals(listOf("KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE" to "Stay"), runBlocking { api.fetchPreferences() }.map { it.key to it.value })
        assertTrue(prefs.getBoolean("KEY_IS_YOUTUBE_SHORTS_BLOCKED"))
    }

    @Test
    fun onlyAPurchaseTheServerValidatedMakesTheUserPremium() {
        prefs.putBoolean(PreferenceKeys.LOGGED_IN, true)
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
