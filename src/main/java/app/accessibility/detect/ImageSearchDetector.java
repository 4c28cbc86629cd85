package app.accessibility.detect;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selvetix.services.MyAccessibilityService;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import app.keywords.KeywordMatchKt;
import kotlin.collections.CollectionsKt;

/**
 * Decides whether an accessibility event shows an image or video search. On a match it records a
 * tag through setCurrentPackage and returns the event or the matched node; otherwise it returns
 * null.
 */
public final class ImageSearchDetector {
    private static final Regex imageWordsPattern;
    private static final List<String> imageWords;
    private static final Regex imageResultPattern;

    static {
        // Keep this in step with imageWords. The regex also holds "imghp", which the list lacks.
        // The regex is matched against event text, while the list is matched against node texts.
        imageWordsPattern = new Regex("imghp|images|footage|imagens|imagenes|im\u00e1genes|immagini|k\u0430\u0440\u0442\u0438\u043d\u043a\u0438|\u043a\u0430\u0440\u0442\u0438\u043d\u043a\u0438|\u099a\u09bf\u09a4\u09cd\u09b0\u0995\u09b2\u09cd\u09aa|videos|vid\u00e9os|v\u00eddeos|\u0432\u0438\u0434\u0435\u043e|\u0924\u0938\u094d\u0935\u0940\u0930\u0947\u0902|\u0907\u092e\u0947\u091c|\u0935\u0940\u0921\u093f\u092f\u094b|\u09ad\u09bf\u09a1\u09bf\u0993|\u0935\u094d\u0939\u093f\u0921\u093f\u0913|\u0ab5\u0ac0\u0aa1\u0abf\u0aaf\u0acb|\u0d35\u0d40\u0d21\u0d3f\u0d2f\u0d4b\u0d15\u0d7e");
        imageWords = CollectionsKt.listOf(new String[]{"images", "footage", "imagens", "imagenes",
                "im\u00e1genes", "immagini", "k\u0430\u0440\u0442\u0438\u043d\u043a\u0438",
                "\u043a\u0430\u0440\u0442\u0438\u043d\u043a\u0438",
                "\u099a\u09bf\u09a4\u09cd\u09b0\u0995\u09b2\u09cd\u09aa", "videos", "vid\u00e9os", "v\u00eddeos",
                "\u0432\u0438\u0434\u0435\u043e", "\u0924\u0938\u094d\u0935\u0940\u0930\u0947\u0902",
                "\u0907\u092e\u0947\u091c", "\u0935\u0940\u0921\u093f\u092f\u094b", "\u09ad\u09bf\u09a1\u09bf\u0993",
                "\u0935\u094d\u0939\u093f\u0921\u093f\u0913", "\u0ab5\u0ac0\u0aa1\u0abf\u0aaf\u0acb",
                "\u0d35\u0d40\u0d21\u0d3f\u0d2f\u0d4b\u0d15\u0d7e"});
        // Regex is case-sensitive, so these phrases only match text in exactly this case.
        imageResultPattern = new Regex("image result for|de recherche d images pour|related image|image associ\u00e9e");
    }

    /**
     * Checks if the event is related to image or video search and handles it accordingly.
     *
     * @param service  The accessibility service.
     * @param eventText The event text.
     * @param event    The accessibility event.
     * @return The matched event or node, or null if nothing matched.
     */
    public static final Object checkImageSearch(MyAccessibilityService service, String eventText, AccessibilityEvent event) {
        boolean isClickOrFocused;
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(eventText, "eventText");
        Intrinsics.checkNotNullParameter(event, "event");
        CharSequence packageName = event.getPackageName();
        // Click, long-click and focus events count. Any other event counts only
        // when its source node is focused.
        List<Integer> listOf = CollectionsKt.listOf(new Integer[]{AccessibilityEvent.TYPE_VIEW_CLICKED,
                AccessibilityEvent.TYPE_VIEW_LONG_CLICKED, AccessibilityEvent.TYPE_VIEW_FOCUSED});
        if (listOf.contains(Integer.valueOf(event.getEventType()))) {
            isClickOrFocused = true;
        } else {
            AccessibilityNodeInfo source = event.getSource();
            isClickOrFocused = source != null && source.isFocused();
        }
        if (isClickOrFocused) {
            // The length caps let short labels such as tab names match, but not longer text that
            // merely contains a word. A 19-character text is tested; a 20-character one is not.
            if (eventText.length() < 20 && imageWordsPattern.containsMatchIn(eventText)) {
                service.setCurrentPackage("img_vid1");
                return event;
            }
            if (eventText.length() < 60 && imageResultPattern.containsMatchIn(eventText)) {
                service.setCurrentPackage("img_vid1");
                return event;
            }
        }
        // The blocked-host check runs for every event type, whether or not the focus test above
        // passed.
        if (KeywordMatchKt.matchesAnyKeyword(eventText, service.getBlockedHosts())) {
            service.setCurrentPackage("img_vid2");
            return event;
        } else {
            if (Intrinsics.areEqual(packageName, "com.google.android.apps.searchlite")) {
                boolean isClickOrSearchBox;
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    isClickOrSearchBox = true;
                } else {
                    AccessibilityNodeInfo source = event.getSource();
                    isClickOrSearchBox = Intrinsics.areEqual(source != null ? source.getViewIdResourceName() : null, packageName + ":id/search_box_text");
                }
                // The broad "image|video" pattern applies only to clicks or to the searchlite
                // search box.
                if (isClickOrSearchBox && (imageWordsPattern.containsMatchIn(eventText) || new Regex("image|video|vid\u00e9o").containsMatchIn(eventText))) {
                    service.setCurrentPackage("searchlite1");
                    return event;
                }
                // The subtree lookup returns the found node rather than the event.
                AccessibilityNodeInfo firstByViewIds = ScreenDetector.findFirstByViewIds(CollectionsKt.listOf(new String[]{packageName + ":id/left_image_search_result", packageName + ":id/image_categories", packageName + ":id/gif_categories"}), event.getSource());
                if (firstByViewIds != null) {
                    service.setCurrentPackage("searchlite2");
                    return firstByViewIds;
                }
            } else if (Intrinsics.areEqual(packageName, "com.google.android.googlequicksearchbox") ){
                if (Intrinsics.areEqual(event.getClassName(), "android.widget.Image") && event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    service.setCurrentPackage("google1");
                    return event;
                }
                AccessibilityNodeInfo firstByTexts = ScreenDetector.findFirstByTexts(imageWords, event.getSource());
                // Only a selected corpus selector counts. Every other path for this package
                // returns null without reaching the "preview tab" check.
                if (Intrinsics.areEqual(firstByTexts != null ? firstByTexts.getViewIdResourceName() : null, packageName + ":id/corpus_selector_name")) {
                    if (firstByTexts.isSelected()) {
                        service.setCurrentPackage("google2");
                        return firstByTexts;
                    }
                    return null;
                }
                return null;
            } else if (StringsKt.contains(eventText, "preview tab", false)) {
                service.setCurrentPackage("preview_tab");
                return event;
            }
        }
        return null;
    }
}
