package app.playservices;

import com.google.android.gms.common.api.internal.d1_2;

/**
 * Record tying a listener holder to a method key and an API. All fields are final and set only
 * here.
 */
public final class ListenerRegistration {
   public final d1_2 listenerHolder;
   public final int methodKey;
   public final com.google.android.gms.common.api.c_2<?> api;

   public ListenerRegistration(d1_2 listenerHolder, int methodKey, com.google.android.gms.common.api.c_2<?> api) {
      this.listenerHolder = listenerHolder;
      this.methodKey = methodKey;
      this.api = api;
   }
}
