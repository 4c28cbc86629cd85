/*
 * Generic callback that takes two values at once, of types T and U.
 */
package app.playservices;

public interface TwoArgConsumer<T, U> {
    void accept(T t, U u);
}
