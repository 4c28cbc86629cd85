/*
 * Holds fixed HTML snippets for blocking pages, together with a list of browser package names and
 * a list of search-engine hosts that callers read through static accessors. The texts are built
 * when the class loads, or on each call for the two page builders.
 */
package app.accessibility.detect;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserBlockerUtils {
    /**
     * Built once when the class loads; the heading uses the label from BatterySaverFinder, or
     * "Ultra battery saver" when that returns null, followed by a fixed escaped text.
     */
    private static final String blockedMessage = "<h4>" + Objects.toString(BatterySaverFinder.getSuperSaverLabel(), "Ultra battery saver") + "</h4> \u062a\u0648\u0633\u0637 \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a";
    /**
     * Exact package names, so any browser variant that is not listed here is not covered.
     */
    private static final List<String> browserPackages= CollectionsKt.listOf(new String[]{"com.android.chrome", "com.chrome.dev", "com.chrome.beta", "com.chrome.canary", "com.google.android.googlequicksearchbox", "com.google.android.apps.searchlite", "com.android.browser", "org.mozilla.firefox", "org.mozilla.rocket", "com.opera.browser", "com.opera.mini.native", "com.brave.browser", "com.duckduckgo.mobile.android", "com.vivaldi.browser", "org.torproject.torbrowser", "com.nationaledtech.spinbrowser", "com.ecosia.android", "com.instantbits.cast.webvideo", "com.kiwibrowser.browser", "com.hsv.freeadblockerbrowser", "idm.internet.download.manager.plus", "idm.internet.download.manager", "org.mozilla.fenix", "com.mi.globalbrowser"});
    private static final List<String> searchEngineHosts =CollectionsKt.listOf(new String[]{"www.google.com", "google.com", "bing.com", "www.bing.com", "www.ecosia.org", "ecosia.org", "duckduckgo.com"});


    public static final String buildStatusPage(String foregroundAppPackage) {
        String status = "<h4>\u062d\u0627\u0644\u062a \u062a\u0645\u0631\u06a9\u0632 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a</h4>";
        String appInfo = foregroundAppPackage;
        // A null or empty package gives the heading plus a fixed fallback text; otherwise the
        // package string follows the heading, for example "com.example" gives the heading then
        // "com.example".
        return status + ((appInfo == null) || (appInfo.length() == 0) ? "\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u06a9\u0627\u0631 \u0633\u0627\u0632\u0646\u062f\u0647 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"
                : foregroundAppPackage);
    }

    public static final String buildReelsPage(String str) {
        // A null name fails here with an exception instead of producing the text "null reels".
        Intrinsics.checkNotNullParameter(str, "<this>");
        return "<h4>" + str + " reels</h4>\u062a\u0648\u0633\u0637 \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f";
    }


    public static final String getBlockedMessage() {
        return blockedMessage;
    }

    public static final List<String> getBrowserPackages() {
        return browserPackages;
    }
    /**
     * The match is exact and case-sensitive: "google.com" matches, but "news.google.com" and
     * "Google.com" do not.
     */
    public static final boolean isSearchEngineHost(String host) {
        return CollectionsKt.contains(searchEngineHosts, host);
    }
}
