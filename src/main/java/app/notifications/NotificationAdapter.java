/*
 * Renders a list of Notification entities in a RecyclerView and turns button taps into callbacks.
 * Each bind parses the title and message as legacy-mode HTML, hides a blank title, and picks the
 * action buttons from the type and status fields. submitList is the only way the shown list
 * changes: it diffs the current list against the new one with NotificationDiffCallback, swaps the
 * field, then dispatches fine-grained change events. Accept and reject taps pass the bound
 * notification, an action name and a status code to the NotificationClickListener given at
 * construction.
 */
package app.notifications;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NotificationItemBinding;
import app.ui2.ViewVisibilityKt;

import com.selvetix.data.db.entities.Notification;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
   private final NotificationClickListener listener;
   /**
    * Replaced as a whole by submitList and never changed in place; it starts empty, so
    * getItemCount returns 0 until the first submit.
    */
   private List<Notification> notifications;

   public NotificationAdapter(NotificationClickListener listener) {
      super();
      this.listener = listener;
      this.notifications = CollectionsKt.emptyList();
   }

   /**
    * Sends status 1, the same value that onBindViewHolder later labels ACCEPTED.
    */
   private static final void onAcceptClick(NotificationAdapter adapter, Notification notification, View it) {
      adapter.listener.onNotificationAction(notification, "button_accept", 1);
   }

   /**
    * Sends status 0, the value that onBindViewHolder labels REJECTED.
    */
   private static final void onRejectClick(NotificationAdapter adapter, Notification notification, View it) {
      adapter.listener.onNotificationAction(notification, "button_reject", 0);
   }

   @Override
   public int getItemCount() {
      return this.notifications.size();
   }

   @Override
   public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder, int position) {
      final Notification notification = this.notifications.get(position);
      String title = notification.getTitle();
      Spanned titleHtml;
      // A null title sets null text, which also clears text left over in a recycled holder.
      if (title == null) {
         titleHtml = null;
      } else {
         titleHtml = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null);
      }

      holder.getBinding().textViewTitle.setText(titleHtml);
      View titleView = holder.getBinding().textViewTitle;
      // Visibility is decided on the raw string, not the HTML result: a title of "  " is still set
      // as text but then hidden.
      String currentTitle = notification.getTitle();
      int titleVisibility;
      // The title is only shown when it has visible text
      if (currentTitle != null && !StringsKt.isBlank(currentTitle)) {
         titleVisibility = View.VISIBLE;
      } else {
         titleVisibility = View.GONE;
      }

      titleView.setVisibility(titleVisibility);
      String message = notification.getMessage();
      Spanned messageHtml;
      if (message == null) {
         messageHtml = null;
      } else {
         messageHtml = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null);
      }

      holder.getBinding().messageText.setText(messageHtml);
      holder.getBinding().dateText.setText(notification.getCreated_at());
      String type = notification.getType();
      // Defaults to -1 so a null or non-numeric type hides the buttons; "3" parses to 3 and shows
      // them, while "-2" parses but still takes the hidden branch.
      int typeValue = -1;
      if (type != null) {
         Integer parsedType = StringsKt.toIntOrNull(type);
         if (parsedType != null) {
            typeValue = parsedType;
         }
      }

      if (typeValue >= 0) {
         Integer status = notification.getStatus();
         // For a decided request the reject button is reused as a disabled status label and the
         // accept button is removed.
         ViewVisibilityKt.show(holder.getBinding().buttonReject);
         // Only 0 and 1 count as decided; a null or any other status falls through to the pending
         // branch.
         if (status != null && status == 0) {
            holder.getBinding().buttonReject.setText("REJECTED");
            ViewVisibilityKt.setEnabledWithAlpha(holder.getBinding().buttonReject, false);
            ViewVisibilityKt.makeGone(holder.getBinding().buttonAccept);
         } else if (status != null && status == 1) {
            holder.getBinding().buttonReject.setText("ACCEPTED");
            ViewVisibilityKt.setEnabledWithAlpha(holder.getBinding().buttonReject, false);
            ViewVisibilityKt.makeGone(holder.getBinding().buttonAccept);
         } else {
            // Still pending: both buttons are offered
            ViewVisibilityKt.show(holder.getBinding().buttonReject);
            ViewVisibilityKt.show(holder.getBinding().buttonAccept);
            // Re-enabling and resetting the label undo what an earlier bind of this recycled
            // holder may have set for a decided row.
            ViewVisibilityKt.setEnabledWithAlpha(holder.getBinding().buttonReject, true);
            holder.getBinding().buttonReject.setText("REJECT");
         }
      } else {
         // Non-numeric or negative types carry no action, so both buttons are hidden.
         ViewVisibilityKt.makeGone(holder.getBinding().buttonReject);
         ViewVisibilityKt.makeGone(holder.getBinding().buttonAccept);
      }

      // Listeners are set on every bind so they capture the notification at this position, not one
      // from an earlier use of the holder.
      holder.getBinding().buttonAccept.setOnClickListener(view -> onAcceptClick(this, notification, view));
      holder.getBinding().buttonReject.setOnClickListener(view -> onRejectClick(this, notification, view));
   }

   @Override
   public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToParent is false because the RecyclerView adds the item view itself.
      NotificationItemBinding binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new NotificationAdapter.NotificationViewHolder(binding);
   }

   public final void submitList(List<Notification> newList) {
      // The diff runs on the calling thread while the field still holds the old list; the field is
      // swapped before dispatch so the insert and remove callbacks see the new size from
      // getItemCount.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NotificationDiffCallback(this.notifications, newList));
      this.notifications = newList;
      diffResult.dispatchUpdatesTo(this);
   }

   public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
      private final NotificationItemBinding binding;

      public NotificationViewHolder(NotificationItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final NotificationItemBinding getBinding() {
         return this.binding;
      }
   }
}
