/*
 * Holds two integer ids, set in a static block, so callers don't inline them.
 */
package app.ui2;

public final class ViewIds {
   public static final int progressBarId;
   public static final int loadingTextId;

   static {
      progressBarId = 2131362336;
      loadingTextId = 2131362513;
   }
}
