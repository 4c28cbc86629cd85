/*
 * Tells DiffUtil how two notification lists relate: rows are the same item when their ids are
 * equal, and a matched row is rebound only when its message, status, type or request id differs.
 */
package app.notifications;

import androidx.recyclerview.widget.DiffUtil;

import com.selvetix.data.db.entities.Notification;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationDiffCallback extends DiffUtil.Callback {
   private final List<Notification> oldList;
   private final List<Notification> newList;

   public NotificationDiffCallback(List<Notification> oldList, List<Notification> newList) {
      super();
      this.oldList = oldList;
      this.newList = newList;
   }

   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      // Title and created_at are not compared, so a change limited to them does not rebind the
      // row.
      return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getMessage(), this.newList.get(newItemPosition).getMessage()) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getStatus(), this.newList.get(newItemPosition).getStatus()) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getType(), this.newList.get(newItemPosition).getType()) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getRequestId(), this.newList.get(newItemPosition).getRequestId());
   }

   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Intrinsics.areEqual accepts nulls, so two notifications that both have null ids count as
      // the same item.
      return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId());
   }

   @Override
   public int getNewListSize() {
      return this.newList.size();
   }

   @Override
   public int getOldListSize() {
      return this.oldList.size();
   }
}
