/*
 * Holds typed references to the seven child views of the fragment_accessibility_permission layout,
 * whose root is a ConstraintLayout. inflate builds the view tree and hands its root to bind. bind
 * looks each view up by ID in a fixed order and calls the private constructor only once all seven
 * are found. bind can also be used alone on a tree inflated elsewhere; a missing view makes it
 * throw rather than return a partly filled object, so every field of a returned instance is
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;

public final class AccessibilityPermissionBinding {

    /**
     * Private, so it is reached through getRoot(); it is the same object bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final TextView buttonGotoSettings;

    public final MaterialButton buttonSkip;

    public final CheckBox checkboxAcceptTerms;

    public final ConstraintLayout constraintContainer;

    public final ImageView imageAccessibility;

    /**
     * Typed as ScrollView; it is the view found under text_use_case.
     */
    public final ScrollView textUseCase;

    public final TextView summaryText;

    private AccessibilityPermissionBinding(ConstraintLayout rootLayout, TextView buttonGotoSettings, MaterialButton buttonSkip, CheckBox checkboxAcceptTerms, ConstraintLayout constraintContainer, ImageView imageAccessibility, ScrollView textUseCase, TextView summaryText) {
        this.rootLayout = rootLayout;
        this.buttonGotoSettings = buttonGotoSettings;
        this.buttonSkip = buttonSkip;
        this.checkboxAcceptTerms = checkboxAcceptTerms;
        this.constraintContainer = constraintContainer;
        this.imageAccessibility = imageAccessibility;
        this.textUseCase = textUseCase;
        this.summaryText = summaryText;
    }

    /**
     * id always names the lookup in progress. When a nested check fails, control drops out of
     * every enclosing if to the throw with id still set, so the message names the first missing
     * view and the lookups after it are never tried. findChildViewById searches the root's
     * children, not the root itself, and returns null when rootView is not a ViewGroup; in that
     * case the error names button_goto_settings.
     */
    public static AccessibilityPermissionBinding bind(View rootView) {
        int id = R.id.button_goto_settings;
        TextView buttonGotoSettings = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_goto_settings);
        if (buttonGotoSettings != null) {
            id = R.id.button_skip;
            MaterialButton buttonSkip = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.button_skip);

            if (buttonSkip != null) {
                id = R.id.checkboxAcceptTerms;
                CheckBox checkboxAcceptTerms = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkboxAcceptTerms);

                if (checkboxAcceptTerms != null) {
                    id = R.id.constraintLayout3;
                    ConstraintLayout constraintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout3);

                    if (constraintContainer != null) {
                        id = R.id.image_accessibility;
                        ImageView imageAccessibility = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_accessibility);

                        if (imageAccessibility != null) {
                            id = R.id.text_use_case;
                            ScrollView textUseCase = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.text_use_case);

                            if (textUseCase != null) {
                                id = R.id.textView3;
                                TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView3);

                                if (summaryText != null) {
                                    // The root cast needs rootView to be a ConstraintLayout; any
                                    // other type throws ClassCastException even when every child
                                    // was found.
                                    return new AccessibilityPermissionBinding((ConstraintLayout) rootView, buttonGotoSettings, buttonSkip, checkboxAcceptTerms, constraintContainer, imageAccessibility, textUseCase, summaryText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AccessibilityPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than parent, which is the view bind must search; parent still supplies layout
        // parameters, and attaching happens only through addView.
        View root = inflater.inflate(R.layout.fragment_accessibility_permission, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
