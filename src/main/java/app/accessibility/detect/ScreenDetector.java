package app.accessibility.detect;

import android.content.Context;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.keywords.KeywordMatchKt;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.ui2.ContextHelpersKt;
import app.ui2.DateTimeUtilsKt;
import app.ui2.PackageUtilsKt;
import app.ui2.ResourceUtilsKt;

import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

/**
 * Static helpers that classify an accessibility event by package, class name, and the view ids or
 * texts of its source node. Each find* method returns null for no match, and otherwise either the
 * event itself or a matching node, which is why the return type is Object.
 */
public final class ScreenDetector {
    /**
     * Searched anywhere in the class name, so any class whose name contains this substring counts.
     */
    private static final Regex globalActionsPattern = new Regex("GlobalActionsDialog");
    /**
     * Compared by exact equality with the first text of an EditText event in
     * findTelegramSearchTarget. Repeated entries do not change the result.
     */
    private static final List<String> searchTexts = CollectionsKt.listOf(new String[]{"\u062c\u0633\u062a\u062c\u0648",
            "\u041f\u043e\u0438\u0441\u043a", "\u062c\u0633\u062a\u062c\u0648", "\u0628\u062d\u062b", "Qidiruv",
            "\u041f\u043e\u0448\u0443\u043a", "Cerca", "Pretra\u017ei", "Hledat", "Zoeken", "Hae", "Rechercher",
            "Suche", "Keres\u00e9s", "Cari", "Cerca", "\uac80\uc0c9", "Cari", "S\u00f8k", "Szukaj", "Buscar",
            "\u041f\u0440\u0435\u0442\u0440\u0430\u0433\u0430", "Vyh\u013eada\u0165", "Buscar", "S\u00f6k", "Bul",
            "\u041f\u043e\u0448\u0443\u043a"});
    /**
     * Compared by exact equality with the title node's text in findSnapchatStoriesTarget. Order
     * and repeated entries do not matter.
     */
    private static final List<String> storyTexts = CollectionsKt.listOf(new String[]{"\u0627\u0644\u0642\u0635\u0635", "Stories",
            "\u6545\u4e8b", "historier", "verhalen", "tarinoita", "\u062a\u0627\u0631\u06cc\u062e\u0686\u0647",
            "Geschichten", "\u03b9\u03c3\u03c4\u03bf\u03c1\u03af\u03b5\u03c2",
            "\u0ab5\u0abe\u0ab0\u0acd\u0aa4\u0abe\u0a93", "\u0938\u094d\u091f\u094b\u0930\u0940\u091c\u093c", "cerita",
            "\u7269\u8a9e", "\uc774\uc57c\uae30", "cerita", "\u0915\u0925\u093e", "historier", "historie",
            "hist\u00f3rias", "\u0a15\u0a39\u0a3e\u0a23\u0a40\u0a06\u0a02", "povestiri",
            "\u0440\u0430\u0441\u0441\u043a\u0430\u0437\u044b", "cuentos", "ber\u00e4ttelser", "hikayeler",
            "nh\u1eefng c\u00e2u chuy\u1ec7n", "\u0997\u09b2\u09cd\u09aa\u09b8\u09ae\u09c2\u09b9",
            "\u0c95\u0ca5\u0cc6\u0c97\u0cb3\u0cc1", "\u0d15\u0d25\u0d15\u0d7e", "\u0b95\u0ba4\u0bc8\u0b95\u0bb3\u0bcd",
            "\u0c15\u0c25\u0c32\u0c41", "\u0e40\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e23\u0e32\u0e27", "Historias"});

    /**
     * Tries the ids in list order and returns the first hit, so earlier ids take priority. A null
     * source or an empty list yields null.
     */
    public static final AccessibilityNodeInfo findFirstByViewIds(
            List<String> viewIds,
            AccessibilityNodeInfo source
    ) {
        Intrinsics.checkNotNullParameter(viewIds, "viewIds");
        if (source == null) {
            return null;
        }

        Iterator<String> iterator = viewIds.iterator();
        while (iterator.hasNext()) {
            AccessibilityNodeInfo node = findFirstByViewId(iterator.next(), source);
            if (node != null) {
                return node;
            }
        }
        return null;
    }

