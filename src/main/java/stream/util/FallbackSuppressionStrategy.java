/*
 * Declares nothing beyond a package-private constructor; SuppressionStrategies uses it as the
 * initial strategy.
 */
package stream.util;

final class FallbackSuppressionStrategy
implements SuppressorStrategy {

    FallbackSuppressionStrategy() {
    }
}
