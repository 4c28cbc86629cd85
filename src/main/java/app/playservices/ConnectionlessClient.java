package app.playservices;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Client for APIs that never connect. Every lifecycle and listener method here throws
 * UnsupportedOperationException.
 */
public class ConnectionlessClient extends GoogleApiClient {

    private final String message;

    /**
     * The argument is ignored, and the message is always the fixed text below.
     */
    public ConnectionlessClient(String s) {
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    @Override
    public final void connect() {
        // Callers must not connect, disconnect, dump or register listeners on this client.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void d(String prefix, FileDescriptor fd, PrintWriter writer,String[] args) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean h() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void k(GoogleApiClient.c_2 listeners) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void l(GoogleApiClient.c_2 listeners) {
        throw new UnsupportedOperationException(this.message);
    }
}
