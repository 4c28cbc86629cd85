/*
 * Holds one integer id, set in a static block, so callers don't inline it.
 */
package app.ui2;

public final class ColorResIds {
   public static final int loadingTextColorId;

   static {
      loadingTextColorId = 2131100285;
   }
}
