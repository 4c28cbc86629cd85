/*
 * Abstract data-binding base for a layout with a title, a RecyclerView list and a divider; a
 * concrete subclass resolves those views and hands them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppPickerBinding extends ViewDataBinding {
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;

    protected AppPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textTitle, RecyclerView recyclerView, View divider) {
        // The superclass must be set up with the component, root and observable field count before
        // the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

}
