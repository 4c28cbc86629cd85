/*
 * Abstract data-binding base for a text-input layout: it keeps the title, progress bar, input
 * layout and bottom divider as final fields and holds a settings view model slot for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialogs.SettingsViewModel;

import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractTextInputBinding extends ViewDataBinding {

    /**
     * Left for subclasses to fill; nothing in this class assigns it.
     */
    protected SettingsViewModel mUiModel;

    public final TextView titleText;

    public final View progressBar;

    public final TextInputLayout textInputCode;

    public final View dividerBottom;

    /**
     * Views are positional: title, progress bar, input layout, bottom divider.
     */
    protected AbstractTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, View progressBar, TextInputLayout inputLayout
            , View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        // The input layout parameter is stored under the field name textInputCode.
        this.textInputCode = inputLayout;
        this.dividerBottom = dividerBottom;
    }

}
