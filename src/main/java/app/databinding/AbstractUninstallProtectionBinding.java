/*
 * Abstract data-binding base that exposes fourteen views of an uninstall-protection layout as
 * final fields: three button-like text views, two chips, a text input, four constraint layouts,
 * three more text views and a divider. The constructor assigns them once. The protected viewModel
 * field is written by setViewModel in UninstallProtectionBindingImpl and read by its
 * executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.blocker.BlockingViewModel;

import com.google.android.material.chip.Chip;

public abstract class AbstractUninstallProtectionBinding extends ViewDataBinding {

    /**
     * Null until a subclass sets it; UninstallProtectionBindingImpl.executeBindings copes with
     * null by leaving the user and the preferences unread.
     */
    protected BlockingViewModel viewModel;

    public final TextView acceptWarningButton;

    public final TextView nextButton;

    public final TextView openAdminSettingsButton;

    public final Chip oneDayChip;

    public final Chip customTimeChip;

    public final EditText customTimeInput;

    public final ConstraintLayout rootChooseLayout;

    public final ConstraintLayout customTimeLayout;

    public final ConstraintLayout warningLayout;

    public final ConstraintLayout adminInstructionsLayout;

    public final TextView titleText;

    public final TextView adminTitleText;

    public final TextView warningText;

    public final View divider;

    /**
     * All fourteen views are passed positionally, so any added or reordered parameter must be
     * matched in every subclass call. _localFieldCount is 1 in UninstallProtectionBindingImpl,
     * matching the single LiveData slot 0 handled in its onFieldChange.
     */
    protected AbstractUninstallProtectionBinding(Object _bindingComponent, View _root
            , int _localFieldCount, TextView acceptWarningButton, TextView nextButton
            , TextView openAdminSettingsButton, Chip oneDayChip, Chip customTimeChip
            , EditText customTimeInput, ConstraintLayout rootChooseLayout
            , ConstraintLayout customTimeLayout, ConstraintLayout adminInstructionsLayout
            , ConstraintLayout warningLayout, TextView titleText, TextView adminTitleText
            , TextView warningText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptWarningButton = acceptWarningButton;
        this.nextButton = nextButton;
        this.openAdminSettingsButton = openAdminSettingsButton;
        this.oneDayChip = oneDayChip;
        this.customTimeChip = customTimeChip;
        this.customTimeInput = customTimeInput;
        this.rootChooseLayout = rootChooseLayout;
        this.customTimeLayout = customTimeLayout;
        // The parameter list puts adminInstructionsLayout before warningLayout, but each field
        // here takes the parameter of its own name. Callers must follow the parameter order, not
        // the order of these assignments.
        this.warningLayout = warningLayout;
        this.adminInstructionsLayout = adminInstructionsLayout;
        this.titleText = titleText;
        this.adminTitleText = adminTitleText;
        this.warningText = warningText;
        this.divider = divider;
    }

}
