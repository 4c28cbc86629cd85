/*
 * Holds the current suppression strategy; the private field is never reassigned here, so
 * getStrategy returns the fallback instance.
 */
package stream.util;

public final class SuppressionStrategies {

    private static final SuppressorStrategy FALLBACK
            = new FallbackSuppressionStrategy();

    private static volatile SuppressorStrategy strategy = FALLBACK;

    public static SuppressorStrategy getStrategy() {
        return strategy;
    }
}
