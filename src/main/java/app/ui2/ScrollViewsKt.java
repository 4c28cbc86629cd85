/*
 * Attaches scroll listeners that fade a set of views out while content scrolls down and back in
 * otherwise. Both variants use ViewVisibilityKt's fadeOutGone and fadeIn with 500 ms. The
 * ScrollView variant compares absolute vertical positions, while the RecyclerView variant reads
 * the per-event delta.
 */
package app.ui2;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollViewsKt {
	public static final void fadeOnScroll(ScrollView scrollView, View... views) {
		Intrinsics.checkNotNullParameter(scrollView, "<this>");
		Intrinsics.checkNotNullParameter(views, "views");
		// setOnScrollChangeListener replaces any listener set earlier on this ScrollView, and the
		// lambda keeps the views array for later events.
		scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			ScrollViewsKt.applyScrollFade(views, view, scrollX, scrollY, oldScrollX, oldScrollY);
		});
	}
	
	public static final void fadeOnRecyclerScroll(RecyclerView view, View... views) {
		Intrinsics.checkNotNullParameter(view, "<this>");
		Intrinsics.checkNotNullParameter(views, "views");
		// addOnScrollListener adds rather than replaces, so calling this twice on one RecyclerView
		// fades the views from two listeners.
		view.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
				super.onScrolled(recyclerView, dx, dy);
				Long duration = 500L;
				// A dy of zero matches neither branch and leaves the views as they are.
				if (dy > 0) {
					for (View v : views) {
						ViewVisibilityKt.fadeOutGone(v, duration);
					}
				} else if (dy < 0) {
					for (View v : views) {
						ViewVisibilityKt.fadeIn(v, duration);
					}
				}
			}
		});
	}
	
	// Hides the views while scrolling down, shows them otherwise.
	private static final void applyScrollFade(View[] views, View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		Intrinsics.checkNotNullParameter(views, "$views");
		
		// Example: oldScrollY 0 to scrollY 40 fades the views in, because the lower bound needs
		// oldScrollY of at least 1. 10 to 40 fades them out, and 40 to 10 or an equal scrollY
		// fades them in.
		if (1 <= oldScrollY && oldScrollY < scrollY) {
			for (View v : views) {
				ViewVisibilityKt.fadeOutGone(v, 500L);
			}
		} else {
			for (View v : views) {
				ViewVisibilityKt.fadeIn(v, 500L);
			}
		}
	}
}