    /**
     * Tries the texts in list order and returns the first hit, so earlier texts take priority. A
     * null source or an empty list yields null.
     */
    public static final AccessibilityNodeInfo findFirstByTexts(
            List<String> textList,
            AccessibilityNodeInfo source
    ) {
        Intrinsics.checkNotNullParameter(textList, "textList");
        if (source == null) {
            return null;
        }

        Iterator<String> iterator = textList.iterator();
        while (iterator.hasNext()) {
            AccessibilityNodeInfo node = findFirstByText(iterator.next(), source);
            if (node != null) {
                return node;
            }
        }
        return null;
    }

    /**
     * Returns the first node for a fully qualified id such as "pkg:id/name". Yields null when
     * source is null, nothing matches, or the query throws.
     */
    public static final AccessibilityNodeInfo findFirstByViewId(
            String id,
            AccessibilityNodeInfo source
    ) {
        Intrinsics.checkNotNullParameter(id, "id");
        Object result;
        // A failing lookup counts as no match
        try {
            AccessibilityNodeInfo node;
            List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId;
            if (source != null && (findAccessibilityNodeInfosByViewId = source.findAccessibilityNodeInfosByViewId(id)) != null) {
                node = (AccessibilityNodeInfo) CollectionsKt.getOrNull(findAccessibilityNodeInfosByViewId, 0);
            } else {
                node = null;
            }
            result = node;
        } catch (Throwable exception) {
            result = null;
        }
        return (AccessibilityNodeInfo) result;
    }

    /**
     * The platform text lookup matches by case-insensitive containment, not equality. That is why
     * fragments like "Reel by" work. Only the first hit is returned.
     */
    public static final AccessibilityNodeInfo findFirstByText(
            String text,
            AccessibilityNodeInfo source
    ) {
        Intrinsics.checkNotNullParameter(text, "text");
        Object result;
        // A failing lookup counts as no match
        try {
            AccessibilityNodeInfo node;
            List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText;
            if (source != null && (findAccessibilityNodeInfosByText = source.findAccessibilityNodeInfosByText(text)) != null) {
                node = (AccessibilityNodeInfo) CollectionsKt.getOrNull(findAccessibilityNodeInfosByText, 0);
            } else {
                node = null;
            }
            result = node;
        } catch (Throwable exception) {
            result = null;
        }
        return (AccessibilityNodeInfo) result;
    }

    public static final String describeEvent(AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        // fullText is the normalized toString of the collected list, for example "[[Search],
        // Search]" before normalizeText.
        String str = KeywordMatchKt.normalizeText(
                collectEventTexts(event).toString()
        );
        Object result;
        try {
            StringBuilder builder = new StringBuilder().append("fullText: ").append(str).append(",\neventText: ")
                    .append(event.getText()).append(",\neventContentDescription: ")
                    .append((Object) event.getContentDescription()).append(",\nsourceText: ");
            AccessibilityNodeInfo source = event.getSource();
            builder.append(source == null ? (Object) null : (Object) source.getText())
                    .append(",\nsourceContentDescription: ");
            AccessibilityNodeInfo source1 = event.getSource();
            builder.append(source1 == null ? (Object) null : (Object) source1.getContentDescription())
                    .append(",\npackageName: ").append((Object) event.getPackageName())
                    .append(",\nclassName: ").append((Object) event.getClassName()).append(",\nviewId: ");
            AccessibilityNodeInfo source2 = event.getSource();
            builder.append(source2 == null ? (Object) null : (Object) source2.getViewIdResourceName())
                    .append(",\nisFocused: ");
            AccessibilityNodeInfo source3 = event.getSource();
            builder.append(source3 == null ? null : Boolean.valueOf(source3.isFocused())).append(", isChecked: ");
            AccessibilityNodeInfo source4 = event.getSource();
            builder.append(source4 == null ? null : Boolean.valueOf(source4.isChecked())).append(", isSelected: ");
            AccessibilityNodeInfo source5 = event.getSource();
            builder.append(source5 == null ? null : Boolean.valueOf(source5.isSelected())).append(",\neventType: ")
                    .append((Object) AccessibilityEvent.eventTypeToString(event.getEventType()))
                    .append("\nisVisibleToUser: ");
            AccessibilityNodeInfo source6 = event.getSource();
            result = builder.append(source6 == null ? null : Boolean.valueOf(source6.isVisibleToUser()))
                    .append("\ntime: ").append(DateTimeUtilsKt.formatNow$default(null, null, 3, null)).toString();
        } catch (Throwable exception) {
            result = null;
        }
        // Without the source node details if reading them failed
        return (String) (result == null
                ? "fullText: " + str + ",\neventText: " + event.getText() + ",\neventContentDescription: "
                + event.getContentDescription() + ",\npackageName: " + event.getPackageName() + ",\nclassName: "
                + event.getClassName() + "\ntime: " + DateTimeUtilsKt.formatNow$default(null, null, 3, null) : result);
    }

