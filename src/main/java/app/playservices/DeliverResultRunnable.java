/*
 * Carries a sign-in response and its handler so that ConnectionResponseHandler.handleResponse runs
 * later, on whatever thread executes this runnable.
 */
package app.playservices;

import com.google.android.gms.signin.internal.zak;

final class DeliverResultRunnable implements Runnable {
   final zak completionSource;
   final ConnectionResponseHandler owner;

   DeliverResultRunnable(ConnectionResponseHandler owner, zak completionSource) {
      this.owner = owner;
      this.completionSource = completionSource;
   }

   @Override
   public final void run() {
      ConnectionResponseHandler.handleResponse(this.owner, this.completionSource);
   }
}
