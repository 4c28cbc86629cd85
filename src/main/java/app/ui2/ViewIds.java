package app.ui2;

public final class ViewIds {
   public static final int primaryId;
   public static final int secondaryId;

   static {
      // Both ids are literals, so they must be kept equal to the generated view ids by hand.
      primaryId = 2131362336;
      secondaryId = 2131362513;
   }
}