    /**
     * Returns up to four non-null entries in a fixed order: joined event text, event content
     * description, source text, source content description. Example: event text ["OK"], no
     * descriptions, source text "OK" gives ["[OK]", "OK"].
     */
    public static final List<CharSequence> collectEventTexts(AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        Object result;
        try {
            CharSequence[] charSequenceArr = new CharSequence[4];
            Collection<CharSequence> text = event.getText();
            Intrinsics.checkNotNullExpressionValue(text, "text");
            // The whole text list becomes one entry in list form, such as "[Search, Cancel]". An
            // empty list adds nothing rather than "[]".
            charSequenceArr[0] = !text.isEmpty() ? String.valueOf(event.getText()) : null;
            charSequenceArr[1] = event.getContentDescription();
            AccessibilityNodeInfo source = event.getSource();
            charSequenceArr[2] = source == null ? null : source.getText();
            AccessibilityNodeInfo source1 = event.getSource();
            charSequenceArr[3] = source1 == null ? null : source1.getContentDescription();
            result = CollectionsKt.listOfNotNull(charSequenceArr);
        } catch (Throwable exception) {
            result = null;
        }
        // Only the event's own texts if reading the source node failed
        if (result == null) {
            CharSequence[] charSequenceArr2 = new CharSequence[2];
            Collection<CharSequence> text2 = event.getText();
            Intrinsics.checkNotNullExpressionValue(text2, "text");
            charSequenceArr2[0] = !text2.isEmpty() ? String.valueOf(event.getText()) : null;
            charSequenceArr2[1] = event.getContentDescription();
            result = CollectionsKt.listOfNotNull(charSequenceArr2);
        }
        return (List<CharSequence>) result;
    }

