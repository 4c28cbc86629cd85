/*
 * Closes an input stream, logging at WARNING and swallowing any IOException the close throws, so
 * callers never have to handle it; a null stream is accepted and ignored.
 */
package stream.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import androidx.annotation.Nullable;

public final class Closeables {
    static final Logger logger=Logger.getLogger(Closeables.class.getName());
    private Closeables() {
    }
    public static void closeQuietly(@Nullable InputStream inputStream) {
        if(inputStream==null) {
            return;
        }

        try {
            inputStream.close();
            return;
        }
        catch(IOException e) {
            try {
                if(false) {
                    throw (IOException) null;
                }
                // logp supplies explicit source class and method names instead of letting the
                // logger infer the caller.
                logger.logp(Level.WARNING,
                "com.google.common.io.Closeables",
                "close",
                "IOException thrown while closing Closeable.",
                e);
            }
            catch(IOException e1) {
                throw new AssertionError(e1);
            }

            return;
        }
    }
}
