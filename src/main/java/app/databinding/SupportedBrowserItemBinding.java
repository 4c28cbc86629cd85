/*
 * View binding for a supported-browser list row: an icon image, an app name text and a divider
 * view under a ConstraintLayout root. bind looks up each one by ID and throws a
 * NullPointerException naming the first missing ID. inflate creates the row and always goes
 * through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvetix.R;

public final class SupportedBrowserItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView appNameText;

    /**
     * Held as a plain View found under R.id.view, so no cast is applied and a view of any type
     * with that ID is accepted.
     */
    public final View divider;

    private SupportedBrowserItemBinding(ConstraintLayout rootView, ImageView iconImage,
            TextView appNameText, View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.appNameText = appNameText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SupportedBrowserItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. When attachToParent is true the row is added
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_supported_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupportedBrowserItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image_icon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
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

            return new SupportedBrowserItemBinding((ConstraintLayout) rootView, iconImage,
                    appNameText, divider);
        }
        // Reached only through break, with id set to the failing lookup, e.g. R.id.text_app_name
        // when the icon exists but the name text does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
