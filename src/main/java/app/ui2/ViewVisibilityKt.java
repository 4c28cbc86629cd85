/*
 * View visibility helpers. The fade methods start an alpha animation through the view's
 * ViewPropertyAnimator and then switch visibility at once, not when the animation ends. Each
 * method changes a view only when its current visibility differs from the target. The mask
 * overloads fill omitted arguments: 300 ms for fade durations and LENGTH_LONG for snackbars.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityKt {
	public static final void setEnabledWithAlpha(View v, boolean enabled) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		v.setEnabled(enabled);
		// A disabled view is drawn at 70% opacity and an enabled one at full opacity.
		v.setAlpha(enabled? 1.0f : 0.7f);
	}
	
	public static final void makeGone(View v) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		// Only a visible view is changed, so an INVISIBLE view stays INVISIBLE.
		if (v.getVisibility()==View.VISIBLE) v.setVisibility(View.GONE);
	}
	
	public static final void fadeOutGone(View v, Long duration) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		if (v.getVisibility()==View.VISIBLE) {
			// A null duration animates over 0 ms. Alpha heads to 0 while the view is hidden
			// immediately after.
			v.animate().setDuration(duration!=null? (long)duration : 0L).alpha(0.0f);
			v.setVisibility(View.GONE);
		}
	}
	
	public static void fadeOutGone$default(View v, Long duration, int mask, Object _o) {
		// Mask bit 1 marks the duration as omitted, which gives 300 ms.
		ViewVisibilityKt.fadeOutGone(v, (mask & 1) == 0? duration : Long.valueOf(300L));
	}
	
	public static final void makeInvisible(View v) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		// A GONE view stays GONE, since only VISIBLE changes.
		if (v.getVisibility()==View.VISIBLE) v.setVisibility(View.INVISIBLE);
	}
	
	public static final void fadeOutInvisible(View v, Long duration) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		if (v.getVisibility()==View.VISIBLE) {
			// Same as fadeOutGone except the view keeps its layout space as INVISIBLE.
			v.animate().setDuration(duration!=null? (long)duration : 0L).alpha(0.0f);
			v.setVisibility(View.INVISIBLE);
		}
	}
	
	public static void fadeOutInvisible(View v, Long duration, int mask, Object _o) {
		ViewVisibilityKt.fadeOutInvisible(v, (mask & 1) == 0? duration : Long.valueOf(300L));
	}
	
	public static final void show(View v) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		// Both INVISIBLE and GONE views become VISIBLE.
		if (v.getVisibility()!=View.VISIBLE) v.setVisibility(View.VISIBLE);
	}
	
	public static final void fadeIn(View v, Long duration) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		if (v.getVisibility()!=View.VISIBLE) {
			// Alpha animates toward 1 from its current value, for example 0 after an earlier
			// fade-out.
			v.animate().setDuration(duration!=null? (long)duration : 0L).alpha(1.0f);
			v.setVisibility(View.VISIBLE);
		}
	}
	
	public static void fadeIn$default(View v, Long duration, int mask, Object _o) {
		ViewVisibilityKt.fadeIn(v, (mask & 1) == 0? duration : Long.valueOf(300L));
	}
	
	public static final void showSnackbar(View v, String message, int duration) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		Intrinsics.checkNotNullParameter(message, "message");
		// duration is passed straight to Snackbar.make, for example Snackbar.LENGTH_SHORT.
		Snackbar.make(v, message, duration).show();
	}
	
	public static void showSnackbar$default(View v, String message, int duration, int mask, Object _o) {
		// Mask bit 2 means the duration was omitted, giving Snackbar.LENGTH_LONG.
		ViewVisibilityKt.showSnackbar(v, message, (mask & 2) == 0? duration : Snackbar.LENGTH_LONG);
	}
	
	public static final void toggleVisibility(View v) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		// An INVISIBLE view counts as not visible, so toggling it shows it rather than hiding it.
		if (v.getVisibility()==View.VISIBLE) makeGone(v);
		else show(v);
	}
	
	public static final void fadeToggle(View v, Long duration) {
		Intrinsics.checkNotNullParameter(v, "<this>");
		// The following call restarts this alpha animation with the same duration.
		v.animate().setDuration(duration!=null? (long)duration : 0L).alpha(v.getVisibility()==View.VISIBLE? 0.0f : 1.0f);
		// Visibility is read again after the animation starts and before any change, so the branch
		// matches the alpha target chosen above.
		if (v.getVisibility()==View.VISIBLE) fadeOutGone(v, duration);
		else fadeIn(v, duration);
	}
}
