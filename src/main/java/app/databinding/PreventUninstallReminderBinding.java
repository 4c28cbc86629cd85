/*
 * Finds the views of the uninstall reminder layout and holds typed references to them, without the
 * data binding runtime. Both inflate overloads create the layout and pass its root to bind(),
 * which looks up each of the six required children by id and either builds the holder or throws an
 * exception naming the first missing view. The fields are final and set once, so the holder keeps
 * the views found when it was bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class PreventUninstallReminderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNotNow;

  @NonNull
  public final MaterialButton buttonProtectNow;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayoutCompat layoutLogo;

  @NonNull
  public final LinearLayoutCompat layoutReminder;

  @NonNull
  public final TextView textTitle;

  private PreventUninstallReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNotNow, @NonNull MaterialButton buttonProtectNow,
      @NonNull ImageView imageLogo, @NonNull LinearLayoutCompat layoutLogo,
      @NonNull LinearLayoutCompat layoutReminder, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonNotNow = buttonNotNow;
    this.buttonProtectNow = buttonProtectNow;
    this.imageLogo = imageLogo;
    this.layoutLogo = layoutLogo;
    this.layoutReminder = layoutReminder;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreventUninstallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so no parent's layout parameters are applied and the
    // caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreventUninstallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root rather than the parent;
    // attaching is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prevent_uninstall_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreventUninstallReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming that view, skipping the constructor and
    // reaching the throw.
    missingId: {
      id = R.id.buttonNotNow;
      MaterialButton buttonNotNow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNotNow == null) {
        break missingId;
      }

      id = R.id.buttonProtectNow;
      MaterialButton buttonProtectNow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonProtectNow == null) {
        break missingId;
      }

      // Field names differ from layout ids here: imageLogo is read from imageView3 and, below,
      // textTitle from textView12.
      id = R.id.imageView3;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      LinearLayoutCompat layoutLogo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layout_reminder;
      LinearLayoutCompat layoutReminder = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutReminder == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PreventUninstallReminderBinding((ConstraintLayout) rootView, buttonNotNow,
          buttonProtectNow, imageLogo, layoutLogo, layoutReminder, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
