/*
 * Data-binding implementation for a layout with three views mapped by ID (a plain view, a recycler
 * view and a change-subscription button) under a LinearLayout root. It binds no variables and
 * observes nothing, so its only work is mapping the views and clearing the dirty flag. The
 * constructor maps the views into a four-slot array, passes slots 3, 2 and 1 to the superclass
 * constructor, tags the root and schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

public class ChangeSubscriptionBinding extends AppPickerBinding {

    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is the root, so the IDs start at
     * 1.
     */
    private static final SparseIntArray SUBSCRIPTION_VIEW_IDS;

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparse = new SparseIntArray();
        SUBSCRIPTION_VIEW_IDS = sparse;
        sparse.put(R.id.view, 1);
        sparse.put(R.id.recycler_view, 2);
        sparse.put(R.id.button_change_subscription, 3);
    }

    public ChangeSubscriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped views. mapBindings fills each slot with the
        // view it finds for that ID.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                        SUBSCRIPTION_VIEW_IDS));
    }

    private ChangeSubscriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with bit 0x1.
            // hasPendingBindings() reports pending work for any nonzero value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no change
        // ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
