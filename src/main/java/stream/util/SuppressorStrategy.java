package stream.util;

/**
 * The strategy type SuppressionStrategies hands out. Unless a strategy records suppressed
 * throwables some other way, they go to the platform's Throwable.addSuppressed.
 */
interface SuppressorStrategy {

    default void addSuppressed(Throwable thrown, Throwable suppressed) {
        thrown.addSuppressed(suppressed);
    }
}
