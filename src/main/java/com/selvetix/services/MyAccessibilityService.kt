package com.selvetix.services

import android.accessibilityservice.AccessibilityService
import android.content.BroadcastReceiver
import android.provider.Settings
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import app.accessibility.detect.AccessibilityEventHandler
import app.accessibility.detect.BatterySaverFinder
import app.accessibility.detect.BrowserBlockerUtils
import app.accessibility.detect.ImageSearchDetector
import app.accessibility.detect.ScreenDetector
import app.accessibility.detect.SettingsEventHandler
import app.accessibility.detect.UninstallDetector
import app.accessibility.detect.classifyBlockedSource
import app.accessibility.detect.fetchGlobalBlocklist
import app.accessibility.detect.filterSearchResults
import app.accessibility.detect.getUrlBarIdForPackage
import app.accessibility.detect.handleAccessibilityEvent
import app.accessibility.detect.initLayoutBlockedWindow
import app.accessibility.detect.initLayoutReminderUninstallProtection
import app.accessibility.detect.isPackageAllowedDuringFocus
import app.accessibility.detect.isSystemOrSelfPackage
import app.accessibility.detect.registerPackageReceiver
import app.accessibility.detect.showBlockWindow
import app.accessibility.detect.showUninstallProtectionReminder
import app.accessibility.detect.subscribeObservers
import app.dao.BlockedDataLogDao
import app.dao.FocusTimeDao
import app.dao.GlobalBlockedDao
import app.dao.UserBlockedItemDao
import app.databinding.AbstractBlockWindowOverlayBinding
import app.databinding.PreventUninstallReminderBinding
import app.keywords.findKeyword
import app.keywords.matchesAny
import app.keywords.normalizeText
import app.preferences.BlockedAppInfo
import app.preferences.UserPreferences
import app.repository.ActiveFocusTimes
import app.repository.GlobalBlocklistRepository
import app.repository.WronglyBlockedDataRepository
import app.ui2.ContextHelpersKt
import app.ui2.currentTimeMillis
import app.ui2.getAppLabel
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.model.BlockedAccessibilityLog
import com.selvetix.data.model.BrowserDetails
import com.selvetix.data.model.Keyword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * The blocker: joins the rule observers, the detectors of app/accessibility/detect and the two overlays
 * (blocked screen, uninstall-protection reminder). Each event goes to the detectors whose switch is on;
 * the first hit shows the blocked screen.
 */
class MyAccessibilityService : AccessibilityService(), KoinComponent {

    val preferences: UserPreferences by inject()
    val focusTimeDao: FocusTimeDao by inject()
    val userBlockedItemDao: UserBlockedItemDao by inject()
    val globalBlockedDao: GlobalBlockedDao by inject()
    val blockedDataLogDao: BlockedDataLogDao by inject()
    val globalBlocklistRepository: GlobalBlocklistRepository by inject()
    val wronglyBlockedDataRepository: WronglyBlockedDataRepository by inject()
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var blockedScreen: AbstractBlockWindowOverlayBinding
    lateinit var uninstallProtectionScreen: PreventUninstallReminderBinding
    var blockerWindowManager: WindowManager? = null
    var uninstallWindowManager: WindowManager? = null
    var blockedLog: BlockedAccessibilityLog? = null
    var currentPackage: String? = null
    var wronglyBlockedReportCount = 0
    var totalBlockedScreen = 0
    var isGlobalBlocklistFetching = false
    var globalBlocklistFetchCount = 0
    var isSafeSearchRedirecting = false
    /** The package add/remove receiver that registerPackageReceiver registered; unregistered at destroy. */
    var packageReceiver: BroadcastReceiver? = null

    var appName: String? = null
    var lowerAppName = ""
    var lockLevel = 0
    var customBlockedOption: String? = null
    var defaultBrowserPackage: String? = null
    var assistantPackage: String? = null
    var inputMethodPackage: String? = null

