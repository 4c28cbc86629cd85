/*
 * Collects the IOExceptions from repeated connection attempts into one unchecked exception. The
 * first failure is both the cause and the holder of every later failure as a suppressed exception,
 * while a separate field tracks the most recent one.
 */
package app.net;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ExceptionsKt;

import java.io.IOException;

public final class ConnectFailureException extends RuntimeException {

    private final IOException firstException;

    private IOException lastException;

    /**
     * Both fields start at the same exception, so after a single failure the first and last
     * exceptions are identical.
     */
    public ConnectFailureException(IOException firstConnectException) {
        super(firstConnectException);
        Intrinsics.checkNotNullParameter(firstConnectException, "firstConnectException");
        this.firstException = firstConnectException;
        this.lastException = firstConnectException;
    }

    /**
     * Later failures are added as suppressed to the first one; only lastException moves, firstException
     * stays fixed.
     */
    public final void addException(IOException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ExceptionsKt.addSuppressed(this.firstException, e);
        this.lastException = e;
    }

    public final IOException getFirstException() {
        return this.firstException;
    }

    public final IOException getLastException() {
        return this.lastException;
    }
}
