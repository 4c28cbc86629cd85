/*
 * Wraps a fragment as a zero-argument Kotlin function that returns its host activity when invoked.
 */
package app.debugapp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ActivityProvider(Fragment fragment) {
            super(0);
        this.fragment = fragment;
    }

    @Override
    public final FragmentActivity invoke() {
        // requireActivity throws IllegalStateException while the fragment is detached, so callers
        // must invoke this only after attachment.
        FragmentActivity activity = this.fragment.requireActivity();
        return activity;
    }
}
