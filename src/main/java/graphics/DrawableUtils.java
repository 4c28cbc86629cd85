package graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * AppCompatResources.getDrawable under the name a binding class imports it by.
 */
public final class DrawableUtils {
   private DrawableUtils() {
   }

   public static Drawable getDrawable(Context context, int drawableId) {
      return AppCompatResources.getDrawable(context, drawableId);
   }
}
