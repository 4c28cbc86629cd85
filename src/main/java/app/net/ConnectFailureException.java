package app.net;

import kotlin.jvm.internal.Intrinsics;
import v8.a_2;

import java.io.IOException;

public final class ConnectFailureException extends RuntimeException {

    private final IOException firstException;

    private IOException lastException;

    /**
     * Starts with one failure that is at once the cause, the first and the last exception.
     */
    public ConnectFailureException(IOException firstConnectException) {
        super(firstConnectException);
        Intrinsics.f(firstConnectException, "firstConnectException");
        this.firstException = firstConnectException;
        this.lastException = firstConnectException;
    }

    /**
     * Later failures go through a_2.a with the first one; only lastException moves, firstException
     * stays fixed.
     */
    public final void addException(IOException e) {
        Intrinsics.f(e, "e");
        a_2.a(this.firstException, e);
        this.lastException = e;
    }

    public final IOException getFirstException() {
        return this.firstException;
    }

    public final IOException getLastException() {
        return this.lastException;
    }
}
