/*
 * Inflates and binds one row of the debug app list: an icon, app name, package name and divider,
 * each looked up by id under a ConstraintLayout root. bind checks the four children in order and
 * throws with the first missing id's resource name, so any returned binding has no null field.
 * inflate routes through bind after optionally attaching the row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.selvetix.R;

public final class DebugAppItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textPackageName;

  /**
   * Looked up under the id view, not under an id named divider; renaming that id in the layout
   * makes bind throw.
   */
  @NonNull
  public final View divider;

  private DebugAppItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewIcon,
      @NonNull TextView textAppName, @NonNull TextView textPackageName, @NonNull View divider) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textAppName = textAppName;
    this.textPackageName = textPackageName;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout params;
    // attachment, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.item_debug_app, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugAppItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break jumps past the return to the throw with id still holding the id that failed;
    // reaching the return means all four were found.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView textAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_package_name;
      TextView textPackageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPackageName == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new DebugAppItemBinding((ConstraintLayout) rootView, imageViewIcon, textAppName,
          textPackageName, divider);
    }
    // Example: with the icon and app name present but text_package_name absent, id is
    // R.id.text_package_name here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
