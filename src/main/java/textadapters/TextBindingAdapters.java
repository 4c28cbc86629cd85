package textadapters;

import android.widget.TextView;

/**
 * adapters.TextBindingAdapters under the name some binding classes import it by.
 */
public final class TextBindingAdapters {
   private TextBindingAdapters() {
   }

   public static void setText(TextView view, CharSequence text) {
      adapters.TextBindingAdapters.setText(view, text);
   }
}
