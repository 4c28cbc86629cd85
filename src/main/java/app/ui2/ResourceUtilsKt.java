package app.ui2;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import java.util.List;

public final class ResourceUtilsKt {
   private static final String dialogTag;

   static {
      // Built once at class load, so the suffix is fixed for the life of the process.
      dialogTag = Intrinsics.stringPlus("Dialog", kotlin.random.Random.Default.nextInt());
   }

   public static final <E> int countItems(List<? extends E> list) {
      int count;
      // A null list counts as empty.
      if (list == null) {
         count = 0;
      } else {
         count = list.size();
      }

      return count;
   }

   public static final int dpToPx(int dp) {
      float value = (float)dp;
      // On a display with density 2.0, 24 dp gives 48 px.
      // System metrics are used, not those of a themed context.
      return MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics()));
   }

   public static final String getDialogTag() {
      return dialogTag;
   }

   public static final <T> String simpleClassName(T receiver) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      return Reflection.getOrCreateKotlinClass(receiver.getClass()).getSimpleName();
   }

   // The getter name a Kotlin extension property simpleClassName would have.
   public static final String getSimpleClassName(Object receiver) {
      return simpleClassName(receiver);
   }
}
