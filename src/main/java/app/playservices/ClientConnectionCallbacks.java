package app.playservices;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Adds a failure callback that receives the API and the autoManage flag along with the result.
 */
public interface ClientConnectionCallbacks extends GoogleApiClient.b_2 {
    void onConnectionFailure(b4.b_2 connectionResult, com.google.android.gms.common.api.a_2<?> clientApi, boolean autoManage);
}
