/*
 * Immutable record grouping a zai value, an int method key and a GoogleApi; all three fields are
 * public, final and set only by the constructor.
 */
package app.playservices;

import com.google.android.gms.common.api.internal.zai;

public final class ListenerRegistration {
   public final zai listenerHolder;
   public final int methodKey;
   public final com.google.android.gms.common.api.GoogleApi<?> api;

   public ListenerRegistration(zai listenerHolder, int methodKey, com.google.android.gms.common.api.GoogleApi<?> api) {
      this.listenerHolder = listenerHolder;
      this.methodKey = methodKey;
      this.api = api;
   }
}
