/*
 * Builds the cards screen binding from an inflated root: the constructor maps the root and seven
 * id-bearing views into an array, passes the seven to CardsLayoutBinding in its parameter order,
 * tags the root and schedules one binding pass. The dirty flag is set by invalidateAll(), reported
 * by hasPendingBindings() and cleared by executeBindings(), all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;

import app.blocker.BlockingViewModel;

/**
 * Binds the card views. executeBindings() writes no view, so binding never changes the cards
 * after construction.
 */
public class CardsLayoutBindingImpl extends CardsLayoutBinding  {

    /**
     * Slot numbers index the mapped array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.text_note, 2);
        sViewsWithIds.put(R.id.button_recent_apps_screen, 3);
        sViewsWithIds.put(R.id.button_vivo_high_background_consumption, 4);
        sViewsWithIds.put(R.id.button_autostart, 5);
        sViewsWithIds.put(R.id.button_ignore_battery_optimization, 6);
        sViewsWithIds.put(R.id.button_other_issues, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CardsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven table entries; a view that is not found leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CardsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: 5 autostart, 6 ignore-battery, 7
        // other-issues, 3 recent-apps, 4 vivo, 2 note, 1 divider.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping and stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone, and executeBindings() clears every bit without reading them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings() run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (4 == variableId) {
            setViewModel((BlockingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BlockingViewModel viewModel) {
        // Stores the reference only. No dirty bit is set, and executeBindings() never reads it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no change notification can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
