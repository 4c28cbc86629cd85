package app.playservices;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Receives a connection result, or a request for scopes on an account.
 */
public interface ApiCallbacks {
   void onResult(b4.b_2 result);

   void requestScopes(e4.j_2 account, Set<Scope> scopes);
}
