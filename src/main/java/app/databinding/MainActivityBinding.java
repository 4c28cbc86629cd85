/*
 * View binding for the main activity layout. It inflates the layout, looks up the tab layout and
 * the ViewPager2 by ID, and wraps them together with the LinearLayout root. bind fails fast with a
 * NullPointerException that names the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.selvetix.R;
import com.google.android.material.tabs.TabLayout;

public final class MainActivityBinding {
    private final LinearLayout rootView;

    public final TabLayout tabs;

    public final ViewPager2 viewPager;

    private MainActivityBinding(LinearLayout rootView, TabLayout tabs, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached anywhere and its layout attributes are not
        // turned into parent layout params.
        return inflate(inflater, null, false);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so the returned view is always the
        // layout root, and it is then added by hand. Passing attachToParent true with a null
        // parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new MainActivityBinding((LinearLayout) rootView, tabs, viewPager);
        }
        // Reached only through break. id still holds the ID whose lookup returned null, e.g.
        // R.id.viewPager when the tabs exist but the pager does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
