/*
 * Base for strategies that record one throwable as suppressed by another.
 */
package stream.util;

abstract class SuppressionStrategy implements SuppressorStrategy {

    public abstract void addSuppressed(Throwable thrown, Throwable suppressed);
}
