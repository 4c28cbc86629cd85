/*
 * Wraps a confirmation form under a ScrollView root. The constructor collects fourteen child views
 * by ID and passes them to FormBinding, which exposes them as public fields, while this class
 * keeps only the root. No variables or observables are bound, so after the first pass
 * hasPendingBindings stays false until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a layout with no expressions. invalidateAll and executeBindings() only set and clear the
 * dirty flag, and onFieldChange never reports a change.
 */
public class ConfirmationBinding extends FormBinding {

    /**
     * Indices run from 1 to 14; slot 0 is left for the root, which is why mapBindings below asks
     * for 15 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.layout_no_attempt_left, 2);
        sViewsWithIds.put(R.id.text_no_attempts_left, 3);
        sViewsWithIds.put(R.id.button_okay, 4);
        sViewsWithIds.put(R.id.layout_timer, 5);
        sViewsWithIds.put(R.id.text_total_attempts, 6);
        sViewsWithIds.put(R.id.text_timer, 7);
        sViewsWithIds.put(R.id.layout_confirmation, 8);
        sViewsWithIds.put(R.id.scroll_layout, 9);
        sViewsWithIds.put(R.id.text_confirmation, 10);
        sViewsWithIds.put(R.id.textInputLayout, 11);
        sViewsWithIds.put(R.id.edit_text_message, 12);
        sViewsWithIds.put(R.id.button_cancel, 13);
        sViewsWithIds.put(R.id.button_confirm, 14);
    }

    private final ScrollView scrollRoot;
    /**
     * Starts at -1, so hasPendingBindings is true before the constructor's invalidateAll resets it
     * to 1.
     */
    private long mDirtyFlags = -1L;

    public ConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    /**
     * localFieldCount is 0 because nothing is observed. The slot order differs from FormBinding's
     * parameter order, so each index passed must match the sViewsWithIds entry for the ID that
     * parameter expects; for example, button_cancel is slot 13 and is passed first.
     */
    private ConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[13], (TextView) bindings[14]
                , (TextView) bindings[4], (TextInputEditText) bindings[12], (ConstraintLayout) bindings[8], (LinearLayoutCompat) bindings[2]
                , (LinearLayoutCompat) bindings[5], (NestedScrollView) bindings[9], (TextView) bindings[10]
                , (TextInputLayout) bindings[11], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (View) bindings[1]);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true for any variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
       return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; executeBindings() clears it without binding anything.
            this.mDirtyFlags = 1;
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
