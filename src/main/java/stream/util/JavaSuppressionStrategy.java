/*
 * Delegates to Throwable.addSuppressed, which records the suppressed throwable on the thrown one
 * itself.
 */
package stream.util;

final class JavaSuppressionStrategy
extends SuppressionStrategy {
    @Override
    public void addSuppressed(Throwable thrown, Throwable suppressed) {
        thrown.addSuppressed(suppressed);
    }
}
