package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.blocker.BlockingViewModel;

import com.selvetix.R;

public class UrlUninstallBinding extends UninstallTimeLayoutBinding {

    /**
     * Slots 1 to 4 come from this map. Slot 0 has no entry and is read by position as the root
     * ConstraintLayout.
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

    public UrlUninstallBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.v(bindingComponent, root, 5, null,
                        UNINSTALL_VIEW_IDS));
    }

    private UrlUninstallBinding(androidx.databinding.e_2 bindingComponent, View root,
            Object[] bindings) {
        // Arguments are positional: button_save (slot 4), layoutChooseUninstallTime (2),
        // textInputLayoutURL (3), view (1). Reordering the map means updating these indices.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        E(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        A();
    }

    @Override
    public boolean r() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean w(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model without setting a dirty bit. l() never reads it, so a new model causes no
     * re-bind.
     */
    public void setViewModel(BlockingViewModel viewModel) {
        this.model = viewModel;
    }

    @Override
    public boolean F(int variableId, Object variable) {
        boolean variableSet = false;
        // Only variable id 4 is accepted; any other id returns false and is ignored.
        if (4 == variableId) {
            setViewModel((BlockingViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected void l() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
