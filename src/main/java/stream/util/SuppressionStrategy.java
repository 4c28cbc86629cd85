package stream.util;

/**
 * Decides where a throwable suppressed by another is recorded.
 */
abstract class SuppressionStrategy {

    public abstract void addSuppressed(Throwable thrown, Throwable suppressed);
}
