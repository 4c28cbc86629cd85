package app.ui2;

public final class StyleableIndices {
   public static final int[] attrIds;
   /**
    * Each index is a position in attrIds, so reordering the array means updating these constants.
    */
   public static final int indexFirst = 0;
   public static final int indexSecond = 1;
   public static final int indexThird = 2;

   static {
      attrIds = new int[]{2130969146, 2130969280, 2130969281};
   }
}
