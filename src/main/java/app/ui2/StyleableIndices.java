package app.ui2;

public final class StyleableIndices {
   public static final int[] attrIds;
   /**
    * Each index is a position in attrIds, so reordering the array means updating these constants.
    */
   public static final int isVisibleLoadingTextIndex = 0;
   public static final int loadingTextIndex = 1;
   public static final int loadingTextColorIndex = 2;

   static {
      // The attr ids cannot be pinned (aapt 1 keeps attr as resource type 1), so the generated array is used.
      attrIds = com.selvetix.R.styleable.XProgressBar;
   }
}
