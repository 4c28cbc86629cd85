/*
 * Tells RecyclerView's DiffUtil how two lists of focus-mode allowed apps relate, by position, so
 * that only changed rows are updated. An entry keeps its identity when the user id and package
 * name match. DiffUtil then asks whether its contents changed, and for them to count as unchanged
 * the sync state and allowed flag must also be equal.
 */
package app.blocker.focus;

import androidx.recyclerview.widget.DiffUtil;

import com.selvetix.data.db.entities.FocusModeAllowedApp;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AllowedAppsDiffCallback extends DiffUtil.Callback {
    private final List<FocusModeAllowedApp> newList;
    private final List<FocusModeAllowedApp> oldList;

    public AllowedAppsDiffCallback(List<FocusModeAllowedApp> oldList, List<FocusModeAllowedApp> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Repeats the identity check, then compares is_synced with a null-safe equality and
        // isAllowed directly. If only the allowed flag of the same package flips, DiffUtil reports
        // a change rather than a removal and an insertion.
        return this.oldList.get(oldItemPosition).getUser_id() == this.newList.get(newItemPosition).getUser_id() && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getPackage_name(), this.newList.get(newItemPosition).getPackage_name()) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).is_synced(), this.newList.get(newItemPosition).is_synced()) && this.oldList.get(oldItemPosition).isAllowed() == this.newList.get(newItemPosition).isAllowed();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).getUser_id() == this.newList.get(newItemPosition).getUser_id() && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getPackage_name(), this.newList.get(newItemPosition).getPackage_name());
    }
}