    // Rules, written by subscribeObservers on IO and read here on the main thread.
    @Volatile var focusTimes: List<FocusTime> = emptyList()
    @Volatile var adultKeywords: List<Keyword> = emptyList()
    @Volatile var titleKeywords: List<Keyword> = emptyList()
    @Volatile var titleKeywordsExtra: List<Keyword> = emptyList()
    @Volatile var keywordSkipList: List<Keyword> = emptyList()
    @Volatile var contentKeywords: List<Keyword> = emptyList()
    @Volatile var strictKeywords: List<Keyword> = emptyList()
    @Volatile var looseKeywords: List<Keyword> = emptyList()
    @Volatile var exclusionKeywords: List<Keyword> = emptyList()
    @Volatile var urlWhitelist: List<String> = emptyList()
    @Volatile var whitelistedPackages: List<String> = emptyList()
    @Volatile var blockedPackages: List<String> = emptyList()
    @Volatile var newlyInstalledPackages: List<String> = emptyList()
    @Volatile var ignoredPackages: List<String> = emptyList()
    @Volatile var reportedPackages: List<String> = emptyList()
    @Volatile var keywordSet: List<String> = emptyList()
    @Volatile var domainKeywords: List<String> = emptyList()
    @Volatile var classNamePatterns: List<String> = emptyList()
    @Volatile var widgetViewIds: List<String> = emptyList()
    @Volatile var blockedUrls: List<String> = emptyList()
    @Volatile var blockedKeywordsList: List<String> = emptyList()
    @Volatile var adultSiteList: List<String> = emptyList()
    @Volatile var browserPackageNames: List<String> = emptyList()
    @Volatile var searchPatterns: List<String> = emptyList()
    @Volatile var domainPatterns: List<String> = emptyList()
    @Volatile var appNamePatterns: List<String> = emptyList()
    @Volatile var urlKeywordPatterns: List<String> = emptyList()
    @Volatile var packageKeywords: List<String> = emptyList()
    @Volatile var titlePatterns: List<String> = emptyList()
    @Volatile var bannedPhrases: List<String> = emptyList()
    @Volatile var blockedHosts: List<String> = emptyList()
    @Volatile var pageTitlePatterns: List<String> = emptyList()
    @Volatile var urlPatterns: List<String> = emptyList()
    @Volatile var browsers: List<BrowserDetails> = emptyList()
    @Volatile var uninstallerClasses: List<String> = emptyList()
    @Volatile var uninstallerPackages: List<String> = emptyList()
    @Volatile var uninstallKeywords: List<String> = emptyList()

    public override fun onServiceConnected() {
        super.onServiceConnected()
        preferences.putLong("KEY_ACCESSIBILITY_STARTED_AT", currentTimeMillis())
        appName = getAppLabel(packageName) ?: getString(R.string.app_name)
        lowerAppName = appName!!.lowercase(Locale.ROOT)
        defaultBrowserPackage = ContextHelpersKt.getDefaultBrowserPackageName(this)
        assistantPackage = secureComponentPackage("assistant")
        inputMethodPackage = secureComponentPackage(Settings.Secure.DEFAULT_INPUT_METHOD)
        // Both overlays exist before the first event: showBlockWindow and the reminder read them.
        initLayoutBlockedWindow()
        initLayoutReminderUninstallProtection()
        subscribeObservers(this)
        registerPackageReceiver()
        fetchGlobalBlocklist()
    }

