/*
 * View binding for the notifications screen. It covers two filter chips in a chip group inside a
 * horizontal scroll, an included toolbar wrapped in its own ToolbarBinding, a progress bar, a
 * recycler view and a no-data text view, all under a ConstraintLayout root. Both inflate overloads
 * create the layout and go through bind, which resolves the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. The header is the one step that calls
 * another binding's bind, and any exception from that call propagates out of this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selvetix.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class NotificationsActivityBinding {
    private final ConstraintLayout rootView;

    public final Chip allChip;

    public final ChipGroup chipGroup;

    public final Chip partnerChip;

    /**
     * Binding of the included header, created by ToolbarBinding.bind on the view found under
     * R.id.headerLayout instead of being stored as a raw view.
     */
    public final ToolbarBinding headerLayout;

    public final HorizontalScrollView chipScroll;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    private NotificationsActivityBinding(ConstraintLayout rootView, Chip allChip, ChipGroup chipGroup,
            Chip partnerChip, ToolbarBinding headerLayout, HorizontalScrollView chipScroll,
            ProgressBar progressBar, RecyclerView recyclerView, TextView emptyText) {
        this.rootView = rootView;
        this.allChip = allChip;
        this.chipGroup = chipGroup;
        this.partnerChip = partnerChip;
        this.headerLayout = headerLayout;
        this.chipScroll = chipScroll;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NotificationsActivityBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the caller gets back a detached
        // root to use as content.
        return inflate(inflater, null, false);
    }

    public static NotificationsActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that the root, not the parent, is returned. When
        // attachToParent is true, a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationsActivityBinding bind(View rootView) {
        int id;
        missingId: {
            // Each step records id first, so after a break the message reports the resource name
            // of exactly that ID.
            id = R.id.chip_all_notifications;
            Chip allChip = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (allChip == null) {
                break missingId;
            }

            id = R.id.chip_group;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.chip_partner_notifications;
            Chip partnerChip = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (partnerChip == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            // The header is fetched as a plain View and null-checked before
            // ToolbarBinding.bind runs on it. Later checks run only if that bind returns.
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            ToolbarBinding binding_headerLayout = ToolbarBinding.bind(headerLayout);

            id = R.id.horizontal_scroll_chip;
            HorizontalScrollView chipScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (chipScroll == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_view_no_data;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with a different root type would fail
            // here with ClassCastException, after all the children were found.
            return new NotificationsActivityBinding((ConstraintLayout) rootView, allChip, chipGroup,
                    partnerChip, binding_headerLayout, chipScroll, progressBar, recyclerView,
                    emptyText);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message; e.g. a missing progress bar gives a message ending in id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
