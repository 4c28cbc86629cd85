/*
 * Logs accessibility events from other apps for debugging, and can show each log line as a toast
 * when the debug-toast preference is on. Each event is checked twice: first to find and log the
 * first node whose text matches a configured search text, then to log a text description of the
 * whole event. Both checks skip packages matching a fixed exclusion pattern, and the second check
 * can instead be narrowed to one configured debug package.
 */
package app.accessibility.detect;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selvetix.services.MyAccessibilityService;

import app.ui2.ContextHelpersKt;
import app.ui2.StringUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import app.preferences.UserPreferences;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/*
* Debug logging of accessibility events
* */
public final class AccessibilityEventHandler {
   /**
    * Any event whose description contains one of these fragments is neither toasted nor logged, so
    * clock, battery, signal, speed and password-related events stay out of the log.
    */
   private static final Regex blockPattern = new Regex("password|notch_call|Chronometer|id/clock|battery_text|internet speed|mobile_signal");
    public static final void handleEvent(MyAccessibilityService service, AccessibilityEvent event) {


        Intrinsics.checkNotNullParameter(service, "<this>");

        Intrinsics.checkNotNullParameter(event, "event");

        // The configured package is trimmed so stray spaces do not stop it from matching; when no
        // value is stored it stays null.
        String debugPackageName = UserPreferences.getString(service.getPreferences(), "KEY_DEBUG_APP_PACKAGE", null, 2, null);
        if (debugPackageName != null) {
            debugPackageName = StringsKt.trim(debugPackageName).toString();
        } else {
            debugPackageName = null;
        }

        CharSequence eventPackage = event.getPackageName();
        // The package is lowercased before the exclusion pattern is applied; a missing package
        // becomes the text "null", which that pattern does not match.
        String packageName = String.valueOf(eventPackage != null ? StringUtilsKt.toLowerCaseRoot(eventPackage) : null);
        // optionally log the first node matching the configured text
        String findNodeByUiText = UserPreferences.getString(service.getPreferences(), "KEY_FIND_NODE_BY_TEXT", null, 2, null);
        // The node search runs only when a non-blank search text is set and the package is not
        // excluded. The dots in the last alternative match any character.
        if (!(findNodeByUiText == null || StringsKt.isBlank(findNodeByUiText)) && !(new Regex("record|capture|whatsapp|selvetix|vending|com.google.android.gm").containsMatchIn(packageName))) {
            // The search starts from the event's source node, so only that part of the window is
            // looked at.
            AccessibilityNodeInfo findFirstByText = ScreenDetector.findFirstByText(findNodeByUiText, event.getSource());
            if (findFirstByText != null) {
               
                String nodeInfoText = AccessibilityUtilsKt.nodeInfoToString(findFirstByText);
                if (UserPreferences.getBoolean(service.getPreferences(), "KEY_IS_DEBUG_TOAST_ENABLED", null, 2, null)) {
                    Context applicationContext = service.getApplicationContext();
                    // The toast is skipped when the service has no application context, but the
                    // log line below is still written.
                    if (applicationContext != null) {
                        ContextHelpersKt.showToast(applicationContext, nodeInfoText, null, 2, null);
                    }
                }
                // The log entry puts a "findNodeByText" header and the readable event type before
                // the node description.
                AccessibilityUtilsKt.saveTheLog(service, "findNodeByText: \nEventType: " + AccessibilityEvent.eventTypeToString(event.getEventType()) + "\n" + nodeInfoText);
            }
        }


        /*
        * Debugging
        * */
        if (Intrinsics.areEqual(debugPackageName, event.getPackageName()) || ((debugPackageName == null || StringsKt.isBlank(debugPackageName)) && !(new Regex("record|capture|whatsapp|selvetix|vending|com.google.android.gm").containsMatchIn(packageName)))) {
            // Reached when the event package equals the configured debug package exactly (compared
            // with the raw package, not the lowercased copy), or when no debug package is set and
            // the package is not excluded.
            String eventText = ScreenDetector.describeEvent(event);
            if (!blockPattern.containsMatchIn(eventText)) {
                if (UserPreferences.getBoolean(service.getPreferences(), "KEY_IS_DEBUG_TOAST_ENABLED", null, 2, null)) {
                    Context applicationContext = service.getApplicationContext();
                    if (applicationContext != null) {
                        ContextHelpersKt.showToast(applicationContext, eventText, null, 2, null);
                    }
                }

                AccessibilityUtilsKt.saveTheLog(service, eventText);
            }

            return;
        }

    }

}
