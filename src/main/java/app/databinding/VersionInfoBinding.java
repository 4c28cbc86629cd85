/*
 * Data binding for a layout with an icon and a version label, extending LauncherBinding. Its only
 * expression is a fixed string constant written to the label. There are no variables or
 * observables, so the dirty flags only decide when that write happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvetix.R;

public class VersionInfoBinding extends LauncherBinding {

    /**
     * Only the icon is mapped by ID, to slot 2. The label in slot 1 is found through its binding
     * tag, and slot 0 is the root.
     */
    private static final SparseIntArray VIEW_IDS;

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparse = new SparseIntArray();
        VIEW_IDS = sparse;
        sparse.put(R.id.icon, 2);
    }

    public VersionInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                        VIEW_IDS));
    }

    private VersionInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the label's binding tag now that the label has been mapped.
        this.textLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id and stores nothing; no field in this class holds a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textLabelGetVersion = null;
        // The constant is assigned on every pass but written to the label only when the snapshot
        // has bit 0x1.
        textLabelGetVersion = "v1.2.62";

        // Bit 0x1 is set only by invalidateAll, so the label text is written once per full refresh.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.textLabel, textLabelGetVersion);
        }
    }

}
