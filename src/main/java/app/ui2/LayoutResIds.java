package app.ui2;

public final class LayoutResIds {
   public static final int layoutId;

   static {
      // A literal id, not an R reference, so it must be kept equal to the generated layout id by
      // hand.
      layoutId = 2131558593;
   }
}