    /**
     * The result depends on the package. Packages other than the four checked below always return
     * false, unless their app label is missing.
     */
    public static final boolean shouldIgnoreEvent(AccessibilityEvent event, Context context) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        CharSequence packageName = event.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        // A null or blank label returns true before any package-specific check.
        String appLabel = PackageUtilsKt.getAppLabel(context, packageName);
        if (appLabel == null || StringsKt.isBlank(appLabel)) {
            return true;
        }
        CharSequence eventPackage = event.getPackageName();
        // For this package, true for every class except these two.
        if (Intrinsics.areEqual(eventPackage, "com.android.vending")) {
            return !Intrinsics.areEqual(event.getClassName(), "com.google.android.finsky.activities.MainActivity")
                    && !Intrinsics.areEqual(event.getClassName(), "androidx.drawerlayout.widget.DrawerLayout");
        }
        boolean matched;
        if (Intrinsics.areEqual(eventPackage, "com.google.android.googlequicksearchbox")) {
            // True only for window state changes from this package.
            matched = event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        } else if (Intrinsics.areEqual(eventPackage, "com.android.settings")) {
            // True for Button clicks and TextView content changes. The FrameLayout match here is
            // always cleared by the final check.
            matched = (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED && Intrinsics.areEqual(
                    event.getClassName(),
                    "android.widget.Button"
            )) || (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && Intrinsics.areEqual(
                    event.getClassName(),
                    "android.widget.TextView"
            )) || Intrinsics.areEqual(
                    event.getClassName(),
                    "android.widget.FrameLayout"
            );
        } else if (!Intrinsics.areEqual(eventPackage, "com.miui.securitycenter")) {
            matched = false;
        } else {
            // False for the card_list source or the app manager class. Otherwise true only when
            // the class name is non-null and lacks "com.miui.security" (case-sensitive).
            AccessibilityNodeInfo source = event.getSource();
            if (Intrinsics.areEqual(
                    source == null ? null : source.getViewIdResourceName(),
                    "com.miui.securitycenter:id/card_list"
            ) || Intrinsics.areEqual(
                    event.getClassName(),
                    "com.miui.appmanager.AppManagerMainActivity"
            )) {
                matched = false;
            } else {
                CharSequence className = event.getClassName();
                matched = className != null && !StringsKt.contains(className, "com.miui.security", false);
            }
        }
        // A FrameLayout class always yields false, overriding every branch above.
        return matched && !Intrinsics.areEqual(
                event.getClassName(),
                "android.widget.FrameLayout"
        );
    }

    /**
     * Instagram gives the event when its source is clips_tab itself, then the clips_tab node when
     * selected. Next comes the first "Reel by" node carrying the play/pause hint, and finally the
     * user_follow_button node. Facebook gives the event only for the shorts viewer class.
     */
    public static final Object findInstagramReelsTarget(AccessibilityEvent event) {
        String str;
        Intrinsics.checkNotNullParameter(event, "<this>");
        if (Intrinsics.areEqual(event.getPackageName(), "com.instagram.android")) {
            // The id is built from the event's package, for example
            // "com.instagram.android:id/clips_tab".
            str = event.getPackageName() + ":id/clips_tab";
            AccessibilityNodeInfo source = event.getSource();
            if (Intrinsics.areEqual(source != null ? source.getViewIdResourceName() : null, str)) {
                return event;
            }
            AccessibilityNodeInfo findFirstByViewId = findFirstByViewId(
                    str,
                    event.getSource()
            );
            // A missing or unselected tab falls through to the content checks. A selected tab is
            // returned below.
            if ((findFirstByViewId != null && findFirstByViewId.isSelected() ? 1 : 0) == 0) {
                AccessibilityNodeInfo findFirstByText = findFirstByText(
                        "Reel by",
                        event.getSource()
                );
                CharSequence contentDescription;
                // Only the first "Reel by" hit is inspected for the hint. Without the hint, the
                // follow button lookup decides the result, and it may be null.
                return ((findFirstByText != null && (contentDescription = findFirstByText.getContentDescription()) != null && StringsKt.contains(contentDescription, "Double tap to play or pause", false)) ? 1 : 0) != 0 ? findFirstByText : findFirstByViewId(
                        event.getPackageName() + ":id/user_follow_button",
                        event.getSource()
                );
            }
            return findFirstByViewId;
        } else if (!Intrinsics.areEqual(event.getPackageName(), "com.facebook.katana")) {
            return null;
        } else {
            if (!Intrinsics.areEqual(event.getClassName(), "com.facebook.fbshorts.viewer.activity.FbShortsViewerActivity")) {
                return null;
            }
            return event;
        }
    }

    /**
     * Gives the event when its source is search_tab, then the search_tab node if selected.
     * Otherwise it gives the search_bar_real_field node or null.
     */
    public static final Object findInstagramSearchTarget(AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        if (!Intrinsics.areEqual(event.getPackageName(), "com.instagram.android")) {
            return null;
        }
        String str = event.getPackageName() + ":id/search_tab";
        AccessibilityNodeInfo source = event.getSource();
        if (Intrinsics.areEqual(source != null ? source.getViewIdResourceName() : null, str)) {
            return event;
        }
        AccessibilityNodeInfo findFirstByViewId = findFirstByViewId(
                str,
                event.getSource()
        );
        return ((findFirstByViewId != null && findFirstByViewId.isSelected()) ? 1 : 0) != 0 ? findFirstByViewId : findFirstByViewId(
                event.getPackageName() + ":id/search_bar_real_field",
                event.getSource()
        );
    }

    /**
     * For systemui, gives the notification_panel node, or the source when its id is control_panel.
     * For the vivo package, gives the brightness_button node. Any other package gives null.
     */
    public static final Object findSystemUiPanelTarget(
            AccessibilityEvent event,
            Context context
    ) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        if (!Intrinsics.areEqual(event.getPackageName(), "com.android.systemui")) {
            return Intrinsics.areEqual(
                    event.getPackageName(),
                    "com.vivo.upslide"
            ) ? findFirstByViewId(
                    event.getPackageName() + ":id/brightness_button",
                    event.getSource()
            ) : null;
        }
        AccessibilityNodeInfo findFirstByViewId = findFirstByViewId(
                event.getPackageName() + ":id/notification_panel",
                event.getSource()
        );
        // While the keyguard is locked, a found notification panel is discarded and only the
        // control_panel source can match.
        if (findFirstByViewId == null || ContextHelpersKt.isKeyguardLocked(context)) {
            AccessibilityNodeInfo source = event.getSource();
            return Intrinsics.areEqual(
                    source != null ? source.getViewIdResourceName() : null,
                    event.getPackageName() + ":id/control_panel"
            ) ? event.getSource() : null;
        }
        return findFirstByViewId;
    }

    /**
     * Only the "android" and systemui packages can match. Each check below returns the event on
     * the first hit.
     */
    public static final Object findPowerMenuTarget(AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        CharSequence packageName = event.getPackageName();
        if (Intrinsics.areEqual(packageName, "android")) {
            AccessibilityNodeInfo source = event.getSource();
            // A focused source with no text or description counts, unless the class is GridView or
            // ImageView.
            if (source != null && source.isFocused() && event.getText().isEmpty()) {
                CharSequence contentDescription = event.getContentDescription();
                if ((contentDescription == null || contentDescription.length() == 0) && !Intrinsics.areEqual(
                        event.getClassName(),
                        "android.widget.GridView"
                ) && !Intrinsics.areEqual(
                        event.getClassName(),
                        "android.widget.ImageView"
                )) {
                    return event;
                }
            }
            AccessibilityNodeInfo source1 = event.getSource();
            if (Intrinsics.areEqual(
                    source1 != null ? source1.getViewIdResourceName() : null,
                    "oppo:id/oppo_power_shutdown_tv_id"
            )) {
                return event;
            }
            AccessibilityNodeInfo source2 = event.getSource();
            if (Intrinsics.areEqual(
                    source2 != null ? source2.getViewIdResourceName() : null,
                    "androidhwext:id/hw_new_global_actions_view"
            )) {
                return event;
            }
            // Case-sensitive, so only these lowercase phrases match. The input is the text list
            // form, a comma, then the description, which reads "null" when absent, for example
            // "[power off],null".
            if (new Regex("power off|side key settings").containsMatchIn(
                    event.getText() + "," + event.getContentDescription()
            )) {
                return event;
            }
        } else if (Intrinsics.areEqual(packageName, "com.android.systemui")) {
            CharSequence className = event.getClassName();
            if (className != null && globalActionsPattern.containsMatchIn(className)) {
                return event;
            }
            // Without a matching class name, the result is this icon node or null.
            return findFirstByViewId(
                    event.getPackageName() + ":id/sec_global_actions_icon",
                    event.getSource()
            );
        }
        return null;
    }

    /**
     * Gives the event directly when the source id is recent_apps, unless the event is an ImageView
     * content change. It also does so for any com.sprd.recents event. Other events are then
     * checked against the recents activity classes and the panel ids below.
     */
    public static final Object findRecentAppsTarget(AccessibilityEvent event) {
        List<String> listOf;
        Intrinsics.checkNotNullParameter(event, "<this>");
        AccessibilityNodeInfo source = event.getSource();
        if (!Intrinsics.areEqual(
                source != null ? source.getViewIdResourceName() : null,
                "com.android.systemui:id/recent_apps"
        ) || (Intrinsics.areEqual(
                event.getClassName(),
                "android.widget.ImageView"
        ) && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)) {
            if (!Intrinsics.areEqual(
                    event.getPackageName(),
                    "com.sprd.recents"
            )) {
                if (Intrinsics.areEqual(
                        event.getClassName(),
                        "com.android.systemui.recents.RecentsActivity"
                ) || Intrinsics.areEqual(
                        event.getClassName(),
                        "com.android.quickstep.RecentsActivity"
                )) {
                    return event;
                }
                listOf = CollectionsKt.listOf(new String[]{
                        event.getPackageName() + ":id/clear_all_panel",
                        event.getPackageName() + ":id/ts_tv_recents_memory_info",
                        event.getPackageName() + ":id/clearAnimView",
                        event.getPackageName() + ":id/overview_panel"
                });
                // Visibility is checked only on the first id that exists. An invisible earlier hit
                // therefore yields null even if a later id is visible.
                AccessibilityNodeInfo findFirstByViewIds = findFirstByViewIds(
                        listOf,
                        event.getSource()
                );
                return ((findFirstByViewIds == null || !findFirstByViewIds.isVisibleToUser()) ? 0 : 1) != 0 ? findFirstByViewIds : null;
            }
        }
        return event;
    }

    /**
     * Tries, in order: a visible opera_content_index node, then a visible title whose text exactly
     * equals an entry of storyTexts. Last, the event is returned when its source is the header
     * search icon.
     */
    public static final Object findSnapchatStoriesTarget(AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        if (!Intrinsics.areEqual(event.getPackageName(), "com.snapchat.android")) {
            return null;
        }
        AccessibilityNodeInfo findFirstByViewId = findFirstByViewId(
                event.getPackageName() + ":id/opera_content_index",
                event.getSource()
        );
        if (findFirstByViewId != null && findFirstByViewId.isVisibleToUser()) {
            return findFirstByViewId;
        }
        AccessibilityNodeInfo pageTitle = findFirstByViewId(
                event.getPackageName() + ":id/hova_page_title",
                event.getSource()
        );
        String simpleClassName = ResourceUtilsKt.getSimpleClassName(event);
        // This log line calls getText twice and logs the whole node. It has no effect on the
        // result.
        Log.d(simpleClassName, "isSnapchatStoriesVisible: " + (pageTitle != null ? Boolean.valueOf(pageTitle.isVisibleToUser()) : null) + ", " + (pageTitle != null ? pageTitle.getText() : null) + ' ' + CollectionsKt.contains(
                storyTexts,
                pageTitle != null ? pageTitle.getText() : null
        ) + ", " + pageTitle);
        if (((pageTitle == null || !pageTitle.isVisibleToUser()) ? 0 : 1) != 0 && CollectionsKt.contains(
                storyTexts,
                pageTitle.getText()
        )) {
            return pageTitle;
        }
        AccessibilityNodeInfo source = event.getSource();
        return Intrinsics.areEqual(
                source != null ? source.getViewIdResourceName() : null,
                event.getPackageName() + ":id/hova_header_search_icon"
        ) ? event : null;
    }

    /**
     * The app qualifies by its launch activity class name, not its package name. Any package whose
     * launcher class contains "telegram" or "challegram" (case-sensitive) passes.
     */
    public static final Object findTelegramSearchTarget(
            AccessibilityEvent event,
            Context context
    ) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        CharSequence packageName = event.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        String launchActivityClassName = PackageUtilsKt.getLaunchActivityClassName(
                context,
                packageName
        );
        if ((launchActivityClassName != null && new Regex("telegram|challegram").containsMatchIn(launchActivityClassName) ? 1 : 0) == 0) {
            return null;
        }
        if (Intrinsics.areEqual(
                event.getClassName(),
                "android.widget.EditText"
        )) {
            List<CharSequence> text = event.getText();
            Intrinsics.checkNotNullExpressionValue(text, "this.text");
            // An empty text list gives a null first element, which never matches, so the method
            // returns null.
            if (CollectionsKt.contains(
                    searchTexts,
                    CollectionsKt.firstOrNull(text)
            )) {
                return event;
            }
        }
        return null;
    }

    /**
     * Works for any package. It is true if either id exists under the event's package, whether or
     * not the node is visible.
     */
    public static final boolean isSearchScreen(AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        AccessibilityNodeInfo searchQuery = findFirstByViewId(
                event.getPackageName() + ":id/search_query",
                event.getSource()
        );
        AccessibilityNodeInfo statusBar = findFirstByViewId(
                event.getPackageName() + ":id/slim_status_bar",
                event.getSource()
        );
        return (searchQuery != null) || (statusBar != null);
    }

    /**
     * Only packages accepted by isYoutubePackage are checked. The container node is returned
     * without a visibility check.
     */
    public static final Object findYoutubeReelTarget(AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        CharSequence packageName = event.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        return !isYoutubePackage(packageName) ? null : findFirstByViewId(
                event.getPackageName() + ":id/reel_player_page_container",
                event.getSource()
        );
    }

    /**
     * Exact match against the two package names. Any other package, including similar names,
     * returns false.
     */
    public static final boolean isYoutubePackage(CharSequence pkg) {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        return Intrinsics.areEqual(
                pkg,
                "com.google.android.youtube"
        ) || Intrinsics.areEqual(
                pkg,
                "com.vanced.android.youtube"
        );
    }
}
