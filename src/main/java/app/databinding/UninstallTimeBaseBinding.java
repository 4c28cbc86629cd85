/*
 * Abstract binding base for an uninstall-time layout: a save text button, the choose-time
 * container, a text input layout and a divider, plus a BlockingViewModel slot. The constructor
 * only sets up ViewDataBinding and stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.blocker.BlockingViewModel;

public abstract class UninstallTimeBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonSave;
    @NonNull
    public final ConstraintLayout layoutChooseUninstallTime;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final View divider;
    /**
     * Set by the subclass through setModel; nothing in this class reads it.
     */
    protected BlockingViewModel model;

    protected UninstallTimeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView buttonSave, ConstraintLayout layoutChooseUninstallTime,
            TextInputLayout textInputLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSave = buttonSave;
        this.layoutChooseUninstallTime = layoutChooseUninstallTime;
        this.textInputLayout = textInputLayout;
        this.divider = divider;
    }

}
