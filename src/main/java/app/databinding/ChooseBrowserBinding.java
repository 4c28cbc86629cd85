/*
 * Concrete binding for the browser-choice layout. The constructor resolves its views once through
 * mapBindings into an 8-slot array, passes them to ChooseBrowserBaseBinding and then calls
 * invalidateAll. Storing a model through setVariable or setModel does not touch dirtyFlags, and
 * executeBindings only resets the flags, so no view is updated from the model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetix.R;

import app.blocker.BlockingViewModel;

public class ChooseBrowserBinding extends ChooseBrowserBaseBinding {
    /**
     * Maps layout view ids to slots in the bindings array; slot 0 is the root and is not listed,
     * and R.id.view lands in slot 1, which the constructor passes as divider.
     */
    private static final SparseIntArray VIEW_INDEXES;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        VIEW_INDEXES = sparseArray;
        sparseArray.put(R.id.view, 1);
        VIEW_INDEXES.put(R.id.text_note_label, 2);
        VIEW_INDEXES.put(R.id.recycler_view, 3);
        VIEW_INDEXES.put(R.id.button_ok, 4);
        VIEW_INDEXES.put(R.id.button_choose_default_browser, 5);
        VIEW_INDEXES.put(R.id.button_cancel, 6);
        VIEW_INDEXES.put(R.id.button_confirm, 7);
    }

    private final ConstraintLayout rootLayout;
    /**
     * All bits set at start, so hasPendingBindings reports true until the constructor's
     * invalidateAll and a later binding pass have run.
     */
    private long dirtyFlags = -1;

    public ChooseBrowserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_INDEXES));
    }

    private ChooseBrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[7], (TextView) bindings[4],
                (RecyclerView) bindings[3], (TextView) bindings[2], (View) bindings[1]);
        // Slot 0 is not in VIEW_INDEXES and holds the root ConstraintLayout, whose tag is cleared
        // once it has been read.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false so the caller knows
        // it was not applied.
        if (4 == variableId) {
            setModel((BlockingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single nonzero bit is enough for hasPendingBindings to turn true, and the
            // requested rebind then runs executeBindings, which clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setModel(@Nullable BlockingViewModel model) {
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
