/*
 * RecyclerView adapter for the selectable app list. submitList sorts incoming apps by name, diffs
 * them against the current list with DebugAppDiffCallback and then posts the minimal updates. Each
 * bound row shows an app's name, package and icon, and reports a click to the
 * DebugAppSelectListener given at construction.
 */
package app.debugapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetix.data.model.DebugApp;

import app.databinding.DebugAppItemBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DebugAppAdapter extends RecyclerView.Adapter<DebugAppAdapter.DebugAppViewHolder> {
	private final DebugAppSelectListener listener;
	/**
	 * Starts empty, so getItemCount is zero until the first submitList.
	 */
	private List<DebugApp> items = CollectionsKt.emptyList();

	public DebugAppAdapter(DebugAppSelectListener listener) {
		super();
		this.listener = listener;
	}

	private static final void onItemClicked(DebugAppAdapter adapter, DebugApp app, View it) {
		adapter.listener.onAppSelected(app);
	}

  @Override
  public void onBindViewHolder(DebugAppViewHolder holder, int position) {
    DebugApp app = items.get(position);
    DebugAppItemBinding binding = holder.getBinding();
    binding.textAppName.setText(app.getName());
    binding.textPackageName.setText(app.getPackageName());
    binding.imageViewIcon.setImageDrawable(app.getIcon());
		// A new listener is set on every bind, replacing the old one, so a recycled row always
		// reports the app it now shows.
		binding.getRoot().setOnClickListener((view) -> onItemClicked(this, app, view));
	}

  @Override
  public DebugAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    DebugAppItemBinding binding = DebugAppItemBinding.inflate(
	    LayoutInflater.from(parent.getContext()),
	    parent,
	    false
    );
    return new DebugAppViewHolder(binding);
  }

	public final void submitList(List<DebugApp> newBlockedItem) {
		// Sorting comes before diffing so the computed moves and inserts match the positions the
		// list will actually show.
		List<DebugApp> sortedList = CollectionsKt.sortedWith(newBlockedItem, new NameComparator());
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
			new DebugAppDiffCallback(this.items, sortedList)
		);
		// The new list must be stored before dispatching, because the dispatched notifications
		// make RecyclerView read getItemCount and bind rows against items.
		this.items = sortedList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public static final class DebugAppViewHolder extends RecyclerView.ViewHolder {
		private final DebugAppItemBinding binding;

		public DebugAppViewHolder(DebugAppItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public final DebugAppItemBinding getBinding() {
			return this.binding;
		}
	}
}
