/*
 * Suppression strategy that drops every suppressed throwable without recording it.
 */
package stream.util;

final class DiscardingSuppressionStrategy
extends SuppressionStrategy {

    @Override
    public void addSuppressed(Throwable thrown, Throwable suppressed) {
    }
}
