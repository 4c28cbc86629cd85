/*
 * Inflates and binds the allowed-app item, which has a ConstraintLayout root and one required icon
 * view; bind throws with the icon id's resource name if it is absent, so any returned binding has
 * imageViewIcon set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.selvetix.R;

public final class FocusModeAllowedAppItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  private FocusModeAllowedAppItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusModeAllowedAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_focus_mode_allowed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusModeAllowedAppItemBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing id is reported below.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws; the icon is searched for among
      // the root's descendants, not the root itself.
      return new FocusModeAllowedAppItemBinding((ConstraintLayout) rootView, imageViewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
