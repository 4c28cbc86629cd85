/*
 * Abstract data-binding base for the confirmation dialog layout. It keeps the title, message, icon
 * and the positive and negative buttons as final fields. Static inflate helpers build the concrete
 * binding through the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

public abstract class ConfirmationDialogBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView messageText;

    public final AppCompatImageView iconImage;

    public final TextView positiveButton;

    public final TextView negativeButton;

    protected ConfirmationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, TextView messageText, AppCompatImageView iconImage
            , TextView positiveButton, TextView negativeButton) {
        // The local field count passes straight to ViewDataBinding; the views are then stored in
        // parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.iconImage = iconImage;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    /**
     * Delegates to the overload below, passing the component returned by DataBindingUtil.getDefaultComponent().
     */
    public static ConfirmationDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmationDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.dialog_confirmation and attaches it to root when
        // attachToRoot is true. It returns the binding the library creates for that layout. The
        // cast assumes that binding is this type; if not, a ClassCastException is thrown.
        return (ConfirmationDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirmation, root, attachToRoot, component);
    }

}
