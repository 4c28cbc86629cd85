/*
 * Wraps a notification DAO for coroutine callers: the three write methods forward to the DAO and
 * the two observers hand back its Flows unchanged. Each write either passes on the suspension
 * marker, so the caller suspends until the DAO resumes it, or returns Unit once the DAO has
 * finished at once.
 */
package app.repository;

import com.selvetix.data.db.entities.Notification;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dao.NotificationDao;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;

public final class NotificationStore extends BaseRepository {
  private final NotificationDao dao;

  public NotificationStore(NotificationDao notificationDao) {
    Intrinsics.checkNotNullParameter(notificationDao, "notificationDao");
    this.dao = notificationDao;
  }

  /**
   * Clears the table through the DAO's purge and discards any value it returns.
   */
  public final Object deleteAll(Continuation<? super Unit> continuation) {
    Object result = this.dao.purge(continuation);
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }

  /**
   * Passes both bounds to the DAO untouched, so their order and whether they are inclusive are
   * settled by the DAO's query.
   */
  public final Object deleteRange(int from, int to, Continuation<? super Unit> continuation) {
    Object result = this.dao.deleteRange(from, to, continuation);
    return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
  }

  /**
   * Calls update rather than an insert, so the notification is written through the DAO's update
   * method.
   */
  public final Object save(Notification notification, Continuation<? super Unit> continuation) {
    Object result = this.dao.update(notification, (Continuation) continuation);
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }

  public final Flow<List<Notification>> observeAll() {
    return this.dao.getAll();
  }

  /**
   * Emits whatever count the DAO query yields, updating as the table changes.
   */
  public final Flow<Integer> unreadCountFlow() {
    return this.dao.getCount();
  }
}
