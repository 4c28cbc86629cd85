package app.playservices;

/**
 * Callback that receives a single ConnectionResult.
 */
public interface SingleResultCallback {
   void onSingleResult(com.google.android.gms.common.ConnectionResult result);
}
