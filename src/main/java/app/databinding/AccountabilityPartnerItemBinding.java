/*
 * Inflates and binds one accountability partner card, resolving its check image and three text
 * views by id and throwing with the missing id's resource name when any is absent. inflate always
 * inflates without attaching and then adds the view itself when asked; both paths end in bind. The
 * constructor is private and called only after every lookup succeeds, so every instance has all
 * children non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.selvetix.R;
import com.google.android.material.card.MaterialCardView;

public final class AccountabilityPartnerItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageChecked;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textRecommended;

  @NonNull
  public final TextView textTitle;

  private AccountabilityPartnerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageChecked,
      @NonNull TextView textDescription, @NonNull TextView textRecommended,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageChecked = imageChecked;
    this.textDescription = textDescription;
    this.textRecommended = textRecommended;
    this.textTitle = textTitle;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountabilityPartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from it without adding
    // the view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_accountability_partner, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountabilityPartnerItemBinding bind(@NonNull View rootView) {
    // The root itself is the card; a root of any other type throws ClassCastException here, before
    // any child lookup.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each break leaves id set to the view that was not found, so the throw below names exactly
    // that one; only the return exits when all four were found.
    missingId: {
      id = R.id.image_checked;
      ImageView imageChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_recommended;
      TextView textRecommended = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRecommended == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView and cardView are the same object cast twice, so getRoot() and cardView return the
      // same view.
      return new AccountabilityPartnerItemBinding((MaterialCardView) rootView, cardView,
          imageChecked, textDescription, textRecommended, textTitle);
    }
    // Example: if only text_recommended is missing, the first two lookups pass, id holds
    // R.id.text_recommended at the break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
