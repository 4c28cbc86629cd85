/*
 * Looks up the views of one item_user_blocked layout and keeps typed references to them, without
 * the data binding runtime. inflate() creates the layout and passes its root to bind(), which
 * finds each required child by id and either builds the holder or throws an exception naming the
 * first missing view.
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

import androidx.viewbinding.ViewBindings;

public final class ItemUserBlockedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textAppIdOrKw;

  @NonNull
  public final View view;

  private ItemUserBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonMore, @NonNull ImageView imageLeft, @NonNull ImageView imageViewIcon,
      @NonNull TextView textAppIdOrKw, @NonNull View view) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.imageLeft = imageLeft;
    this.imageViewIcon = imageViewIcon;
    this.textAppIdOrKw = textAppIdOrKw;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root, not the parent; attaching
    // is then done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBlockedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to that view, skipping the
    // constructor and reaching the throw.
    missingId: {
      id = R.id.button_more;
      ImageView buttonMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textAppIdOrKw;
      TextView textAppIdOrKw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAppIdOrKw == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting the root requires bind() to receive a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemUserBlockedBinding((ConstraintLayout) rootView, buttonMore, imageLeft,
          imageViewIcon, textAppIdOrKw, view);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
