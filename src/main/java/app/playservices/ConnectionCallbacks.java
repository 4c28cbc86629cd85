/*
 * Two connection-state callbacks: connected with a Bundle, and suspended with an int reason code.
 */
package app.playservices;

import android.os.Bundle;

public interface ConnectionCallbacks {
   void onConnected(Bundle bundle);

   void onConnectionSuspended(int reason);
}
