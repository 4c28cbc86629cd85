/*
 * Holds one integer id, set in a static block, so callers don't inline it.
 */
package app.ui2;

public final class LayoutResIds {
   public static final int loadingLayoutId;

   static {
      loadingLayoutId = 2131558593;
   }
}
