/*
 * Data binding for a URL entry layout with a choose-time layout, a URL text-input layout and a
 * save button, built on UninstallTimeLayoutBinding. It accepts a BlockingViewModel through
 * setVariable or setViewModel. It registers no observables and binds no expressions, so its dirty
 * bits only decide what hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.blocker.BlockingViewModel;

import com.selvetix.R;

public class UrlUninstallBinding extends UninstallTimeLayoutBinding {

    /**
     * Slot 0 is the root; the IDs map to slots 1 to 4. The constructor casts these slots and
     * passes them on in the superclass's order: button, layout, input layout, view.
     */
    private static final SparseIntArray UNINSTALL_VIEW_IDS;

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparse = new SparseIntArray();
        UNINSTALL_VIEW_IDS = sparse;
        sparse.put(R.id.view, 1);
        sparse.put(R.id.layoutChooseUninstallTime, 2);
        sparse.put(R.id.textInputLayoutURL, 3);
        sparse.put(R.id.button_save, 4);
    }

    public UrlUninstallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                        UNINSTALL_VIEW_IDS));
    }

    private UrlUninstallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; hasPendingBindings only checks that the value is
            // nonzero.
            mDirtyFlags = 0x2L;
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

    /**
     * Stores the model without setting a dirty bit. executeBindings() never reads it, so a new model causes no
     * re-bind.
     */
    public void setViewModel(BlockingViewModel viewModel) {
        this.model = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Variable id 4 is taken as the view model; any other id returns false.
        if (4 == variableId) {
            setViewModel((BlockingViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the model, so executing only clears the flags, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

}
