package app.playservices;

import android.os.Bundle;

/**
 * Lifecycle state of a callback host: 0 before onCreate, then 1 created, 2 started, 3 resumed,
 * 4 stopped, 5 destroyed; savedState is the state bundle it was created with (may be null).
 */
final class LifecycleHolder {
   int state;
   Bundle savedState;

   static int getState(LifecycleHolder holder) {
      return holder.state;
   }

   static Bundle getSavedState(LifecycleHolder holder) {
      return holder.savedState;
   }
}
