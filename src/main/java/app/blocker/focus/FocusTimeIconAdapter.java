/*
 * Lists app icons in a RecyclerView, one row per drawable. When the adapter is given a focus time,
 * tapping any row reports that focus time, not the tapped icon, to the listener; without one, the
 * rows are display-only.
 */
package app.blocker.focus;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FocusModeAllowedAppItemBinding;

import com.selvetix.data.db.entities.FocusTime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FocusTimeIconAdapter extends RecyclerView.Adapter<FocusTimeIconAdapter.IconViewHolder> {
    private final List<Drawable> appIcons;
    private final FocusTime focusTime;
    private final FocusTimeListener listener;

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        private final FocusModeAllowedAppItemBinding binding;

        public IconViewHolder(FocusModeAllowedAppItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final FocusModeAllowedAppItemBinding getBinding() {
            return this.binding;
        }
    }

    public FocusTimeIconAdapter(List<? extends Drawable> appIcons, FocusTime focusTime, FocusTimeListener listener) {
        Intrinsics.checkNotNullParameter(appIcons, "appIcons");
        // The wildcard list is cast so its elements can be read as Drawable; the adapter only
        // reads from it.
        this.appIcons = (List<Drawable>) appIcons;
        this.focusTime = focusTime;
        this.listener = listener;
    }

    /** Icons only: no focus time, no listener, so taps do nothing. */
    public FocusTimeIconAdapter(List<? extends Drawable> appIcons) {
        this(appIcons, null, null);
    }

    /**
     * Defaults-style constructor: bit value 2 in i forces focusTime to null and bit value 4 forces
     * the listener to null, whatever was passed. Example: i = 6 gives the same adapter as the
     * one-argument constructor.
     */
    public FocusTimeIconAdapter(List list, FocusTime focusTime, FocusTimeListener focusTimeListener, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(list, (i & 2) != 0 ? null : focusTime, (i & 4) != 0 ? null : focusTimeListener);
    }

    /**
     * Every row reports the adapter's single focus time. With a focus time but no listener, the
     * tap is dropped here.
     */
    private static final void onItemClick(FocusTimeIconAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        FocusTimeListener focusTimeListener = adapter.listener;
        if (focusTimeListener != null) {
            focusTimeListener.onItemClick(adapter.focusTime);
        }
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Drawable appIcon = this.appIcons.get(position);
        // Failures from setting the drawable are swallowed, so one bad icon does not stop the row
        // from binding.
        try {
            holder.getBinding().imageViewIcon.setImageDrawable(appIcon);
        } catch (Throwable e) {
            // A failure while setting the icon is ignored
        }
        // focusTime is final, so either every row gets the click handler or none does, and a
        // recycled holder never carries a handler from another setting.
        if (this.focusTime != null) {
            holder.getBinding().getRoot().setOnClickListener(view -> onItemClick(this, view));
        }
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, since RecyclerView adds the row to the parent itself.
        FocusModeAllowedAppItemBinding inflate = FocusModeAllowedAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new IconViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.appIcons.size();
    }
}
