/*
 * Exposes one shared array of seven fixed integer values.
 */
package app.keywords;

public final class AttrIds {
    public static final int[] attrIds = {2130968938, 2130968945, 2130969140, 2130969601, 2130969602, 2130969628, 2130969661};
}
