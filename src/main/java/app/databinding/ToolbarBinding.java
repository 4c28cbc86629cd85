/*
 * Gives typed access to a toolbar layout's back button, end button and title, resolved from an
 * already inflated root. If any required child is missing, bind throws with that child's resource
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvetix.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView endButton;

  @NonNull
  public final TextView titleText;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView endButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.endButton = endButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The header is the root itself, not a looked-up child, so it cannot be missing. A root that
      // is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.image_button_end1;
      ImageView endButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same root object fills both rootView and headerLayout.
      return new ToolbarBinding(headerLayout, backButton, headerLayout, endButton,
          titleText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
