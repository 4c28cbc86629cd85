/*
 * LiveData that hands each value set through setValue to observers at most once. setValue raises a
 * pending flag, and the wrapper registered in observe clears it atomically before forwarding. The
 * first wrapper to run consumes the value, and any other observers or later redeliveries, such as
 * after a lifecycle restart, get nothing.
 */
package app.ui2;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
	/**
	 * True from setValue until one wrapper delivers that value.
	 */
	private final AtomicBoolean pending;
	
	public SingleLiveEvent() {
		this.pending = new AtomicBoolean(false);
	}
	
	private static final void deliverIfPending(SingleLiveEvent event, Observer observer, Object it) {
		Intrinsics.checkNotNullParameter(event, "event");
		Intrinsics.checkNotNullParameter(observer, "$observer");
		// compareAndSet lets exactly one caller win the true-to-false switch.
		if (event.pending.compareAndSet(true, false))
			observer.onChanged(it);
	}
	
	@Override
	public void observe(LifecycleOwner owner, Observer<? super T> observer) {
		Intrinsics.checkNotNullParameter(owner, "owner");
		Intrinsics.checkNotNullParameter(observer, "observer");
		if (hasObservers())
			Log.w(ResourceUtilsKt.getSimpleClassName(this), "Multiple observers registered but only one will be notified of changes.");
		super.observe(owner, (t) -> {
			SingleLiveEvent.deliverIfPending(this, observer, t);
		});
	}
	
	@Override
	public void setValue(T t) {
		// Set before super.setValue because super dispatches to the active observers, which check
		// the flag right away.
		this.pending.set(true);
		super.setValue(t);
	}
}