    /** The package of a component stored flattened ("pkg/cls") in the secure settings, or null. */
    private fun secureComponentPackage(key: String): String? =
        Settings.Secure.getString(contentResolver, key)?.substringBefore('/')?.takeIf { it.isNotBlank() }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        event ?: return
        if (preferences.getBoolean("KEY_IS_DEBUGGING_TAB_ENABLED")) {
            AccessibilityEventHandler.handleEvent(this, event)
        }
        val pkg = event.packageName?.toString() ?: return
        val pkgLower = pkg.lowercase(Locale.ROOT)
        val eventText = ScreenDetector.collectEventTexts(event).toString().normalizeText()
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) fetchGlobalBlocklist()

        if (checkUninstall(event, pkg, pkgLower, eventText)) return
        if (checkSwitches(event, pkg, eventText)) return
        if (!pkgLower.matchesAny(ignoredPackages) && checkContent(event, pkg, pkgLower, eventText)) return
        if (isSystemOrSelfPackage(pkg)) return
        if (pkg in blockedPackages) {
            currentPackage = null
            showBlockWindow(pkg, if (pkg in newlyInstalledPackages) 5 else 4, event)
            return
        }
        val focusTime = ActiveFocusTimes.findFirstActive(focusTimes) ?: return
        if (!isPackageAllowedDuringFocus(pkg, focusTime)) {
            currentPackage = null
            showBlockWindow(pkg, 1, event, browserMessageSuffix = focusTime.label)
        }
    }

    /** Uninstall attempts and protected settings: blocked while protection is on, else the reminder. */
    private fun checkUninstall(event: AccessibilityEvent, pkg: String, pkgLower: String, eventText: String): Boolean {
        val protectionOn = BlockedAppInfo.isEnabled(preferences, this)
        lockLevel = if (protectionOn) 4675 else 0
        if (protectionOn) SettingsEventHandler.handleEvent(this, event)
        val hit = UninstallDetector.checkUninstallEvent(this, eventText, event, pkg, pkgLower) ?: return false
        if (protectionOn) showBlockWindow(pkg, 2, hit) else showUninstallProtectionReminder(pkg)
        return protectionOn
    }

    /** The detectors that each option of the blocking screen turns on. */
    private fun checkSwitches(event: AccessibilityEvent, pkg: String, eventText: String): Boolean {
        val p = preferences
        return (BlockedAppInfo.isBatterySaverBlocked(p) && block(pkg, 6, BatterySaverFinder.handleSuperSaverEvent(this, event, eventText)))
                || (BlockedAppInfo.isRebootBlocked(p) && block(pkg, 10, ScreenDetector.findPowerMenuTarget(event)))
                || (BlockedAppInfo.isRecentAppsBlocked(p) && block(pkg, 11, ScreenDetector.findRecentAppsTarget(event)))
                || (BlockedAppInfo.isInstaSearchBlocked(p) && block(pkg, 12, ScreenDetector.findInstagramSearchTarget(event)))
                || (BlockedAppInfo.isReelsBlocked(p) && block(pkg, 13, ScreenDetector.findInstagramReelsTarget(event)))
                || (BlockedAppInfo.isNotificationPanelBlocked(p) && block(pkg, 14, ScreenDetector.findSystemUiPanelTarget(event, this)))
                || (BlockedAppInfo.isTelegramBlocked(p) && block(pkg, 15, ScreenDetector.findTelegramSearchTarget(event, this)))
                || (BlockedAppInfo.isYoutubeShortsBlocked(p) && block(pkg, 16, ScreenDetector.findYoutubeReelTarget(event)))
                || (BlockedAppInfo.isSnapchatBlocked(p) && block(pkg, 17, ScreenDetector.findSnapchatStoriesTarget(event)))
                || (BlockedAppInfo.isImageSearchBlocked(p) && block(pkg, 3, ImageSearchDetector.checkImageSearch(this, eventText, event)))
    }

    private fun block(pkg: String, type: Int, hit: Any?): Boolean {
        hit ?: return false
        showBlockWindow(pkg, type, hit)
        return true
    }

    /**
     * Keywords and sites: the user's own lists always, the global (adult) lists while the porn blocker is on.
     * In a supported browser the URL bar and the page text; elsewhere what classifyBlockedSource finds.
     */
    private fun checkContent(event: AccessibilityEvent, pkg: String, pkgLower: String, eventText: String): Boolean {
        val adultOn = BlockedAppInfo.isAdultContentBlocked(preferences)
        if (pkg in browserPackageNames) {
            val keywords = if (adultOn) strictKeywords else adultKeywords + titleKeywords
            val urlBar = getUrlBarIdForPackage(pkg)?.let { ScreenDetector.findFirstByViewId(it, rootInActiveWindow ?: event.source) }
            val url = urlBar?.text?.toString()
            if (url != null) {
                if (adultOn) filterSearchResults(url, pkg)
                val urlText = url.normalizeText()
                if (!urlText.matchesAny(keywordSet) && blockKeyword(pkg, urlText, keywords, urlBar, "url")) return true
            }
            return !ScreenDetector.shouldIgnoreEvent(event, this) && blockKeyword(pkg, eventText, keywords, event, "page")
        }
        when (val source = classifyBlockedSource(pkgLower, event, eventText)) {
            "browser" -> if (pkg !in BrowserBlockerUtils.getBrowserPackages()) {
                handleAccessibilityEvent(event, source)
                return BlockedAppInfo.isUnsupportedBrowsersBlocked(preferences)
            }
            "packageName" -> if (adultOn) {
                currentPackage = source
                showBlockWindow(pkg, 7, event)
                return true
            }
            "text" -> if (adultOn) {
                currentPackage = source
                showBlockWindow(pkg, 0, event)
                return true
            }
            "text2" -> return blockKeyword(pkg, eventText, adultKeywords + titleKeywords, event, source)
        }
        return false
    }

    /** Blocks when the text holds one of the keywords and none of the excluded ones. */
    private fun blockKeyword(pkg: String, text: String, keywords: List<Keyword>, hit: Any, tag: String): Boolean {
        val keyword = text.findKeyword(keywords) ?: return false
        if (text.findKeyword(exclusionKeywords) != null) return false
        currentPackage = tag
        showBlockWindow(pkg, 0, hit, keyword)
        return true
    }

    override fun onInterrupt() {
    }

    override fun onDestroy() {
        if (::blockedScreen.isInitialized) runCatching { blockerWindowManager?.removeView(blockedScreen.root) }
        if (::uninstallProtectionScreen.isInitialized) runCatching { uninstallWindowManager?.removeView(uninstallProtectionScreen.root) }
        packageReceiver?.let { runCatching { unregisterReceiver(it) } }
        coroutineScope.cancel()
        super.onDestroy()
    }
}
