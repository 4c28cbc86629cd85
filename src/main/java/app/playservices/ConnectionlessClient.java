package app.playservices;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public class ConnectionlessClient extends GoogleApiClient {

    /**
     * The same explanatory text goes into every exception, so any failing call reports why the
     * client cannot serve it.
     */
    private final String message;

    public ConnectionlessClient(String s) {
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    @Override
    public final void connect() {
        // Connecting in any form fails, including reconnect and both blockingConnect variants, so
        // this client never reaches a connected state.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer,String[] args) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnected() {
        // Even status queries throw instead of returning false, so callers cannot probe the client
        // and must know in advance that it is connectionless.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void registerConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listeners) {
        // Registering listeners fails as well, so no connection events can be subscribed to
        // through this client.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void unregisterConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listeners) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final ConnectionResult blockingConnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final ConnectionResult getConnectionResult(Api<?> api) {
        // Per-API queries such as this one and hasConnectedApi throw for every Api argument, with
        // no lookup attempted.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final PendingResult<Status> clearDefaultAccountAndReconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void reconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void registerConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void unregisterConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void stopAutoManage(FragmentActivity lifecycleActivity) {
        // Auto-management cannot be stopped either, because this client is never auto-managed.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean hasConnectedApi(Api<?> api) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnecting() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnectionCallbacksRegistered(GoogleApiClient.ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnectionFailedListenerRegistered(GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(this.message);
    }
}
