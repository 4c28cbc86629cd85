/*
 * Holds a single resource id constant for use as an integer lookup key.
 */
package app.resource;

public final class SingleIdResA {
    public static final int id = 2131362425;
}
