/*
 * View binding for a premium plan card. It finds the checkbox image and the discount and price
 * texts inside a MaterialCardView root. inflate builds the view and passes it to bind, which stops
 * at the first missing ID and reports it in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.selvetix.R;
import com.google.android.material.card.MaterialCardView;

public final class PremiumPlanItemBinding {
    private final MaterialCardView rootView;

    /**
     * A plain ImageView, not a CheckBox, so it carries no checked state of its own.
     */
    public final ImageView checkboxImage;

    public final TextView discountText;

    public final TextView priceText;

    private PremiumPlanItemBinding(MaterialCardView rootView, ImageView checkboxImage,
            TextView discountText, TextView priceText) {
        this.rootView = rootView;
        this.checkboxImage = checkboxImage;
        this.discountText = discountText;
        this.priceText = priceText;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static PremiumPlanItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView after inflating detached, so the card itself is
        // always the view passed to bind.
        View root = inflater.inflate(R.layout.item_premium_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PremiumPlanItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image_checkbox;
            ImageView checkboxImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkboxImage == null) {
                break missingId;
            }

            id = R.id.text_discount;
            TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.text_price;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // Reaching this line means all three lookups succeeded. The root must be a
            // MaterialCardView or the cast throws.
            return new PremiumPlanItemBinding((MaterialCardView) rootView, checkboxImage,
                    discountText, priceText);
        }
        // id names the lookup that failed, e.g. R.id.text_price when the image and the discount
        // text were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
