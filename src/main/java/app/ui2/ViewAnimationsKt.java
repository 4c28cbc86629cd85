/*
 * Starts a 200 ms rotation of the view to 180 degrees when rotated is true, or back to 0
 * otherwise. It returns rotated so the caller can store the new state.
 */
package app.ui2;

import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimationsKt {
   public static final boolean rotateView(View view, boolean rotated) {
      Intrinsics.checkNotNullParameter(view, "view");
      ViewPropertyAnimator animator = view.animate().setDuration(200L);
      if (rotated) {
         animator.rotation(180.0F);
         return true;
      } else {
         animator.rotation(0.0F);
         return false;
      }
   }
}
