package app.playservices;

/**
 * Callback that receives a single b4.b_2 result.
 */
public interface SingleResultCallback {
   void onSingleResult(b4.b_2 result);
}
