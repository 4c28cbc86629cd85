package app.accessibility.detect;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selvetix.services.MyAccessibilityService;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.text.StringsKt;
import app.install.AppDataCleaner;

/**
 * Reacts to launcher and settings screens by going back and then showing the block window over
 * this app's own package.
 */
public final class SettingsEventHandler {
    /**
     * Blocks the "Lock this app" option of the Samsung launcher.
     *
     * @param service The accessibility service.
     * @param event   The accessibility event.
     */
    public static final void handleLockAppLaunch(MyAccessibilityService service, AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        if (Intrinsics.areEqual(event.getPackageName(), "com.sec.android.app.launcher")) {
            List<CharSequence> text = event.getText();
            String eventText = text != null ? text.toString() : null;
            // The search is case-insensitive over the list's toString form, so items are joined in
            // brackets with commas.
            if (eventText != null && StringsKt.contains(eventText, "Lock this app", true)) {
                // Back is performed first, so the blocked screen is left before the window
                // appears.
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                String str = service.getPackageName();
                Intrinsics.checkNotNullExpressionValue(str, "packageName");
                ShowBlockedScreenKt.showBlockWindow(service, str, 2, service, null, null);
            }
        }
    }

    /**
     * Shows the block window when a settings subpage displays this app.
     *
     * @param service The accessibility service.
     * @param event   The accessibility event.
     */
    public static final void handleSettingsSubPage(MyAccessibilityService service, AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        // This acts only when AppDataCleaner.isEnabled is true and the app's lower-case name
        // appears under a SubSettings source.
        if (AppDataCleaner.isEnabled(service) && Intrinsics.areEqual(event.getClassName(), "com.android.settings.SubSettings") && ScreenDetector.findFirstByText(service.getLowerAppName(), event.getSource()) != null) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            String str = service.getPackageName();
            Intrinsics.checkNotNullExpressionValue(str, "packageName");
            ShowBlockedScreenKt.showBlockWindow(service, str, 2, service, null, null);
        }
    }

    /**
     * Handles accessibility events depending on the service's lock level.
     *
     * @param service The accessibility service.
     * @param event   The accessibility event.
     */
    public static final void handleEvent(MyAccessibilityService service, AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        int lockLevel = service.getLockLevel();
        // Only lock levels 3767 and 4675 trigger any handling; every other value returns at once.
        if (lockLevel != 3767) {
            if (lockLevel != 4675) {
                return;
            }
            // Both checks run on each event, so one event may trigger two back actions.
            handleSettingsSubPage(service, event);
            handleLockAppLaunch(service, event);
            return;
        }
        AccessibilityNodeInfo source = event.getSource();
        // This matches only the caption view in this app's own package.
        if (Intrinsics.areEqual(source != null ? source.getViewIdResourceName() : null, Intrinsics.stringPlus(service.getPackageName(), ":id/video_caption"))) {
            service.setCurrentPackage("user specific blocking");
            String str = service.getPackageName();
            Intrinsics.checkNotNullExpressionValue(str, "packageName");
            ShowBlockedScreenKt.showBlockWindow(service, str, 0, service, "hastags", null);
        }
    }
}
