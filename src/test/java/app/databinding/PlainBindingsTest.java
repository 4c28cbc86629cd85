package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plain view bindings of part B, run through their real layouts. */
@RunWith(RobolectricTestRunner.class)
public class PlainBindingsTest {
    private final Context context = new android.view.ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_Selvetix);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void rowBindingsHoldTheirLayoutsViews() {
        FocusModeSelectAllowedAppItemBinding allowed =
                FocusModeSelectAllowedAppItemBinding.inflate(inflater, parent, true);
        assertSame(parent, allowed.getRoot().getParent());
        assertEquals(R.id.image_status, allowed.statusImage.getId());
        assertEquals(R.id.text_app_name, allowed.appNameText.getId());
        assertEquals(R.id.text_type, GlobalBlockedItemBinding.inflate(inflater, parent, false).textType.getId());
        ItemUserBlockedBinding blocked = ItemUserBlockedBinding.inflate(inflater, parent, false);
        assertEquals(R.id.button_more, blocked.buttonMore.getId());
        assertEquals(R.id.textAppIdOrKw, blocked.textAppIdOrKw.getId());
        NotificationItemBinding notification = NotificationItemBinding.inflate(inflater, parent, false);
        assertEquals(R.id.button_reject, notification.buttonReject.getId());
        assertEquals(R.id.button_accept, notification.buttonAccept.getId());
        assertEquals(R.id.textViewTitle, notification.textViewTitle.getId());
        assertEquals(R.id.text_price, PremiumPlanItemBinding.inflate(inflater, parent, false).priceText.getId());
        assertEquals(R.id.image_icon, SupportedBrowserItemBinding.inflate(inflater, parent, false).iconImage.getId());
    }

    @Test
    public void screenBindingsHoldTheirLayoutsViews() {
        assertEquals(R.id.viewPager, MainActivityBinding.inflate(inflater).viewPager.getId());
        NotificationsActivityBinding notifications = NotificationsActivityBinding.inflate(inflater);
        assertEquals(R.id.headerLayout, notifications.headerLayout.headerLayout.getId());
        assertEquals(R.id.textViewTitle, notifications.headerLayout.titleText.getId());
        assertEquals(R.id.chip_partner_notifications, notifications.partnerChip.getId());
        OverlayPermissionBinding overlay = OverlayPermissionBinding.inflate(inflater, parent, false);
        assertEquals(R.id.button_goto_settings, overlay.gotoSettingsText.getId());
        assertEquals(R.id.button_skip, overlay.skipButton.getId());
        PreventUninstallReminderBinding reminder = PreventUninstallReminderBinding.inflate(inflater);
        assertEquals(R.id.buttonProtectNow, reminder.buttonProtectNow.getId());
        assertEquals(R.id.layout_reminder, reminder.layoutReminder.getId());
        PremiumBinding premium = PremiumBinding.inflate(inflater);
        assertEquals(R.id.progressBar, premium.progressBar.getId());
        assertEquals(R.id.text8, premium.textFeatureSix.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        ConstraintLayout row = new ConstraintLayout(context);
        TextView keyword = new TextView(context);
        keyword.setId(R.id.text_keyword);
        row.addView(keyword);
        NullPointerException e = assertThrows(NullPointerException.class, () -> GlobalBlockedItemBinding.bind(row));
        assertEquals("Missing required view with ID: com.selvetix:id/text_type", e.getMessage());
        View header = inflater.inflate(R.layout.header_layout, parent, false);
        ((ConstraintLayout) header).removeView(header.findViewById(R.id.image_button_end1));
        e = assertThrows(NullPointerException.class, () -> ToolbarBinding.bind(header));
        assertEquals("Missing required view with ID: com.selvetix:id/image_button_end1", e.getMessage());
        e = assertThrows(NullPointerException.class, () -> RootViewBinding.bind(null));
        assertEquals("rootView", e.getMessage());
    }
}
