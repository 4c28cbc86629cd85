package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ui2.LayoutResIds;
import app.ui2.ViewIds;

/**
 * Holds the progress bar and title found under a loading layout root.
 */
public final class LoadingViewBinding {
    private final View root;

    public final ProgressBar progressBar;

    public final TextView titleView;

    private LoadingViewBinding(View root, ProgressBar progressBar, TextView titleView) {
        this.root = root;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    public static LoadingViewBinding bind(View view) {
        // The id holds whichever view was looked up last, so the exception names the one that was
        // missing. If the progress bar is found but the title is not, it names loadingTextId.
        int id = ViewIds.progressBarId;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = ViewIds.loadingTextId;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                return new LoadingViewBinding(view, progressBar, titleView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The layout is attached to parent, and the views are then found under it. A null parent
     * throws before inflating.
     */
    public static LoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(LayoutResIds.loadingLayoutId, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
