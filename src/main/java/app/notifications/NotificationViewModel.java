/*
 * Connects the notifications screen to two repositories: the notification store for observing,
 * saving and clearing, and the partner repository for answering a partner request. The methods
 * taking a Continuation are suspend functions in their Java form and must be called from a
 * coroutine.
 */
package app.notifications;

import app.repository.AccountabilityPartnerRepository;
import app.repository.NotificationStore;

import com.selvetix.data.db.entities.Notification;
import com.selvetix.data.model.GenericResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import ui.base.BaseViewModel;

public final class NotificationViewModel extends BaseViewModel {
   private final NotificationStore notificationRepository;
   private final AccountabilityPartnerRepository partnerRepository;

   public NotificationViewModel(NotificationStore notificationRepository, AccountabilityPartnerRepository accountabilityPartnerRepository) {
      super();
      this.notificationRepository = notificationRepository;
      this.partnerRepository = accountabilityPartnerRepository;
   }

   public final Object clearAllNotifications(Continuation<? super Unit> $completion) {
      Object result = this.notificationRepository.deleteAll($completion);
      // If the store suspended, its marker is passed up so the caller suspends too; otherwise the
      // store's result is dropped and Unit is returned.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final Flow<List<Notification>> getNotifications() {
      // Returns the store's flow unchanged; nothing is collected until the caller collects it.
      return this.notificationRepository.observeAll();
   }

   public final Object respondToPartner(int requestId, String action, Continuation<? super GenericResponse> $completion) {
      // The repository's result, or its suspension marker, is returned as is, with requestId and
      // action forwarded unchanged.
      return this.partnerRepository.parentResponseToChildPartner(requestId, action, $completion);
   }

   public final Object saveNotification(Notification notification, Continuation<? super Unit> $completion) {
      Object result = this.notificationRepository.save(notification, $completion);
      // Same pattern as clearAllNotifications: pass a suspension through, otherwise return Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
