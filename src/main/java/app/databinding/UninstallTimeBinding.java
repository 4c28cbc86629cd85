/*
 * Concrete binding for the uninstall-time layout that resolves five view slots once and hands them
 * to UninstallTimeBaseBinding. It has no bound expressions: setModel only stores the model,
 * invalidateAll marks the binding dirty and executeBindings just clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;
import com.google.android.material.textfield.TextInputLayout;

import app.blocker.BlockingViewModel;

public class UninstallTimeBinding extends UninstallTimeBaseBinding {
    /**
     * Slot 0 is the root and is not listed; R.id.view in slot 1 becomes divider.
     */
    private static final SparseIntArray VIEW_INDEXES;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        VIEW_INDEXES = sparseArray;
        sparseArray.put(R.id.view, 1);
        VIEW_INDEXES.put(R.id.layoutChooseUninstallTime, 2);
        VIEW_INDEXES.put(R.id.textInputLayout, 3);
        VIEW_INDEXES.put(R.id.button_save, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets 0x2 and a pass
     * clears it.
     */
    private long dirtyFlags = -1;

    public UninstallTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
    }

    private UninstallTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: save button from slot 4, container 2, input
        // layout 3, divider 1.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ConstraintLayout) bindings[2],
                (TextInputLayout) bindings[3], (View) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted and stored as the model; other ids return false.
        if (4 == variableId) {
            setModel((BlockingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true, so the requested rebind will call
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setModel(@Nullable BlockingViewModel model) {
        // Does not set dirtyFlags or request a rebind, so the views are not refreshed by this
        // call.
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }
}
