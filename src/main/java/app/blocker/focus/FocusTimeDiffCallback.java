/*
 * Tells DiffUtil how two lists of focus times relate, so the list updates only the changed rows.
 * Identity rests on the user id and end minute alone, while content equality covers every compared
 * field.
 */
package app.blocker.focus;

import androidx.recyclerview.widget.DiffUtil;

import com.selvetix.data.db.entities.FocusTime;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FocusTimeDiffCallback extends DiffUtil.Callback {
    private final List<FocusTime> newList;
    private final List<FocusTime> oldList;

    public FocusTimeDiffCallback(List<FocusTime> oldList, List<FocusTime> newList) {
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
        FocusTime oldItem = this.oldList.get(oldItemPosition);
        FocusTime newItem = this.newList.get(newItemPosition);
        // Because isExpanded and updated_at are compared, toggling a row's expansion or only
        // refreshing its timestamp still counts as a change and rebinds that row.
        return oldItem.getUser_id() == newItem.getUser_id() && oldItem.getStart_minutes() == newItem.getStart_minutes() && oldItem.getEnd_minutes() == newItem.getEnd_minutes() && Intrinsics.areEqual(oldItem.is_active(), newItem.is_active()) && Intrinsics.areEqual(oldItem.getUpdated_at(), newItem.getUpdated_at()) && Intrinsics.areEqual(oldItem.getAccess_type(), newItem.getAccess_type()) && Intrinsics.areEqual(oldItem.getAllowed_packages(), newItem.getAllowed_packages()) && oldItem.isExpanded() == newItem.isExpanded() && Intrinsics.areEqual(oldItem.getRequest_type(), newItem.getRequest_type());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Start minute is not part of identity. For the same user, an old entry spanning 480 to
        // 540 and a new one spanning 500 to 540 count as one item whose contents changed.
        return this.oldList.get(oldItemPosition).getUser_id() == this.newList.get(newItemPosition).getUser_id() && this.oldList.get(oldItemPosition).getEnd_minutes() == this.newList.get(newItemPosition).getEnd_minutes();
    }
}
