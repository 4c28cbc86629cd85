/*
 * Abstract ViewDataBinding base that fixes the fourteen view fields of a confirmation form. Code
 * can reach those views through this type, while a subclass such as ConfirmationBinding locates
 * them and implements the binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

    public final TextView buttonCancel;
    public final TextView buttonConfirm;
    public final TextView buttonOkay;
    public final TextInputEditText editTextMessage;
    public final ConstraintLayout layoutConfirmation;
    public final LinearLayoutCompat layoutNoAttemptLeft;
    public final LinearLayoutCompat layoutTimer;
    public final NestedScrollView scrollLayout;
    public final TextView textConfirmation;
    public final TextInputLayout textInputLayout;
    public final TextView textNoAttemptsLeft;
    public final TextView textTimer;
    public final TextView textTotalAttempts;
    public final View view;

    /**
     * localFieldCount sizes ViewDataBinding's slots for observed fields; ConfirmationBinding
     * passes 0. The view arguments are stored as given, with no null check, so a null argument
     * becomes a null field.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount,
            TextView buttonCancel, TextView buttonConfirm, TextView buttonOkay, TextInputEditText editTextMessage,
            ConstraintLayout layoutConfirmation, LinearLayoutCompat layoutNoAttemptLeft, LinearLayoutCompat layoutTimer, NestedScrollView scrollLayout, TextView textConfirmation,
            TextInputLayout textInputLayout, TextView textNoAttemptsLeft, TextView textTimer, TextView textTotalAttempts, View view) {
        super(bindingComponent, root, localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.buttonOkay = buttonOkay;
        this.editTextMessage = editTextMessage;
        this.layoutConfirmation = layoutConfirmation;
        this.layoutNoAttemptLeft = layoutNoAttemptLeft;
        this.layoutTimer = layoutTimer;
        this.scrollLayout = scrollLayout;
        this.textConfirmation = textConfirmation;
        this.textInputLayout = textInputLayout;
        this.textNoAttemptsLeft = textNoAttemptsLeft;
        this.textTimer = textTimer;
        this.textTotalAttempts = textTotalAttempts;
        this.view = view;
    }

}
