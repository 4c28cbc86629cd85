/*
 * Inflates and binds a selectable allowed-app row with a status image, an icon, the app name and a
 * divider. bind looks the four children up in a fixed order and throws naming the first one
 * missing, so any returned binding has every field non-null; inflate always goes through bind.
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

public final class FocusModeSelectAllowedAppItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id image_status; field names here differ from the layout ids, as with appNameText
   * from text_app_name and divider from view.
   */
  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final View divider;

  private FocusModeSelectAllowedAppItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView statusImage, @NonNull ImageView imageViewIcon,
      @NonNull TextView appNameText, @NonNull View divider) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.imageViewIcon = imageViewIcon;
    this.appNameText = appNameText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusModeSelectAllowedAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; addView below attaches
    // it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_focus_mode_select_allowed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusModeSelectAllowedAppItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Every break skips the return and reaches the throw with id naming the child that failed; the
    // lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.image_status;
      ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView appNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all four
      // children resolved.
      return new FocusModeSelectAllowedAppItemBinding((ConstraintLayout) rootView, statusImage,
          imageViewIcon, appNameText, divider);
    }
    // Example: if both image_status and text_app_name are missing, the first lookup already
    // breaks, so the message names image_status only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
