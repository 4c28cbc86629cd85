package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.selvetix.util.BlockingOption;

import app.ui2.TextViewKt;
import app.ui2.ViewVisibilityKt;

/**
 * The app's binding adapters, called by the generated binding classes.
 */
public final class ViewBindingAdapters {
   private ViewBindingAdapters() {
   }

   /** true → VISIBLE, false → GONE. */
   public static void setVisible(View view, boolean visible) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   /** The same as setVisible. */
   public static void setVisibleIf(View view, boolean visible) {
      setVisible(view, visible);
   }

   /** true → GONE, false → VISIBLE. */
   public static void setHiddenIf(View view, boolean hidden) {
      setVisible(view, !hidden);
   }

   /** Enabled, or disabled and dimmed (ViewVisibilityKt.setEnabledWithAlpha). */
   public static void setEnabledState(View view, boolean enabled) {
      ViewVisibilityKt.setEnabledWithAlpha(view, enabled);
   }

   /** The same as setEnabledState. */
   public static void setActive(View view, boolean active) {
      ViewVisibilityKt.setEnabledWithAlpha(view, active);
   }

   /** Whether the view takes input. */
   public static void applyFlag(View view, boolean flag) {
      view.setEnabled(flag);
   }

   /** The start compound drawable; null clears all four. */
   public static void setDrawable(TextView view, Drawable drawable) {
      TextViewKt.setDrawables(view, drawable, null, null, null);
   }

   public static void setFont(TextView view, AppFont font) {
      view.setTypeface(ResourcesCompat.getFont(view.getContext(), font.getFontRes()));
   }

   /** The listener of a blocking option's info icon. */
   public static void setInfoClickListener(BlockingOption option, View.OnClickListener listener) {
      option.setInfoClickListener(listener);
   }
}
