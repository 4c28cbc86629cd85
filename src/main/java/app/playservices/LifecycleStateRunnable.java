package app.playservices;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleStateRunnable implements Runnable {
   final LifecycleHolder holder;
   final LifecycleCallback lifecycleCallback;
   final String bundleKey;

   LifecycleStateRunnable(LifecycleHolder holder, LifecycleCallback lifecycleCallback, String bundleKey) {
      this.holder = holder;
      this.lifecycleCallback = lifecycleCallback;
      this.bundleKey = bundleKey;
   }

   // Replays every lifecycle step the holder has already reached on the new callback
   @Override
   public final void run() {
      // The saved bundle is looked up under this callback's key. It is null when the holder has no
      // saved state.
      if (LifecycleHolder.getState(this.holder) > 0) {
         Bundle bundle;
         if (LifecycleHolder.getSavedState(this.holder) != null) {
            bundle = LifecycleHolder.getSavedState(this.holder).getBundle(this.bundleKey);
         } else {
            bundle = null;
         }

         this.lifecycleCallback.onCreate(bundle);
      }

      // The checks are cumulative and ordered, so a late callback sees the same sequence. For
      // example, state 3 gives onCreate, then onStart, then onResume; state 0 or below calls nothing.
      if (LifecycleHolder.getState(this.holder) >= 2) {
         this.lifecycleCallback.onStart();
      }

      if (LifecycleHolder.getState(this.holder) >= 3) {
         this.lifecycleCallback.onResume();
      }

      if (LifecycleHolder.getState(this.holder) >= 4) {
         this.lifecycleCallback.onStop();
      }

      if (LifecycleHolder.getState(this.holder) >= 5) {
         this.lifecycleCallback.onDestroy();
      }
   }
}
