package app.playservices;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

/**
 * Hands a sign-in response to its ApiCallbacks: on success the account accessor with the requested
 * scopes, otherwise the failed ConnectionResult.
 */
public final class ConnectionResponseHandler {
   private final ApiCallbacks callbacks;
   private final Set<Scope> scopes;

   public ConnectionResponseHandler(ApiCallbacks callbacks, Set<Scope> scopes) {
      this.callbacks = callbacks;
      this.scopes = scopes;
   }

   static ApiCallbacks getCallbacks(ConnectionResponseHandler handler) {
      return handler.callbacks;
   }

   static void handleResponse(ConnectionResponseHandler handler, zak response) {
      ConnectionResult result = response.zaa();
      if (!result.isSuccess()) {
         handler.callbacks.onResult(result);
         return;
      }
      zav accountResponse = Preconditions.checkNotNull(response.zab());
      ConnectionResult accountResult = accountResponse.zaa();
      if (!accountResult.isSuccess()) {
         handler.callbacks.onResult(accountResult);
         return;
      }
      handler.callbacks.requestScopes(accountResponse.zab(), handler.scopes);
   }
}
