/*
 * View binding for a blocked-keyword list item holding a keyword text and a type text. inflate
 * builds item_global_blocked and hands the root to bind, which looks up both children by id and
 * either returns a binding or throws, naming the first view that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvetix.R;

import androidx.viewbinding.ViewBindings;

public final class GlobalBlockedItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textKeyword;
    @NonNull
    public final TextView textType;

    private GlobalBlockedItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textKeyword, @NonNull TextView textType) {
        this.rootView = rootView;
        this.textKeyword = textKeyword;
        this.textType = textType;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalBlockedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout parameters;
        // attaching is done afterwards, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_global_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalBlockedItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the view that was missing.
        missingId: {
            id = R.id.text_keyword;
            TextView textKeyword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textKeyword == null) {
                break missingId;
            }

            id = R.id.text_type;
            TextView textType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textType == null) {
                break missingId;
            }

            return new GlobalBlockedItemBinding((ConstraintLayout) rootView, textKeyword, textType
            );
        }
        // Example: if text_type is absent, id is R.id.text_type and the message ends with its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
