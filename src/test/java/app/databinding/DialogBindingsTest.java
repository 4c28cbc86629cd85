package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The variable-less data bindings of part A, inflated through DataBindingUtil and the app's mapper. */
@RunWith(RobolectricTestRunner.class)
public class DialogBindingsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Selvetix);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        T binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        return binding;
    }

    @Test
    public void dialogsHoldTheViewsTheirScreensUse() {
        AppPickerBinding plans = inflate(R.layout.dialog_change_subscription);
        assertEquals(R.id.button_change_subscription, plans.textTitle.getId());
        ChipGroupLayoutBinding support = inflate(R.layout.dialog_customer_support);
        assertEquals(R.id.button_instagram, support.buttonInstagram.getId());
        assertEquals(R.id.chip_group, support.chipGroup.getId());
        ChooseBrowserBaseBinding browsers = inflate(R.layout.dialog_block_unsupported_browsers_confirmation);
        assertEquals(R.id.button_choose_default_browser, browsers.buttonChooseDefaultBrowser.getId());
        assertTrue(browsers.setVariable(4, null));
        DialogBindingBase confirm = inflate(R.layout.bottom_dialog_confirmation);
        assertEquals(R.id.progressBar, confirm.progressBar.getId());
        assertEquals(R.id.button_confirm, confirm.buttonConfirm.getId());
        FormBinding hard = inflate(R.layout.dialog_hard_confirmation);
        assertEquals(R.id.edit_text_message, hard.editTextMessage.getId());
        assertEquals(R.id.text_total_attempts, hard.textTotalAttempts.getId());
        CardsLayoutBinding guide = inflate(R.layout.dialog_user_guide);
        assertEquals(R.id.button_autostart, guide.buttonAutostart.getId());
        assertEquals(R.id.button_vivo_high_background_consumption, guide.buttonVivoHighBackgroundConsumption.getId());
        AbstractConfirmationBinding checkbox = inflate(R.layout.dialog_checkbox_confirmation);
        assertEquals(R.id.checkbox_title, checkbox.checkBox.getId());
        DebugActivityBinding debug = DebugActivityBinding.inflate(inflater);
        assertEquals(R.id.switch_show_toast, debug.switchShowToast.getId());
        assertEquals(R.id.textViewTitle, debug.includedSection.titleText.getId());
        assertEquals(R.id.text_privacy_policy, ActivityOnBoardingBinding.inflate(inflater).textPrivacyPolicy.getId());
    }

    @Test
    public void viewsLandInTheFieldsNamedForThem() {
        // dialog_confirmation: the fields follow the ids, not the generated slot order
        ConfirmationDialogBinding message = ConfirmationDialogBinding.inflate(inflater, parent, false);
        assertEquals(R.id.text_title, message.titleText.getId());
        assertEquals(R.id.text_message, message.messageText.getId());
        assertEquals(R.id.button_confirm, message.positiveButton.getId());
        assertEquals(R.id.button_cancel, message.negativeButton.getId());
        // dialog_set_uninstall_protection: the warning and admin-instructions layouts are not swapped
        AbstractUninstallProtectionBinding protection = DataBindingUtil.inflate(inflater, R.layout.dialog_set_uninstall_protection, parent, false);
        assertEquals(R.id.layout_warning, protection.warningLayout.getId());
        assertEquals(R.id.layout_device_admin_instructions, protection.adminInstructionsLayout.getId());
    }
}
