/*
 * View binding for a notification list item. It looks up accept and reject buttons, an inner
 * layout, and date, message and title text views under a ConstraintLayout root. inflate creates
 * the item view, and bind resolves each child in turn, stopping at the first missing ID and
 * throwing a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;

public final class NotificationItemBinding {
    private final ConstraintLayout rootView;

    public final TextView buttonAccept;

    public final MaterialButton buttonReject;

    /**
     * A descendant layout found by ID. findChildViewById searches only below the root, so this is
     * never the view returned by getRoot().
     */
    public final ConstraintLayout rootLayout;

    public final TextView dateText;

    public final TextView messageText;

    public final TextView textViewTitle;

    private NotificationItemBinding(ConstraintLayout rootView, TextView acceptButton,
            MaterialButton rejectButton, ConstraintLayout rootLayout, TextView dateText,
            TextView messageText, TextView titleText) {
        // Constructor parameter names differ from the fields: acceptButton goes to buttonAccept,
        // rejectButton to buttonReject and titleText to textViewTitle.
        this.rootView = rootView;
        this.buttonAccept = acceptButton;
        this.buttonReject = rejectButton;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.messageText = messageText;
        this.textViewTitle = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies layout params. The view is attached separately so
        // that bind receives the item root rather than the parent.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationItemBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the failing ID behind. The
        // accept control is cast only to TextView, while the reject control must be a
        // MaterialButton; a view of another type under either ID throws ClassCastException here.
        missingId: {
            id = R.id.button_accept;
            TextView acceptButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.button_reject;
            MaterialButton rejectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (rejectButton == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.textDate;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.textViewMessage;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new NotificationItemBinding((ConstraintLayout) rootView, acceptButton,
                    rejectButton, rootLayout, dateText, messageText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
