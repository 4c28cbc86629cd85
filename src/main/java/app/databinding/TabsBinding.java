/*
 * Wraps a screen of tabs over a ViewPager2, passing both views to PermissionsActivityBinding and
 * keeping the ConstraintLayout root itself. A BlocklistViewModel can be set through setVariable or
 * setViewModel, but no view reads it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import blocklist.BlocklistViewModel;
import com.selvetix.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds a layout holding a TabLayout and a ViewPager2. No expressions are evaluated, so executeBindings() only
 * clears the dirty flags.
 */
public class TabsBinding extends PermissionsActivityBinding {

    /**
     * tabs and viewPager go to slots 1 and 2 of a three-slot array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Bit 2 is the only flag used; -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll sets it.
     */
    private long mDirtyFlags = -1L;

    public TabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the view model; any other id returns false.
        if (4 == variableId) {
            setViewModel((BlocklistViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldCount is 0, so no observable is ever registered and every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void setViewModel(BlocklistViewModel viewModel) {
        // The value is only stored; no dirty bit is raised, because executeBindings() reads nothing.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
