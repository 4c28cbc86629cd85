package app.playservices;

import c5.l_2;

/**
 * Carries the owner and completion source, so handleResponse runs on whatever thread executes this
 * rather than the posting thread.
 */
final class DeliverResultRunnable implements Runnable {
   final l_2 completionSource;
   final ConnectionResponseHandler owner;

   DeliverResultRunnable(ConnectionResponseHandler owner, l_2 completionSource) {
      this.owner = owner;
      this.completionSource = completionSource;
   }

   @Override
   public final void run() {
      ConnectionResponseHandler.handleResponse(this.owner, this.completionSource);
   }
}
