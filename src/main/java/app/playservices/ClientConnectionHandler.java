package app.playservices;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import e4.q_2;

/**
 * Forwards client connection events to the attached callbacks. Failures also carry clientApi and
 * autoManage.
 */
public final class ClientConnectionHandler implements GoogleApiClient.b_2, GoogleApiClient.c_2 {
   public final com.google.android.gms.common.api.a_2<?> clientApi;
   private ClientConnectionCallbacks callbacks;
   private final boolean autoManage;

   public ClientConnectionHandler(com.google.android.gms.common.api.a_2<?> clientApi, boolean autoManage) {
      this.clientApi = clientApi;
      this.autoManage = autoManage;
   }

   private final ClientConnectionCallbacks requireCallbacks() {
      // Every event passes through this check. The message requires callbacks to be attached
      // before the client connects.
      q_2.l(this.callbacks, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
      return this.callbacks;
   }

   public final void setCallbacks(ClientConnectionCallbacks callbacks) {
      // Replacing the callbacks later redirects every later event to the new ones.
      this.callbacks = callbacks;
   }

   @Override
   public final void l(int i) {
      this.requireCallbacks().l(i);
   }

   @Override
   public final void n(b4.b_2 result) {
      this.requireCallbacks().onConnectionFailure(result, this.clientApi, this.autoManage);
   }

   @Override
   public final void s(Bundle bundle) {
      this.requireCallbacks().s(bundle);
   }
}
