package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selvetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plain view bindings of part A (accessibility screen, list rows, blocking option), through their layouts. */
@RunWith(RobolectricTestRunner.class)
public class PermissionAndItemBindingsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Selvetix);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void inflateFindsEveryView() {
        AccessibilityPermissionBinding permission = AccessibilityPermissionBinding.inflate(inflater, parent, true);
        assertSame(parent, permission.getRoot().getParent());
        assertEquals(R.id.checkboxAcceptTerms, permission.checkboxAcceptTerms.getId());
        assertEquals(R.id.button_goto_settings, permission.buttonGotoSettings.getId());
        assertEquals(R.id.text_use_case, permission.textUseCase.getId());
        DebugAppItemBinding debugApp = DebugAppItemBinding.inflate(inflater, parent, false);
        assertEquals(R.id.text_package_name, debugApp.textPackageName.getId());
        assertEquals(R.id.view, debugApp.divider.getId());
        assertEquals(R.id.imageViewIcon, FocusModeAllowedAppItemBinding.inflate(inflater, parent, false).imageViewIcon.getId());
        AccountabilityPartnerItemBinding partner = AccountabilityPartnerItemBinding.inflate(inflater, parent, false);
        assertSame(partner.getRoot(), partner.cardView);
        assertEquals(R.id.text_recommended, partner.textRecommended.getId());
        FrameLayout option = new FrameLayout(context);
        BlockingOptionBinding blocking = BlockingOptionBinding.inflate(inflater, option);
        assertSame(option, blocking.layoutBlocking.getParent());
        assertEquals(R.id.switch_compat, blocking.switchCompat.getId());
        assertEquals(R.id.sub_text, blocking.subText.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        FocusModeAllowedAppItemBinding iconOnly = FocusModeAllowedAppItemBinding.inflate(inflater, parent, false);
        NullPointerException e = assertThrows(NullPointerException.class, () -> DebugAppItemBinding.bind(iconOnly.getRoot()));
        assertEquals("Missing required view with ID: com.selvetix:id/text_app_name", e.getMessage());
        e = assertThrows(NullPointerException.class, () -> BlockingOptionBinding.inflate(inflater, null));
        assertEquals("parent", e.getMessage());
    }
}
