/*
 * TextView and LiveData helpers: trimmed text, a one-shot LiveData observation and compound
 * drawable setters. The setters come as a full form and a mask form. In the mask form, each set
 * bit marks an omitted side, which is cleared with null or resource id 0 before the full form is
 * called.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextViewKt {
	public static final String getTrimmedText(TextView textView) {
		Intrinsics.checkNotNullParameter(textView, "<this>");
		// Kotlin's trim removes leading and trailing whitespace, so "  hi " gives "hi".
		return StringsKt.trim(textView.getText().toString()).toString();
	}
	
	public static final <T> void observeOnce(LiveData<T> liveData, LifecycleOwner lifecycleOwner, Observer<T> observer) {
		Intrinsics.checkNotNullParameter(liveData, "<this>");
		Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
		Intrinsics.checkNotNullParameter(observer, "observer");
		// An anonymous class rather than a lambda, so `this` is the very observer registered and
		// can remove itself.
		liveData.observe(lifecycleOwner, new Observer<T>() {
			@Override
			public void onChanged(T it) {
				observer.onChanged(it);
				// Removal follows forwarding, so exactly the first delivered value reaches the
				// observer. If the LiveData already holds a value, that value is delivered once
				// the owner is active.
				liveData.removeObserver(this);
			}
		});
	}
	
	public static final void setDrawables(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
		Intrinsics.checkNotNullParameter(textView, "<this>");
		textView.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
	}
	
	public static void setDrawables(TextView tv, Drawable start, Drawable top, Drawable end, Drawable bottom, int mask, Object _o) {
		// Bits 1, 2, 4 and 8 map to start, top, end and bottom. Example: mask 5 drops start and
		// end and keeps top and bottom.
		TextViewKt.setDrawables(tv, (mask & 1) == 0? start : null, (mask & 2) == 0? top : null, (mask & 4) == 0? end : null, (mask & 8) == 0? bottom : null);
	}
	
	public static final void setDrawableResIds(TextView textView, Integer startId, Integer topId, Integer endId, Integer bottomId) {
		Intrinsics.checkNotNullParameter(textView, "<this>");
		// Each id must be non-null or checkNotNull throws. The ids are then unboxed to int.
		Intrinsics.checkNotNull(startId);
		Intrinsics.checkNotNull(topId);
		Intrinsics.checkNotNull(endId);
		Intrinsics.checkNotNull(bottomId);
		// An id of 0 leaves that side without a drawable.
		textView.setCompoundDrawablesWithIntrinsicBounds(startId, topId, endId, bottomId);
	}
	
	public static void setDrawableResIds(TextView tv, Integer startId, Integer topId, Integer endId, Integer bottomId, int mask, Object _o) {
		Integer zero = 0;
		// Omitted sides become 0, so mask 15 clears all four drawables.
		TextViewKt.setDrawableResIds(tv, (mask & 1) == 0? startId : zero, (mask & 2) == 0? topId : zero, (mask & 4) == 0? endId : zero, (mask & 8) == 0? bottomId : zero);
	}
}
