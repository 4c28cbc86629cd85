/*
 * Adapter for one API that implements both GoogleApiClient callback interfaces and forwards each
 * event to the attached ClientConnectionCallbacks. On failure it adds its own API and auto-manage
 * flag, so one callbacks object can tell several handlers apart. setCallbacks must be called
 * before any event arrives.
 */
package app.playservices;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.Preconditions;

public final class ClientConnectionHandler implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
   public final com.google.android.gms.common.api.Api<?> clientApi;
   private ClientConnectionCallbacks callbacks;
   private final boolean autoManage;

   public ClientConnectionHandler(com.google.android.gms.common.api.Api<?> clientApi, boolean autoManage) {
      this.clientApi = clientApi;
      this.autoManage = autoManage;
   }

   /**
    * Preconditions.checkNotNull throws NullPointerException with this message when no callbacks
    * are attached, so events that arrive early fail instead of being dropped.
    */
   private final ClientConnectionCallbacks requireCallbacks() {
      Preconditions.checkNotNull(this.callbacks, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
      return this.callbacks;
   }

   /**
    * The callbacks can be replaced at any time, and later events go to the latest value.
    */
   public final void setCallbacks(ClientConnectionCallbacks callbacks) {
      this.callbacks = callbacks;
   }

   @Override
   public final void onConnectionSuspended(int i) {
      this.requireCallbacks().onConnectionSuspended(i);
   }

   @Override
   public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
      this.requireCallbacks().onConnectionFailure(result, this.clientApi, this.autoManage);
   }

   @Override
   public final void onConnected(Bundle bundle) {
      this.requireCallbacks().onConnected(bundle);
   }
}
