package app.accessibility.detect;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selvetix.services.MyAccessibilityService;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.keywords.KeywordMatchKt;
import app.ui2.ResourceUtilsKt;
import kotlin.collections.CollectionsKt;

/**
 * Detects screens and gestures that could lead to uninstalling or disabling this app. Each match
 * records a tag and returns the event or a node.
 */
public final class UninstallDetector {
    /**
     * The unescaped dot matches any character. The pattern is tested against the lower-case
     * package name.
     */
    private static final Regex launcherPattern = new Regex("launcher|com.miui.home");

    /**
     * Finds the app info node in the event.
     *
     * @param service The accessibility service.
     * @param event   The accessibility event.
     * @return The matched node or event if found, null otherwise.
     */
    public static final Object findAppInfoNode(MyAccessibilityService service, AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Without the app's lower-case name somewhere under the event source, nothing else is
        // checked and null is returned.
        AccessibilityNodeInfo findFirstByText = ScreenDetector.findFirstByText(service.getLowerAppName(), event.getSource());
        if (findFirstByText != null) {
            CharSequence packageName = findFirstByText.getPackageName();
            if (Intrinsics.areEqual(packageName, "com.samsung.memorysaver") || Intrinsics.areEqual(packageName, "com.google.android.packageinstaller") || Intrinsics.areEqual(findFirstByText.getViewIdResourceName(), packageName + ":id/admin_name")) {
                return findFirstByText;
            } else {
                if (CollectionsKt.contains(service.getDomainPatterns(), event.getClassName())) {
                    return event;
                } else {
                    AccessibilityNodeInfo findFirstByTexts = ScreenDetector.findFirstByTexts(service.getSearchPatterns(), event.getSource());
                    CharSequence text = findFirstByTexts != null ? findFirstByTexts.getText() : null;
                    Integer num = text != null ? Integer.valueOf(text.length()) : null;
                    // IntRange is closed, so texts of 5 to 20 characters pass. A 4-character text
                    // fails and a 20-character one passes.
                    IntRange intRange = new IntRange(5, 20);
                    if (num != null && intRange.contains(num.intValue())) {
                        return findFirstByTexts;
                    } else {
                        // This last lookup may itself return null.
                        return ScreenDetector.findFirstByViewIds(CollectionsKt.listOf(new String[]{packageName + ":id/app_manager_details_appversion", packageName + ":id/app_manager_details_applabel"}), event.getSource());
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Checks if the event is related to uninstalling an app and handles it.
     *
     * @param service             The accessibility service.
     * @param eventText           The event text.
     * @param event               The accessibility event.
     * @param packageName         The package name.
     * @param packageNameLowercase The lowercase package name.
     * @return The matched event or node, or null if nothing matched.
     */
    public static final Object checkUninstallEvent(MyAccessibilityService service, String eventText, AccessibilityEvent event, String packageName, String packageNameLowercase) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(eventText, "eventText");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(packageNameLowercase, "packageNameLowercase");
        CharSequence customBlockedOption = service.getCustomBlockedOption();
        boolean isNullOrEmpty = customBlockedOption == null || customBlockedOption.length() == 0;
        // The custom pattern is skipped when unset or empty, for ImageView events, and for text of
        // 130 characters or more. It is compiled on each call, and an invalid pattern throws.
        if (!isNullOrEmpty && !Intrinsics.areEqual(event.getClassName(), "android.widget.ImageView")) {
            if (eventText.length() < 130) {
                String customPattern = service.getCustomBlockedOption();
                Intrinsics.checkNotNull(customPattern);
                if (new Regex(customPattern).containsMatchIn(eventText)) {
                    service.setCurrentPackage("user_custom_blocked");
                    return event;
                }
            }
        }
        if (Intrinsics.areEqual(packageName, "com.sec.android.app.dexonpc")) {
            service.setCurrentPackage("blocked_app");
            return event;
        } else if (Intrinsics.areEqual(packageName, "com.android.systemui") || Intrinsics.areEqual(packageName, "com.vivo.upslide")) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED && StringsKt.contains(eventText, service.getLowerAppName(), false)) {
                service.setCurrentPackage("app_long_clicked");
                return event;
            }
            AccessibilityNodeInfo source = event.getSource();
            if (Intrinsics.areEqual(source != null ? source.getViewIdResourceName() : null, "com.android.systemui:id/multi_user_switch")) {
                service.setCurrentPackage("multi_user_view");
                return event;
            } else if (KeywordMatchKt.matchesAnyKeyword(eventText, service.getTitlePatterns()) && eventText.length() < 70) {
                service.setCurrentPackage("multi_user_text");
                return event;
            }
            return null;
        } else if (CollectionsKt.contains(service.getUninstallerClasses(), event.getClassName())) {
            service.setCurrentPackage("uninstaller_class");
            return event;
        } else {
            if (launcherPattern.containsMatchIn(packageNameLowercase)) {
                List<CharSequence> text = event.getText();
                Intrinsics.checkNotNullExpressionValue(text, "event.text");
                // This takes either the single text of the list equalling
                // the app name as stored, or the lower-case name with fewer than 6 text items.
                if (Intrinsics.areEqual(CollectionsKt.singleOrNull(text), service.getAppName()) || (StringsKt.contains(eventText, service.getLowerAppName(), false) && ResourceUtilsKt.countItems(event.getText()) < 6)) {
                    // A long click matches before any node is inspected.
                    if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
                        service.setCurrentPackage("launcher_uninstall1");
                        return event;
                    }
                    AccessibilityNodeInfo source = event.getSource();
                    if (Intrinsics.areEqual(source != null ? source.getViewIdResourceName() : null, Intrinsics.stringPlus(packageName, ":id/deep_shortcuts_container"))) {
                        service.setCurrentPackage("launcher_uninstall2");
                        return event;
                    } else if (new Regex("uninstall|delete|selected|advanced options").containsMatchIn(eventText)) {
                        service.setCurrentPackage("launcher_uninstall3");
                        return event;
                    }
                    AccessibilityNodeInfo selectedSource = event.getSource();
                    if (selectedSource != null && selectedSource.isSelected()) {
                        service.setCurrentPackage("launcher_uninstall4");
                        return event;
                    } else {
                        // A launcher event that names the app but meets none of the checks returns
                        // null, so the app-info and settings checks below never run for launchers.
                        return null;
                    }
                } else {
                    AccessibilityNodeInfo findFirstByViewId = ScreenDetector.findFirstByViewId(Intrinsics.stringPlus(packageName, ":id/txt_uninstall_main_title"), event.getSource());
                    CharSequence titleText = findFirstByViewId != null ? findFirstByViewId.getText() : null;
                    // The match is case-sensitive on the dialog title text.
                    boolean isUninstallTitle = titleText != null && new Regex("Selvetix|Uninstall these").containsMatchIn(titleText);
                    if (isUninstallTitle) {
                        service.setCurrentPackage("uninstall_way1");
                        return findFirstByViewId;
                    } else {
                        AccessibilityNodeInfo findFirstByText = ScreenDetector.findFirstByText(service.getLowerAppName(), event.getSource());
                        if (findFirstByText == null) {
                            return null;
                        }
                        AccessibilityNodeInfo parent = findFirstByText.getParent();
                        if (Intrinsics.areEqual(parent != null ? parent.getViewIdResourceName() : null, findFirstByText.getPackageName() + ":id/delete_icon_container")) {
                            service.setCurrentPackage("uninstall_way2");
                            // The parent container is returned, not the name node.
                            return findFirstByText.getParent();
                        } else if (!StringsKt.contains(String.valueOf(event.getText()), "/", false) || !StringsKt.contains(packageName, "transsion", false)) {
                            return null;
                        } else {
                            service.setCurrentPackage("app_freezer");
                            return event;
                        }
                    }
                }
            } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED || event.getEventType() == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
                // Exact comparison, so only the lower-case text "users" matches.
                if (Intrinsics.areEqual(eventText, "users") && Intrinsics.areEqual(packageName, "com.android.settings")) {
                    service.setCurrentPackage("clicked_users");
                    return event;
                } else if (Intrinsics.areEqual(eventText, service.getLowerAppName())) {
                    service.setCurrentPackage("clicked_app_name1");
                    return event;
                } else if (!Intrinsics.areEqual(event.getClassName(), "android.view.ViewGroup") && StringsKt.contains(eventText, service.getLowerAppName(), false) && !new Regex("\u062d\u0627\u0644\u062a \u062a\u0645\u0631\u06a9\u0632|\u0628\u0647\u06cc\u0646\u0647 \u0633\u0627\u0632\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0646\u0628\u0627\u0631\u0647|\u0628\u0647\u06cc\u0646\u0647 \u0633\u0627\u0632\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0646\u0628\u0627\u0631\u0647|\u0645\u062c\u0627\u0632 \u0646\u06cc\u0633\u062a").containsMatchIn(eventText)) {
                    service.setCurrentPackage("clicked_app_name2");
                    return event;
                }
            }
            Object findAppInfoNode = findAppInfoNode(service, event);
            if (findAppInfoNode != null) {
                service.setCurrentPackage("app_info");
                return findAppInfoNode;
            } else {
                // "com.*settings" matches any package with "com" followed anywhere later by
                // "settings".
                if (Intrinsics.areEqual(packageName, "com.android.settings") || new Regex("com.*settings").containsMatchIn(packageName)) {
                    AccessibilityNodeInfo source = event.getSource();
                    if (Intrinsics.areEqual(source != null ? source.getViewIdResourceName() : null, "android:id/sem_datepicker_calendar")) {
                        service.setCurrentPackage("date_picker1");
                        return event;
                    } else if (KeywordMatchKt.matchesAnyKeyword(eventText, service.getAppNamePatterns())) {
                        service.setCurrentPackage("blocked_settings_option");
                        return event;
                    } else {
                        CharSequence className = event.getClassName();
                        if (className != null && new Regex("TimePicker|DatePicker").containsMatchIn(className)) {
                            service.setCurrentPackage("date_time_picker2");
                            return event;
                        }
                    }
                }
                AccessibilityNodeInfo findFirstByTexts = ScreenDetector.findFirstByTexts(service.getUrlKeywordPatterns(), event.getSource());
                if (findFirstByTexts != null) {
                    service.setCurrentPackage("uninstall_identifier_text");
                    return findFirstByTexts;
                } else {
                    AccessibilityNodeInfo viewIdMatch = ScreenDetector.findFirstByViewIds(service.getPackageKeywords(), event.getSource());
                    if (viewIdMatch != null) {
                        service.setCurrentPackage("uninstall_identifier_viewid");
                        return viewIdMatch;
                    } else {
                        if (Intrinsics.areEqual(packageName, "com.miui.securitycenter")) {
                            List<CharSequence> text2 = event.getText();
                            Intrinsics.checkNotNullExpressionValue(text2, "event.text");
                            // This match returns the event without recording a tag, unlike every
                            // other match.
                            if (Intrinsics.areEqual(CollectionsKt.singleOrNull(text2), "Autostart")) {
                                return event;
                            } else {
                                AccessibilityNodeInfo findFirstByText2 = ScreenDetector.findFirstByText("\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u067e\u0646\u0647\u0627\u0646", event.getSource());
                                if (findFirstByText2 != null && findFirstByText2.isSelected()) {
                                    service.setCurrentPackage("hidden_apps");
                                    return findFirstByText2;
                                }
                            }
                        }
                        // Final fallback: the package itself is a listed uninstaller.
                        if (!KeywordMatchKt.matchesAnyKeyword(packageNameLowercase, service.getUninstallerPackages())) {
                            return null;
                        } else {
                            service.setCurrentPackage("uninstallerApp");
                            return event;
                        }
                    }
                }
            }
        }
    }
}
