/*
 * Bottom-sheet dialog that lists apps from DebugAppViewModel, filters them by a search query and
 * stores the picked package. onViewCreated calls bindViews, which connects the adapter, observes
 * the app list and wires the search field's watchers. Every list emission and every text edit runs
 * filterApps over the full list in allApps and submits the result to the adapter. A click flows
 * back through onAppSelected, which writes the preference, raises the selection flag and closes
 * the dialog.
 */
package app.debugapp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import ui.base.BindingBottomSheetFragment;

import com.selvetix.R;
import com.selvetix.data.model.DebugApp;

import app.databinding.ListSearchBindingBase;

import app.ui2.ViewVisibilityKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.preferences.UserPreferences;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class DebugAppDialogFragment extends BindingBottomSheetFragment<ListSearchBindingBase> implements DebugAppSelectListener {
	/**
	 * The store and factory both come from the host activity, so the view model lives in the
	 * activity's store rather than the dialog's and survives the dialog being dismissed.
	 */
	private final Lazy<DebugAppViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(
			this,
			Reflection.getOrCreateKotlinClass(DebugAppViewModel.class),
			new ViewModelStoreProvider(new ActivityProvider(this)),
			new ViewModelLazy(new ActivityProvider(this), null, null, AndroidKoinScopeExtKt.getKoinScope(this))
	);

	private final int layoutRes = R.layout.dialog_select_debug_app;
	/**
	 * UserPreferences is resolved from Koin on first use, with synchronized initialization.
	 */
	private final Lazy<UserPreferences> prefs = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PrefsLazy(this, null, null));
    private final Lazy<DebugAppAdapter> adapter = LazyKt.lazy(() -> new DebugAppAdapter(this));
    /**
     * Full unfiltered list from the last emission; each query is applied to this, not to what the
     * adapter shows.
     */
    private List<DebugApp> allApps = CollectionsKt.emptyList();

	private TextWatcher bindViews() {
		ListSearchBindingBase binding = getBinding();
		binding.recyclerView.setAdapter(getAdapter());

		ProgressBar progressBar = binding.progressBar;
		// The spinner stays visible until the first app list arrives from the view model.
		ViewVisibilityKt.show(progressBar);

		getViewModel().getApps().observe(getViewLifecycleOwner(), (appList) -> {
			this.allApps = appList;
			// Reapplies the current query, so a fresh list keeps the user's search.
			filterApps(String.valueOf(binding.editText.getText()));

			ProgressBar progressBarInner = binding.progressBar;
			ViewVisibilityKt.makeGone(progressBarInner);

			View textViewNoData = getBinding().textView;
			// The empty-state text follows the full list, not the filtered one, so a query that
			// matches nothing shows an empty list without this text.
			textViewNoData.setVisibility(appList.isEmpty() ? View.VISIBLE : View.GONE);
		});

		// Clearing the text fires both watchers below: the empty query restores every app and the
		// clear icon hides.
		binding.imageView.setOnClickListener((view) -> binding.editText.setText((CharSequence) null));

		TextView editText = binding.editText;
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				filterApps(String.valueOf(s));
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		editText = binding.editText;
		ClearButtonWatcher clearButtonWatcher = new ClearButtonWatcher(binding);
		editText.addTextChangedListener(clearButtonWatcher);
		return clearButtonWatcher;
	}

	private DebugAppAdapter getAdapter() {
		return adapter.getValue();
	}

	private UserPreferences getPrefs() {
		return prefs.getValue();
	}

	private DebugAppViewModel getViewModel() {
		return viewModel.getValue();
	}

	private void filterApps(String query) {
		List<DebugApp> filteredList = CollectionsKt.emptyList();

		for (DebugApp item : allApps) {
            // Case-insensitive substring match; an empty query matches every name, e.g. "cam"
            // matches "Camera".
            if (StringsKt.contains(item.getName(), query, true)) {
                (filteredList = filteredList.isEmpty() ? new ArrayList<>() : filteredList).add(item);
            }
        }

		getAdapter().submitList(filteredList);
	}

    public DebugAppDialogFragment() {
		super();
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews();
	}

	@Override
	public void onAppSelected(DebugApp app) {
		// The flag is set after the package is saved, so observers of getAppSelected can read the
		// new value before the dialog closes.
		getPrefs().putString("KEY_DEBUG_APP_PACKAGE", app.getPackageName());
		getViewModel().getAppSelectedData().setValue(true);
		dismiss();
	}

	@Override
	public int getLayoutId() {
		return layoutRes;
	}
}
