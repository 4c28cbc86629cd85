package util;

import android.view.View;

/**
 * androidx.viewbinding.ViewBindings under the name some view bindings import it by.
 */
public final class ViewBindings {
   private ViewBindings() {
   }

   public static <T extends View> T findChildViewById(View rootView, int id) {
      return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
   }
}
