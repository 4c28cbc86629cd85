/*
 * When run, reports a SIGN_IN_REQUIRED ConnectionResult to the callbacks that
 * ConnectionResponseHandler.getCallbacks returns for the owner, looked up at run time.
 */
package app.playservices;

final class StatusReportRunnable implements Runnable {
   final ConnectionResponseHandler owner;

   StatusReportRunnable(ConnectionResponseHandler owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ConnectionResponseHandler.getCallbacks(this.owner).onResult(new com.google.android.gms.common.ConnectionResult(com.google.android.gms.common.ConnectionResult.SIGN_IN_REQUIRED));
   }
}
