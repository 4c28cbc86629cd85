/*
 * Receives a ConnectionResult through onResult, and a scope request for an account accessor
 * through requestScopes.
 */
package app.playservices;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface ApiCallbacks {
   void onResult(com.google.android.gms.common.ConnectionResult result);

   void requestScopes(com.google.android.gms.common.internal.IAccountAccessor account, Set<Scope> scopes);
}
