/*
 * Holds typed references to the views of the blocking-option layout, found by id rather than
 * through data binding. inflate adds the layout into a parent and binds against that parent. bind
 * looks up each required view in turn and fails with the resource name of the first one that is
 * absent, so a built instance has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvetix.R;

import androidx.viewbinding.ViewBindings;

public final class BlockingOptionBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout layoutBlocking;

  @NonNull
  public final LinearLayoutCompat layoutText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView text;

  private BlockingOptionBinding(@NonNull final View rootView, @NonNull final ImageView buttonInfo,
      @NonNull final View divider, @NonNull final ConstraintLayout layoutBlocking,
      @NonNull final LinearLayoutCompat layoutText, @NonNull final TextView subText,
      @NonNull final SwitchCompat switchCompat, @NonNull final TextView text) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.divider = divider;
    this.layoutBlocking = layoutBlocking;
    this.layoutText = layoutText;
    this.subText = subText;
    this.switchCompat = switchCompat;
    this.text = text;
  }

  @NonNull
  public static BlockingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null parent at run time, so it is checked here and reported
    // as a NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent is passed as the root, so the inflated views are attached to it. The lookups
    // below then search under the parent, which also becomes the binding's root view.
    inflater.inflate(R.layout.blocking_option, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockingOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view. A
    // found view of the wrong type throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.button_info;
      ImageView buttonInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_blocking;
      ConstraintLayout layoutBlocking = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBlocking == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayoutCompat layoutText = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BlockingOptionBinding(rootView, buttonInfo, divider, layoutBlocking, layoutText,
          subText, switchCompat, text);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
