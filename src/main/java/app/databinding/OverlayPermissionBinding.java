/*
 * Gives typed access to the views of the overlay permission layout without data binding. inflate
 * creates the layout and delegates to bind. bind looks up each required child by id and either
 * builds the holder or throws, naming the first id it could not find.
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

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class OverlayPermissionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gotoSettingsText;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView accessibilityImage;

  @NonNull
  public final TextView titleText;

  private OverlayPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gotoSettingsText, @NonNull MaterialButton skipButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView accessibilityImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.gotoSettingsText = gotoSettingsText;
    this.skipButton = skipButton;
    this.contentLayout = contentLayout;
    this.accessibilityImage = accessibilityImage;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing the parent lets the parent supply
    // layout parameters, and attachment is then left to this method's own flag.
    View root = inflater.inflate(R.layout.fragment_overlay_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends at the first lookup that returns null, and id still holds that view's
    // id for the message. The lookups run in a fixed order, so when several views are missing only
    // the earliest one in that order is reported.
    missingId: {
      id = R.id.button_goto_settings;
      TextView gotoSettingsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gotoSettingsText == null) {
        break missingId;
      }

      id = R.id.button_skip;
      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_accessibility;
      ImageView accessibilityImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accessibilityImage == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child is found.
      return new OverlayPermissionBinding((ConstraintLayout) rootView, gotoSettingsText, skipButton,
          contentLayout, accessibilityImage, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
