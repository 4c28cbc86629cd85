/*
 * Extends the connection callbacks with a failure hook that also receives the failing API and the
 * auto-manage flag.
 */
package app.playservices;

import com.google.android.gms.common.api.GoogleApiClient;

public interface ClientConnectionCallbacks extends GoogleApiClient.ConnectionCallbacks {
    void onConnectionFailure(com.google.android.gms.common.ConnectionResult connectionResult, com.google.android.gms.common.api.Api<?> clientApi, boolean autoManage);
}
