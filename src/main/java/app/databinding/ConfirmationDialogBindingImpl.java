/*
 * Concrete binding for a layout with a view, a check box and cancel and confirm buttons under a
 * LinearLayout root; it fills AbstractConfirmationBinding's fields. It binds no variables or
 * observables, so invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

public class ConfirmationDialogBindingImpl extends AbstractConfirmationBinding {

    /**
     * ID-to-slot map: view 1, check box 2, cancel 3, confirm 4. Slot 0 is reserved for the root.
     */
    private static final SparseIntArray DIALOG_VIEW_IDS;

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparse = new SparseIntArray();
        DIALOG_VIEW_IDS = sparse;
        sparse.put(R.id.view, 1);
        sparse.put(R.id.checkbox_title, 2);
        sparse.put(R.id.button_cancel, 3);
        sparse.put(R.id.button_confirm, 4);
    }

    public ConfirmationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                        DIALOG_VIEW_IDS));
    }

    private ConfirmationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are reordered to match the superclass: cancel (3), confirm (4), check box (2),
        // then the view in slot 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.CheckBox) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings sets it
            // back to zero.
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
