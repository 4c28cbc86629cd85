package adapters;

import android.widget.TextView;

/**
 * TextBindingAdapters under the name one binding class imports it by.
 */
public final class TextBindingAdapter {
   private TextBindingAdapter() {
   }

   public static void setText(TextView view, CharSequence text) {
      TextBindingAdapters.setText(view, text);
   }
}
