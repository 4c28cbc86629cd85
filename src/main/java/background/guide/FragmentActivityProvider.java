/*
 * Returns the fragment's host activity on each invoke and serves as the view model owner producer;
 * requireActivity throws IllegalStateException if the fragment is not attached at that moment.
 */
package background.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the host activity of a fragment as the view model owner.
 */
public final class FragmentActivityProvider extends Lambda<FragmentActivity> implements Function0<FragmentActivity> {
    final Fragment fragment;
    public FragmentActivityProvider(Fragment fragment) {
        super(0);
        this.fragment=fragment;
    }
    @Override public final FragmentActivity invoke() {
        FragmentActivity activity=this.fragment.requireActivity();
        return activity;
    }
}
