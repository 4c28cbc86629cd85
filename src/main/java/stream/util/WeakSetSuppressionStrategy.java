/*
 * Records suppressed throwables in a side cache keyed weakly by the thrown one, leaving the thrown
 * throwable itself unchanged.
 */
package stream.util;

final class WeakSetSuppressionStrategy
extends SuppressionStrategy {

    private final SuppressionCache cache
            = new SuppressionCache();

    @Override
    public void addSuppressed(Throwable thrown, Throwable suppressed) {
        // Rejects self suppression, passing the offending throwable as the exception's cause.
        if (suppressed == thrown) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        cache.getSuppressed(thrown, true).add(suppressed);
    }
}
