/*
 * Abstract binding base for an uninstall-time layout with the same four views as
 * UninstallTimeBaseBinding: a save text button, the choose-time container, a text input layout and
 * a divider, plus a BlockingViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.blocker.BlockingViewModel;

public abstract class UninstallTimeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonSave;
    @NonNull
    public final ConstraintLayout layoutChooseUninstallTime;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final View divider;
    /**
     * Protected so that a subclass can fill it; this class only declares it.
     */
    protected BlockingViewModel model;

    protected UninstallTimeLayoutBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount,
                                         TextView buttonSave,
                                         ConstraintLayout layoutChooseUninstallTime,
                                         TextInputLayout textInputLayout,
                                         View divider) {
        // The superclass is set up first with component, root and observable field count; the four
        // views are then stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSave = buttonSave;
        this.layoutChooseUninstallTime = layoutChooseUninstallTime;
        this.textInputLayout = textInputLayout;
        this.divider = divider;
    }
}
