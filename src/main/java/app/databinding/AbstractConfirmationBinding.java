/*
 * Abstract data-binding base that keeps a confirmation layout's cancel and confirm text views,
 * check box and divider as final fields, each set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractConfirmationBinding extends ViewDataBinding {

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final CheckBox checkBox;

    public final View dividerView;

    protected AbstractConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cancelButton, TextView confirmButton, CheckBox checkBox, View dividerView
    ) {
        // The library constructor runs first; the views are then stored by position, so a subclass
        // must pass cancel before confirm.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.checkBox = checkBox;
        this.dividerView = dividerView;
    }

}
