// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not served): maps an inflated
// layout to its binding class. Only the members the app's mapper overrides and DataBindingUtil calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for a layout inflated with a single root, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose roots were added to a parent one by one (a merge root). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The mappers this one relies on; they are consulted after it. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
