/*
 * Concrete binding for one focus-time item that turns a FocusTime into the pending-request text
 * and the label's visibility. setFocusTime stores the entity, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings snapshots and clears the flags under
 * the lock, derives the values from the entity and pushes them through TextBindingAdapters and
 * ViewBindingAdapters. Only textPendingRequest, textLabel and divider are written; the other views
 * are exposed as fields only.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetix.R;
import com.selvetix.data.db.entities.FocusTime;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import adapters.TextBindingAdapters;
import app.ui.ViewBindingAdapters;

public class FocusTimeItemBinding extends FocusTimeItemBaseBinding {
    /**
     * Only slots 4 to 13 are id-based; slots 0 to 3 (card, label, divider, pending text) are the
     * views the constructor untags.
     */
    private final static SparseIntArray VIEW_INDEXES;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        VIEW_INDEXES = sparseArray;
        sparseArray.put(R.id.rootView, 4);
        VIEW_INDEXES.put(R.id.text_time, 5);
        VIEW_INDEXES.put(R.id.chip_group_days, 6);
        VIEW_INDEXES.put(R.id.layout_allowed_apps, 7);
        VIEW_INDEXES.put(R.id.text_allowed_apps, 8);
        VIEW_INDEXES.put(R.id.image_arrow, 9);
        VIEW_INDEXES.put(R.id.recycler_view_allowed_apps, 10);
        VIEW_INDEXES.put(R.id.switch_on_or_off, 11);
        VIEW_INDEXES.put(R.id.button_more, 12);
        VIEW_INDEXES.put(R.id.layout_status, 13);
    }

    /**
     * Bit 0x1 means focusTime changed and 0x2 means full invalidation; -1 keeps every bit set
     * until the first pass.
     */
    private long dirtyFlags = -1;

    public FocusTimeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_INDEXES));
    }

    private FocusTimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 feeds the pending-request text and slot 1 the label, matching the base class's
        // parameter order rather than slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[12], (MaterialCardView) bindings[0],
                (ChipGroup) bindings[6], (ImageView) bindings[9],
                (MaterialCardView) bindings[7],
                (LinearLayoutCompat) bindings[13], (RecyclerView) bindings[10],
                (ConstraintLayout) bindings[4], (SwitchCompat) bindings[11],
                (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[1], (View) bindings[2]);
        rootCard.setTag(null);
        textPendingRequest.setTag(null);
        textLabel.setTag(null);
        divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is routed to setFocusTime; other ids are rejected with false.
        if (1 == variableId) {
            setFocusTime((com.selvetix.data.db.entities.FocusTime) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFocusTime(@Nullable FocusTime focusTime) {
        this.focusTime = focusTime;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Reports property 1 as changed to observers of this binding before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing the flags inside the lock means a change arriving during
            // the pass sets bits again and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textPendingStatusJavaLangStringPendingTURNOFFRequestPendingDelete = null;
        java.lang.Integer focusTimeRequest_type = null;
        java.lang.String focusTimeLabel = null;
        com.selvetix.data.db.entities.FocusTime focusTime = this.focusTime;

        // Either bit, focusTime changed or invalidateAll, recomputes everything, since the item
        // has only this one input.
        long dirtyFlagsAndJavaLangStringPendingDeleteJavaLangStringPendingTURNOFFRequest = dirtyFlags & 0x3L;
        int focusTimeLabelLength = 0;
        boolean labelVisible = false;
        if (dirtyFlagsAndJavaLangStringPendingDeleteJavaLangStringPendingTURNOFFRequest != 0) {
            // A null focusTime leaves label and request type null, which gives an empty-label,
            // non-delete result below.
            if (focusTime != null) {
                focusTimeLabel = focusTime.getLabel();
                focusTimeRequest_type = focusTime.getRequest_type();
            }

            if (focusTimeLabel != null) {
                focusTimeLabelLength = focusTimeLabel.length();
            }

            boolean focusTimeLabelNotEmpty = focusTimeLabelLength > 0;
            // safeUnbox turns a null request type into 0, so only an explicit value of 2 selects
            // the delete text.
            int requestType = ViewDataBinding.safeUnbox(focusTimeRequest_type);
            boolean isDeleteRequest = requestType == 2;

            if ((dirtyFlagsAndJavaLangStringPendingDeleteJavaLangStringPendingTURNOFFRequest) != 0) {
                if (isDeleteRequest) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: request type 2 gives "Pending Delete"; 0, 1, null or any other value gives
            // "Pending TURN-OFF Request".
            textPendingStatusJavaLangStringPendingTURNOFFRequestPendingDelete = isDeleteRequest ? "Pending Delete" : "Pending TURN-OFF Request";
            // Example: label "Gym" (length 3) shows both the label and the divider; a null or
            // empty label hides both.
            labelVisible = focusTimeLabelNotEmpty;
        }

        long dirtyFlagsAndJavaLangStringPendingDeleteJavaLangStringPendingTURNOFFRequest2 = dirtyFlags & 0x3L;
        if (dirtyFlagsAndJavaLangStringPendingDeleteJavaLangStringPendingTURNOFFRequest2 != 0) {
            // The writes happen only when a relevant bit was set, so a pass with no flagged change
            // leaves the views untouched.
            TextBindingAdapters.setText(this.textPendingRequest, textPendingStatusJavaLangStringPendingTURNOFFRequestPendingDelete);
            TextBindingAdapters.setText(this.textLabel, focusTimeLabel);
            ViewBindingAdapters.setVisible(this.textLabel, labelVisible);
            ViewBindingAdapters.setVisible(this.divider, labelVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction (-1) or invalidateAll until a pass clears the flags.
            return dirtyFlags != 0x0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }
}
