/*
 * Builds a record describing content the accessibility service blocked, for use in a
 * wrongly-blocked report. It first sets the blocklist type from a keyword lookup, then branches on
 * whether the blocked item is an accessibility event or a node. Each branch gathers the item's
 * texts, picks the text that loosely matches the blocked text, and reads package, view and device
 * details into a BlockedAccessibilityLog. Any other item type, or any throwable during
 * construction, yields null.
 */
package app.accessibility.detect;

import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selvetix.data.model.BlockedAccessibilityLog;
import com.selvetix.services.MyAccessibilityService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.keywords.AppInfo;
import app.keywords.KeywordMatchKt;
import app.ui2.PackageUtilsKt;
import app.ui2.ResourceUtilsKt;

public final class WronglyBlockedReportKt {
    /**
     * Returns null when blockedItem is neither an event nor a node, or when building the log
     * throws; otherwise the log carries the blocklist type computed first. The service supplies
     * the keyword lists, the current package and the context for package lookups.
     */
    public static final BlockedAccessibilityLog buildWronglyBlockedLog(MyAccessibilityService myAccessibilityService, int blockedCategory, Object blockedItem, String blockedText) {
        String blockedType;
        // The blocklist type is computed only for category 0; every other category leaves it null
        // on the log.
        if (blockedCategory == 0) {
            String matchedKeyword;
            String normalizedText;
            if (blockedText != null && (normalizedText = KeywordMatchKt.normalizeText(blockedText)) != null) {
                // Searches the normalized text against the adult and title keyword lists joined
                // into one list. A hit marks the block as coming from the user list, a miss as
                // global, and a null blocked text counts as a miss.
                matchedKeyword = KeywordMatchKt.findKeyword(normalizedText, CollectionsKt.plus(myAccessibilityService.getAdultKeywords(), myAccessibilityService.getTitleKeywords()));
            } else {
                matchedKeyword = null;
            }
            blockedType = matchedKeyword != null ? "User" : "Global";
        } else {
            blockedType = null;
        }
        try {
            BlockedAccessibilityLog log;
            // Stays empty when there is no blocked text to look for.
            String matchedText = "";
            // Both branches fill the same log fields, but the event branch takes its texts from
            // ScreenDetector and the node branch takes them from the node's own text and content
            // description.
            if (blockedItem instanceof AccessibilityEvent) {
                AccessibilityEvent accessibilityEvent = (AccessibilityEvent) blockedItem;
                Iterable<? extends CharSequence> texts = ScreenDetector.collectEventTexts(accessibilityEvent);
                String packageName = String.valueOf(accessibilityEvent.getPackageName());
                String appLabel = PackageUtilsKt.getAppLabel(myAccessibilityService, packageName);
                // When the service's current package equals that literal string, category 9
                // replaces the caller's category in the logged value only; blockedType was already
                // computed from the original category.
                int logCategory = Objects.equals(myAccessibilityService.getCurrentPackage(), "uninstallerApp") ? 9 : blockedCategory;
                if (blockedText != null) {
                    // Uses the iterable's size as the initial capacity when it is a collection,
                    // and 10 otherwise.
                    ArrayList<String> textList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(texts, 10));
                    for (CharSequence sequence : texts) {
                        textList.add(String.valueOf(sequence));
                    }
                    // Once there is blocked text to look for, the result becomes null unless some
                    // text matches, so a blocked text with no match is logged as null rather than
                    // empty.
                    matchedText = null;
                    Iterator<String> iterator = textList.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        // Only the candidate is lowercased before these case-sensitive checks. For
                        // blocked text "casino", "Casino Royale" becomes "casino royale", which
                        // contains both "cas" and "ino", so the first test passes. The last two
                        // tests alone accept any text holding "ca" or "no". An empty blocked text
                        // gives empty prefixes, which every string contains, so the first text is
                        // taken.
                        String lowerCase = next.toLowerCase(Locale.ROOT);
                        // Loose match on the start and end of the blocked text.
                        if ((StringsKt.contains(lowerCase, StringsKt.take(blockedText, 3), false) && StringsKt.contains(lowerCase, StringsKt.takeLast(blockedText, 3), false))
                                || (StringsKt.contains(lowerCase, StringsKt.take(blockedText, 2), false) && StringsKt.contains(lowerCase, StringsKt.takeLast(blockedText, 2), false))
                                || (StringsKt.contains(lowerCase, StringsKt.take(blockedText, 2), false) && StringsKt.contains(lowerCase, StringsKt.takeLast(blockedText, 1), false))
                                || StringsKt.contains(lowerCase, StringsKt.take(blockedText, 2), false)
                                || StringsKt.contains(lowerCase, StringsKt.takeLast(blockedText, 2), false)) {
                            // The first matching text wins, in the order the texts were collected.
                            matchedText = next;
                            break;
                        }
                    }
                }
                String appName = String.valueOf(appLabel);
                String textsString = texts.toString();
                String eventType = AccessibilityEvent.eventTypeToString(accessibilityEvent.getEventType());
                AccessibilityNodeInfo source = accessibilityEvent.getSource();
                // With no source node, focus is logged as null rather than false.
                Boolean focused = source == null ? null : Boolean.valueOf(source.isFocused());
                AccessibilityNodeInfo viewSource = accessibilityEvent.getSource();
                String viewIdResourceName = viewSource == null ? null : viewSource.getViewIdResourceName();
                CharSequence className = accessibilityEvent.getClassName();
                boolean checked = accessibilityEvent.isChecked();
                String currentPackage = myAccessibilityService.getCurrentPackage();
                String packageDetails = PackageUtilsKt.getPackageDetails(myAccessibilityService, packageName);
                boolean isSystemApp = PackageUtilsKt.isSystemApp(myAccessibilityService, packageName);
                // The fields not read here get the constructor's default values.
                log = new BlockedAccessibilityLog("1.2.62", packageName, appName, logCategory, blockedText, matchedText, textsString, eventType, focused, viewIdResourceName,
                        null, className, checked, AppInfo.getDeviceInfo(), currentPackage, packageDetails, "true", isSystemApp);
            } else if (blockedItem instanceof AccessibilityNodeInfo) {
                AccessibilityNodeInfo accessibilityNodeInfo = (AccessibilityNodeInfo) blockedItem;
                // listOfNotNull drops a missing text or content description, so the list holds
                // zero to two entries and may be empty, leaving matchedText null.
                Iterable<CharSequence> texts = CollectionsKt.listOfNotNull(new CharSequence[]{accessibilityNodeInfo.getText(),
                        accessibilityNodeInfo.getContentDescription()});
                String packageName = String.valueOf(accessibilityNodeInfo.getPackageName());
                String appLabel = PackageUtilsKt.getAppLabel(myAccessibilityService, packageName);
                if (blockedText != null) {
                    ArrayList<String> textList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(texts, 10));
                    for (CharSequence sequence : texts) {
                        textList.add(sequence.toString());
                    }
                    matchedText = null;
                    Iterator<String> iterator = textList.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        String lowerCase = next.toLowerCase(Locale.ROOT);
                        // Loose match on the start and end of the blocked text.
                        if ((StringsKt.contains(lowerCase, StringsKt.take(blockedText, 3), false) && StringsKt.contains(lowerCase, StringsKt.takeLast(blockedText, 3), false))
                                || (StringsKt.contains(lowerCase, StringsKt.take(blockedText, 2), false) && StringsKt.contains(lowerCase, StringsKt.takeLast(blockedText, 2), false))
                                || (StringsKt.contains(lowerCase, StringsKt.take(blockedText, 2), false) && StringsKt.contains(lowerCase, StringsKt.takeLast(blockedText, 1), false))
                                || StringsKt.contains(lowerCase, StringsKt.take(blockedText, 2), false)
                                || StringsKt.contains(lowerCase, StringsKt.takeLast(blockedText, 2), false)) {
                            matchedText = next;
                            break;
                        }
                    }
                }
                String appName = String.valueOf(appLabel);
                CharSequence nodePackageName = accessibilityNodeInfo.getPackageName();
                String textsString = texts.toString();
                // Unlike the event branch, focus is read straight from the node, so it is never
                // null here.
                boolean focused = accessibilityNodeInfo.isFocused();
                String viewIdResourceName = accessibilityNodeInfo.getViewIdResourceName();
                CharSequence className = accessibilityNodeInfo.getClassName();
                boolean checked = accessibilityNodeInfo.isChecked();
                String currentPackage = myAccessibilityService.getCurrentPackage();
                String packageDetails = PackageUtilsKt.getPackageDetails(myAccessibilityService, packageName);
                // The event branch always logs "true" in this position; only a scanned node
                // reports its actual visibility.
                String visibleToUser = accessibilityNodeInfo.isVisibleToUser() ? "true" : "false";
                boolean isSystemApp = PackageUtilsKt.isSystemApp(myAccessibilityService, packageName);
                // The fields not read here get the constructor's default values.
                log = new BlockedAccessibilityLog("1.2.62", nodePackageName, appName, blockedCategory, blockedText, matchedText, textsString, "SCAN", focused,
                        viewIdResourceName, null, className, checked, AppInfo.getDeviceInfo(), currentPackage, packageDetails, visibleToUser, isSystemApp);
            } else {
                // Any other item type produces no log, and the blocklist type is dropped with it.
                log = null;
            }
            if (log != null) {
                log.setBlocklistType(blockedType);
            }
            return log;
        } catch (Throwable th) {
            // The failure is only written to the debug log under the service's class name; callers
            // see just the null result.
            Log.d(ResourceUtilsKt.getSimpleClassName(myAccessibilityService), "prepareLogForWronglyBlockedReport: " + th);
            return null;
        }
    }
}
