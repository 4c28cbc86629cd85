/*
 * Binds the chip group layout by mapping its eight id-bearing views plus the root into an array,
 * passing them to ChipGroupLayoutBinding and scheduling one binding pass. No view is written after
 * construction: the dirty flag only records that the pass is still pending, and no variable or
 * observed field can set it again, only invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;

public class ChipGroupLayoutBindingImpl extends ChipGroupLayoutBinding  {

    /**
     * Slot numbers index the array from mapBindings; slot 0 is the root, so the eight entries take
     * slots 1 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.text_chip_title, 2);
        sViewsWithIds.put(R.id.chip_group, 3);
        sViewsWithIds.put(R.id.button_email_us, 4);
        sViewsWithIds.put(R.id.layout_device_admin_instructions, 5);
        sViewsWithIds.put(R.id.textView5, 6);
        sViewsWithIds.put(R.id.button_yt_channel, 7);
        sViewsWithIds.put(R.id.button_instagram, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChipGroupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ChipGroupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameters, e.g. slot 4 (button_email_us) comes
        // first and slot 1 (view) comes last as viewDivider.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag and stores this binding on the root before the first pass
        // is requested.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and executeBindings() clears it without writing a view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until executeBindings() has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
