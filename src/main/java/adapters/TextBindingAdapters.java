package adapters;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * The android:text binding adapter: sets the text only when it differs, so an edited field keeps
 * its cursor. Null shows no text.
 */
public final class TextBindingAdapters {
   private TextBindingAdapters() {
   }

   @BindingAdapter("android:text")
   public static void setText(TextView view, CharSequence text) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text);
   }
}
