/*
 * Picks the first subscription in a list that counts as active now, with an optional grace period
 * in milliseconds. Renewable types ("subs", "manual_subs") are checked against their expiry,
 * one-time "inapp" purchases always count, and any other or missing type is skipped.
 */
package app.repository;

import com.selvetix.data.db.entities.UserSubscription;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.DateTimeUtilsKt;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionKt {

  /**
   * Bit 1 of mask set means the caller left out extraMillis, which then falls back to zero.
   */
  public static UserSubscription findActiveSubscriptionDefault$default(
          List list,
          long extraMillis,
          int mask,
          Object marker) {
    if ((mask & 1) != 0) {
      extraMillis = 0;
    }
    return SubscriptionKt.findActiveSubscription(list, extraMillis);
  }

  /**
   * Scans in list order and returns the first active entry, so an earlier match wins over later
   * ones; null entries, null types and an empty list lead to null.
   */
  public static final UserSubscription findActiveSubscription(
          List<UserSubscription> list,
          long extraMillis) {
    Intrinsics.checkNotNullParameter(list, "<this>");
    Iterator<UserSubscription> iterator = list.iterator();
    while (iterator.hasNext()) {
      UserSubscription subscription = iterator.next();
      String type = subscription != null ? subscription.getType() : null;
      if (type == null) {
        continue;
      }
      boolean active;
      switch (type) {
        case "manual_subs":
        case "subs":
          // Expiry 1000 with extraMillis 500 stays active while the current time is below 1500.
          active = subscription.getExpiryTimeMillis() + extraMillis
                  > DateTimeUtilsKt.currentTimeMillis();
          break;
        case "inapp":
          // One-time purchases have no expiry
          active = true;
          break;
        default:
          active = false;
          break;
      }
      if (active) {
        return subscription;
      }
    }
    return null;
  }
}
