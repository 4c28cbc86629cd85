package com.selvetix.services

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_LONG_CLICKED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
import android.view.accessibility.AccessibilityNodeInfo
import app.blocker.BackendRule
import app.blocker.koin
import app.dao.BlockedDataLogDao
import app.dao.FocusTimeDao
import app.dao.GlobalBlockedDao
import app.dao.UserBlockedItemDao
import app.preferences.UserPreferences
import app.repository.GlobalBlocklistRepository
import com.selvetix.SelvetixApplication
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.GlobalBlockedItem
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.accessibility.detect.saveTheLog
import app.preferences.PreferenceKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityRecord
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The blocker service as the system runs it: connected, then fed events built of packages, classes, texts and ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelvetixApplication::class, shadows = [SearchableNodeShadow::class])
class MyAccessibilityServiceTest {

    @get:Rule val server = BackendRule()

    private lateinit var service: MyAccessibilityService
    private val prefs get() = koin<UserPreferences>()
    private val screen get() = service.blockedScreen

    @Before
    fun connect() {
        service = Robolectric.buildService(MyAccessibilityService::class.java).create().get()
        service.onServiceConnected()
    }

    @After
    fun destroy() = service.onDestroy()

    private fun waitUntil(timeoutMs: Long = 6000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun node(id: String? = null, text: String? = null, vararg children: AccessibilityNodeInfo) =
        AccessibilityNodeInfo.obtain().apply {
            packageName = id?.substringBefore(':')
            viewIdResourceName = id
            this.text = text
            isVisibleToUser = true
            children.forEach { shadowOf(this).addChild(it) }
        }

    private fun event(type: Int, pkg: String, cls: String? = null, label: String? = null, source: AccessibilityNodeInfo? = null) =
        AccessibilityEvent.obtain(type).apply {
            packageName = pkg
            className = cls
            label?.let { text.add(it) }
            source?.let { Shadow.extract<ShadowAccessibilityRecord>(this).setSourceNode(it) }
        }

    /** Sends the event and returns the blocked screen's subtitle, or null when nothing was blocked. */
    private fun send(event: AccessibilityEvent): String? {
        screen.root.visibility = View.GONE
        service.onAccessibilityEvent(event)
        if (screen.root.visibility != View.VISIBLE) return null
        waitUntil { screen.progressBar.visibility == View.GONE }
        return screen.subtitleText.text.toString()
    }

    private fun install(pkg: String, label: String, launcher: Boolean = true, browser: Boolean = false) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        if (launcher) {
            val activity = ComponentName(pkg, "$pkg.LaunchActivity")
            pm.addActivityIfNotPresent(activity)
            pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        if (browser) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")).setPackage(pkg)
            pm.addResolveInfoForIntent(view, ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = pkg; name = "$pkg.Browser" }
            })
        }
    }

    private fun userItem(key: String, type: Int, requestType: Int? = null) =
        UserBlockedItem(user_id = 0, name = key, app_id_or_keyword = key, type = type, request_type = requestType)

    private fun rules(user: List<UserBlockedItem> = emptyList(), global: List<GlobalBlockedItem> = emptyList()) = runBlocking {
        if (user.isNotEmpty()) koin<UserBlockedItemDao>().insertAll(user)
        if (global.isNotEmpty()) koin<GlobalBlockedDao>().insertAll(global)
    }

    private val chromeUrlBar = GlobalBlockedItem(keyword = "com.android.chrome:id/url_bar", type = 10)

    @Test
    fun connectRecordsStartBuildsHiddenOverlaysAndLoadsTheRules() {
        assertTrue(prefs.getLong("KEY_ACCESSIBILITY_STARTED_AT") > 0)
        assertEquals(View.GONE, screen.root.visibility)
        assertEquals(View.GONE, service.uninstallProtectionScreen.root.visibility)
        assertEquals("selvetix", service.lowerAppName)
        // A row awaiting the partner's approval and a too short one are left out.
        rules(listOf(userItem("casino", 1), userItem("example.com", 1), userItem("com.game", 2), userItem("ab", 2),
            userItem("com.later", 2, requestType = 1)),
            listOf(chromeUrlBar, GlobalBlockedItem(keyword = "bad.*site", type = 17), GlobalBlockedItem(keyword = "com.uninstaller", type = 6)))
        waitUntil { service.browserPackageNames.isNotEmpty() && service.blockedPackages.isNotEmpty() }
        assertEquals(listOf("com.game"), service.blockedPackages)
        assertEquals(listOf("casino"), service.adultKeywords.map { it.originalKeyword })
        assertEquals(listOf("example\\.com"), service.titleKeywords.map { it.originalKeyword })
        assertEquals(listOf("com.android.chrome"), service.browserPackageNames)
        assertEquals(listOf("com\\.uninstaller"), service.uninstallerPackages)
        // A later emission of the global list replaces the URL patterns instead of adding to them.
        rules(global = listOf(GlobalBlockedItem(keyword = "safe.example", type = 2)))
        waitUntil { service.domainKeywords.isNotEmpty() }
        assertEquals(listOf("bad.*site"), service.urlPatterns)
    }

    @Test
    fun aGlobalKeywordThatIsNoValidPatternStopsNoRuleLoading() {
        rules(listOf(userItem("casino", 1)))
        waitUntil { service.adultKeywords.isNotEmpty() }
        // Both lists are rebuilt although the type-3 row "casino (royal" compiles to no pattern.
        rules(global = listOf(GlobalBlockedItem(keyword = "casino (royal", type = 3), chromeUrlBar))
        waitUntil { service.browserPackageNames.isNotEmpty() }
        rules(listOf(userItem("com.game", 2)))
        waitUntil { service.blockedPackages.isNotEmpty() }
        assertEquals(listOf("casino (royal"), service.exclusionKeywords.map { it.originalKeyword })
    }

    @Test
    fun listedAndNewlyInstalledAppsAreBlocked() {
        rules(listOf(userItem("com.game", 2), userItem("com.fresh", 5)))
        waitUntil { service.blockedPackages.size == 2 }
        assertEquals("This app is blocked by you.", send(event(TYPE_WINDOW_STATE_CHANGED, "com.game")))
        assertTrue(GLOBAL_ACTION_BACK in shadowOf(service).globalActionsPerformed)
        assertEquals(View.GONE, screen.layoutReport.visibility)
        assertTrue(send(event(TYPE_WINDOW_STATE_CHANGED, "com.fresh"))!!.startsWith("New installed apps"))
        assertNull(send(event(TYPE_WINDOW_STATE_CHANGED, "com.other")))
    }

    @Test
    fun listedKeywordInTheUrlBarIsBlockedUnlessWhitelisted() {
        install("com.android.chrome", "Chrome")
        rules(listOf(userItem("casino", 1), userItem("casino.example", 12)), listOf(chromeUrlBar))
        waitUntil { service.adultKeywords.isNotEmpty() && service.browserPackageNames.isNotEmpty() && service.keywordSet.isNotEmpty() }
        fun page(url: String) = event(TYPE_WINDOW_CONTENT_CHANGED, "com.android.chrome", source = node(null, null, node("com.android.chrome:id/url_bar", url)))
        assertEquals("You have blocked this keyword", send(page("casino-royal.net/play")))
        assertEquals("casino", screen.blockedKeywordText.text.toString())
        assertEquals(View.VISIBLE, screen.blockedKeywordText.visibility)
        assertEquals(0, service.blockedLog!!.blockedType)
        assertEquals("User", service.blockedLog!!.blocklistType)
        // A whitelisted site (user type 12) is left alone.
        assertNull(send(page("casino.example/home")))
    }

    @Test
    fun adultContentFollowsTheGlobalRulesWhileThePornBlockerIsOn() {
        install("com.reader", "Reader")
        server.backend.addGlobalBlockedItem("com.adult", 8)
        server.backend.addGlobalBlockedItem("naughty words", 18)
        prefs.putBoolean("KEY_IS_PORN_BLOCKER_ENABLED", true)
        // A window change fetches the global list: not without internet, but again once it is there.
        service.onAccessibilityEvent(event(TYPE_WINDOW_STATE_CHANGED, "com.reader"))
        waitUntil { !service.isGlobalBlocklistFetching }
        assertEquals(0, service.globalBlocklistFetchCount)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        service.onAccessibilityEvent(event(TYPE_WINDOW_STATE_CHANGED, "com.reader"))
        waitUntil { service.blockedKeywordsList.isNotEmpty() && service.blockedUrls.isNotEmpty() }
        assertTrue(prefs.getBoolean(PreferenceKeys.GLOBAL_BLOCKLIST_FETCHED))
        assertEquals("This app is blocked because it may contain adult content", send(event(TYPE_WINDOW_STATE_CHANGED, "com.adult.app")))
        assertEquals("packageName", service.currentPackage)
        assertEquals("Bad keyword detected \uD83D\uDE1E",
            send(event(TYPE_WINDOW_CONTENT_CHANGED, "com.reader", "android.webkit.WebView", "some naughty words here")))
        assertEquals("text", service.currentPackage)
        prefs.putBoolean("KEY_IS_PORN_BLOCKER_ENABLED", false)
        assertNull(send(event(TYPE_WINDOW_STATE_CHANGED, "com.adult.app")))
    }

    @Test
    fun focusTimeBlocksEveryAppOutsideItsAllowedOnes() {
        install("com.chat", "Chat")
        install("com.notes", "Notes")
        runBlocking { koin<FocusTimeDao>().insertAll(listOf(FocusTime(0, 0, 0, "-1", "Study", "com.notes"))) }
        waitUntil { service.focusTimes.isNotEmpty() }
        val subtitle = send(event(TYPE_WINDOW_STATE_CHANGED, "com.chat"))!!
        assertTrue(subtitle, subtitle.endsWith("Study"))
        assertNull(send(event(TYPE_WINDOW_STATE_CHANGED, "com.notes")))
    }

    @Test
    fun uninstallAttemptIsBlockedWhileProtectedElseTheReminderShows() {
        val longClick = { event(TYPE_VIEW_LONG_CLICKED, "com.android.systemui", label = "Selvetix") }
        prefs.putLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", System.currentTimeMillis() + 3_600_000)
        assertTrue(send(longClick())!!.startsWith("Uninstall Protection"))
        assertEquals("app_long_clicked", service.currentPackage)
        waitUntil { GLOBAL_ACTION_HOME in shadowOf(service).globalActionsPerformed }
        assertEquals(4, shadowOf(service).globalActionsPerformed.count { it == GLOBAL_ACTION_BACK })
        // The app's own page in the settings is protected too.
        val settingsPage = event(TYPE_WINDOW_STATE_CHANGED, "com.android.settings", "com.android.settings.SubSettings",
            source = node(null, null, node(null, "Selvetix")))
        assertTrue(send(settingsPage)!!.startsWith("Uninstall Protection"))
        // So is an uninstaller activity that the global list's type-20 rows name.
        server.backend.addGlobalBlockedItem("com.android.packageinstaller.UninstallerActivity", 20)
        runBlocking { koin<GlobalBlocklistRepository>().fetchAndSave("blocklist") }
        waitUntil { service.uninstallerClasses.isNotEmpty() }
        val uninstaller = event(TYPE_WINDOW_STATE_CHANGED, "com.google.android.packageinstaller", "com.android.packageinstaller.UninstallerActivity")
        assertTrue(send(uninstaller)!!.startsWith("Uninstall Protection"))
        assertEquals("uninstaller_class", service.currentPackage)

        prefs.putLong("KEY_UNINSTALL_PROTECTION_EXPIRE_AT", 0)
        prefs.putLong("KEY_ACCESSIBILITY_STARTED_AT", System.currentTimeMillis() - 600_000)
        assertNull(send(longClick()))
        waitUntil { service.uninstallProtectionScreen.root.visibility == View.VISIBLE }
        // Due again (another package) while it is up: it stays up.
        service.onAccessibilityEvent(event(TYPE_VIEW_LONG_CLICKED, "com.vivo.upslide", label = "Selvetix"))
        waitUntil { prefs.getLong("com.vivo.upslideKEY_LAST_UNINSTALL_PROTECTION_REMIND_AT") > 0 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, service.uninstallProtectionScreen.root.visibility)
        service.uninstallProtectionScreen.buttonNotNow.performClick()
        assertEquals(View.GONE, service.uninstallProtectionScreen.root.visibility)
    }

    @Test
    fun eachSwitchTurnsOnItsDetector() {
        install("org.telegram.messenger", "Telegram")
        val cases = listOf(
            Triple("KEY_IS_IMG_VID_SEARCH_BLOCKED", { event(TYPE_VIEW_CLICKED, "com.android.chrome", label = "Images") }, "Image/Video search"),
            Triple("KEY_IS_ULTRA_BATTERY_SAVER_BLOCKED", { event(TYPE_VIEW_CLICKED, "com.android.systemui", source = node("com.android.systemui:id/tiles_edit")) }, "Ultra battery saver"),
            Triple("KEY_IS_PHONE_REBOOT_BLOCKED", { event(TYPE_WINDOW_STATE_CHANGED, "com.android.systemui", "com.android.systemui.globalactions.GlobalActionsDialog") }, "Phone reboot option"),
            Triple("KEY_IS_RECENT_APPS_SCREEN_BLOCKED", { event(TYPE_WINDOW_STATE_CHANGED, "com.android.launcher3", "com.android.quickstep.RecentsActivity") }, "Recent Apps Screen"),
            Triple("KEY_IS_INSTAGRAM_SEARCH_BLOCKED", { event(TYPE_VIEW_CLICKED, "com.instagram.android", source = node("com.instagram.android:id/search_tab")) }, "Instagram search"),
            Triple("KEY_IS_INSTAGRAM_REELS_BLOCKED", { event(TYPE_WINDOW_STATE_CHANGED, "com.facebook.katana", "com.facebook.fbshorts.viewer.activity.FbShortsViewerActivity") }, "reels"),
            Triple("KEY_IS_NOTIFICATION_PANEL_BLOCKED", { event(TYPE_WINDOW_CONTENT_CHANGED, "com.android.systemui", source = node("com.android.systemui:id/control_panel")) }, "Notification panel"),
            Triple("KEY_IS_TELEGRAM_SEARCH_BLOCKED", { event(TYPE_VIEW_CLICKED, "org.telegram.messenger", "android.widget.EditText", "Suche") }, "Telegram search"),
            Triple("KEY_IS_YOUTUBE_SHORTS_BLOCKED", { event(TYPE_WINDOW_CONTENT_CHANGED, "com.google.android.youtube", source = node(null, null, node("com.google.android.youtube:id/reel_player_page_container"))) }, "YouTube Shorts"),
            Triple("KEY_IS_SNAPCHAT_STORIES_BLOCKED", { event(TYPE_VIEW_CLICKED, "com.snapchat.android", source = node("com.snapchat.android:id/hova_header_search_icon")) }, "Snapchat stories"),
        )
        for ((key, event, message) in cases) {
            assertNull(key, send(event()))
            prefs.putBoolean(key, true)
            val subtitle = send(event())
            assertTrue("$key: $subtitle", subtitle!!.contains(message))
            prefs.putBoolean(key, false)
        }
    }

    @Test
    fun unsupportedBrowserIsBlockedBySwitchElseReminded() {
        install("com.odd.browser", "Odd", browser = true)
        val open = { event(TYPE_WINDOW_STATE_CHANGED, "com.odd.browser") }
        assertNull(send(open()))
        assertEquals(service.getString(com.selvetix.R.string.detect_unsupported_browser_message), ShadowToast.getTextOfLatestToast())
        prefs.putBoolean("KEY_IS_UNSUPPORTED_BROWSERS_BLOCKED", true)
        assertTrue(send(open())!!.startsWith("Unsupported Browsers"))
        assertEquals("browser", service.currentPackage)
        assertEquals(View.GONE, screen.layoutReport.visibility)
    }

    @Test
    fun blockedScreenCountsDownShowsTheCustomMessageRedirectsAndCloses() {
        install("com.android.chrome", "Chrome", browser = true)
        prefs.putInt("KEY_BLOCKED_SCREEN_COUNTDOWN_SECONDS", 1)
        prefs.putString("KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE", "Stay strong")
        prefs.putString("KEY_CUSTOM_REDIRECT_URL_ON_BLOCK", "https://example.org/calm")
        prefs.putBoolean("KEY_IS_BROWSER_SAFE_MODE", true)
        rules(listOf(userItem("casino", 1)), listOf(chromeUrlBar))
        waitUntil { service.adultKeywords.isNotEmpty() && service.browserPackageNames.isNotEmpty() }
        send(event(TYPE_WINDOW_CONTENT_CHANGED, "com.android.chrome", source = node("com.android.chrome:id/url_bar", "casino.net")))
        assertEquals("Stay strong", screen.messageText.text.toString())
        assertFalse(screen.closeButton.isClickable)
        screen.closeButton.performClick()
        assertEquals(View.VISIBLE, screen.root.visibility)
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val redirect = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://example.org/calm", redirect.dataString)
        assertEquals("com.android.chrome", redirect.`package`)
        waitUntil { screen.closeButton.text == "Close" }
        val actions = shadowOf(service).globalActionsPerformed.size
        screen.closeButton.performClick()
        assertEquals(View.GONE, screen.root.visibility)
        assertNull(service.currentPackage)
        // Type 0 in a browser stays in the browser: no back/home on close.
        assertEquals(actions, shadowOf(service).globalActionsPerformed.size)
    }

    @Test
    fun wronglyBlockedReportNeedsSignInAndReachesTheBackend() {
        install("com.android.chrome", "Chrome")
        rules(listOf(userItem("casino", 1)), listOf(chromeUrlBar))
        waitUntil { service.adultKeywords.isNotEmpty() && service.browserPackageNames.isNotEmpty() }
        send(event(TYPE_WINDOW_CONTENT_CHANGED, "com.android.chrome", source = node("com.android.chrome:id/url_bar", "casino.net")))
        assertEquals(View.VISIBLE, screen.layoutReport.visibility)
        screen.buttonWronglyBlockedReport.performClick()
        waitUntil { screen.buttonWronglyBlockedReport.visibility == View.VISIBLE }
        assertTrue(screen.buttonWronglyBlockedReport.text.startsWith("Please login to report"))
        prefs.putBoolean("IS_LOGGED_IN", true)
        screen.buttonWronglyBlockedReport.performClick()
        waitUntil { screen.textReportSuccess.visibility == View.VISIBLE }
        val report = server.backend.reports().single()
        assertEquals("com.android.chrome", report.get("packageName").asString)
        assertEquals("casino", report.get("adultKeyword").asString)
        assertEquals(1, service.wronglyBlockedReportCount)
    }

    @Test
    fun debugAppEventsAreLoggedOnceAndToasted() {
        prefs.putBoolean("KEY_IS_DEBUGGING_TAB_ENABLED", true)
        prefs.putString("KEY_DEBUG_APP_PACKAGE", " com.debug.app ")
        prefs.putBoolean("KEY_IS_DEBUG_TOAST_ENABLED", true)
        val click = { event(TYPE_VIEW_CLICKED, "com.debug.app", "android.widget.Button", "Start") }
        service.onAccessibilityEvent(click())
        service.onAccessibilityEvent(event(TYPE_VIEW_CLICKED, "com.other.app", "android.widget.Button", "Start"))
        val logs = { runBlocking { koin<BlockedDataLogDao>().getAll().first() } }
        waitUntil { logs().isNotEmpty() }
        val summary = logs().single().summery!!
        assertTrue(summary, summary.startsWith("fullText: start") && summary.contains("packageName: com.debug.app"))
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("com.debug.app"))
        // The same text is stored once.
        service.saveTheLog(summary)
        Thread.sleep(300)
        assertEquals(1, logs().size)
    }

    @Test
    fun newlyInstalledAppIsBlockedUnlessExemptAndLeavesTheListWhenRemoved() {
        prefs.putBoolean("KEY_IS_NEWLY_INSTALLED_APPS_BLOCKED", true)
        prefs.putString("KEY_DO_NOT_BLOCK_THESE_NEWLY_INSTALLED_APPS", "com\\.trusted")
        val app = RuntimeEnvironment.getApplication()
        fun broadcast(action: String, pkg: String) {
            app.sendBroadcast(Intent(action, Uri.parse("package:$pkg")))
            shadowOf(Looper.getMainLooper()).idle()
        }
        install("com.fresh.game", "Fresh Game")
        install("com.trusted.tool", "Tool")
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.trusted.tool")
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.fresh.game")
        // Wait for the save to finish (synced) so that the removal below does not race with it.
        waitUntil { service.newlyInstalledPackages.isNotEmpty() && runBlocking { koin<UserBlockedItemDao>().getByKeyAndType("com.fresh.game", 5) }?.is_synced == 1 }
        assertEquals(listOf("com.fresh.game"), service.newlyInstalledPackages)
        assertEquals("Fresh Game", runBlocking { koin<UserBlockedItemDao>().getByKeyAndType("com.fresh.game", 5) }!!.name)
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "com.fresh.game")
        waitUntil { service.newlyInstalledPackages.isEmpty() }
    }
}
