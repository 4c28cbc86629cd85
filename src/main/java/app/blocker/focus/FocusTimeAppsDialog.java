/*
 * A bottom sheet for choosing which apps are allowed, optionally for an existing focus time handed
 * in before the dialog is created. newInstance or preparePendingFocusTime stores that focus time
 * in a static field; setupViews then seeds the view model's app-name list from it and makes the
 * adapter non-editable. The view model lives in the host activity's store, so the selection it
 * holds is shared beyond this dialog. The full app list is loaded once, filtered locally as the
 * search text changes, and the close button writes a changed selection back into the focus time
 * and submits it through the view model.
 */
package app.blocker.focus;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.databinding.BaseSearchBinding;

import app.ui2.TextViewKt;
import app.ui2.ViewVisibilityKt;

import org.koin.core.qualifier.Qualifier;

import com.selvetix.R;
import com.selvetix.data.db.entities.FocusModeAllowedApp;
import com.selvetix.data.db.entities.FocusTime;
import com.selvetix.data.db.entities.FocusTimeKt;

import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.text.StringsKt;

import ui.base.ViewModelBottomSheetFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class FocusTimeAppsDialog
        extends ViewModelBottomSheetFragment<BaseSearchBinding, FocusModeViewModel> {

    /**
     * Has no state of its own; it only writes the static pending focus time.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The focus time is stored first so the new dialog finds it in setupViews; passing null
         * leaves the dialog editable, because setupViews then skips the seeding step.
         */
        public final FocusTimeAppsDialog newInstance(FocusTime focusTime) {
            preparePendingFocusTime(focusTime);
            return new FocusTimeAppsDialog();
        }

        public final void preparePendingFocusTime(FocusTime focusTime) {
            FocusTimeAppsDialog.setPendingFocusTime(focusTime);
        }
    }

    public static final Factory Factory = new Factory(null);

    /** Factory.newInstance, callable from Kotlin as FocusTimeAppsDialog.newInstance. */
    public static FocusTimeAppsDialog newInstance(FocusTime focusTime) {
        return Factory.newInstance(focusTime);
    }

    /**
     * Both are lazy. The view model lookup calls requireActivity, so the first read of either must
     * happen while the fragment is attached.
     */
    private final Lazy viewModel;
    private final Lazy appsAdapter;
    private final int layoutResId = R.layout.dialog_select_focus_time_alloed_apps;
    private List<FocusModeAllowedApp> allApps;
    /**
     * Static, so every instance of the dialog sees the same value; it is set only through
     * setPendingFocusTime.
     */
    private static FocusTime pendingFocusTime;

    public FocusTimeAppsDialog() {
        super();
        this.allApps = CollectionsKt.emptyList();
        // The store comes from the host activity, so the resulting FocusModeViewModel is the
        // instance kept in the activity's store; Koin builds it from this fragment's scope when
        // none exists there yet.
        ActivityProvider activityProvider = new ActivityProvider(this);
        Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(activityProvider, null, null, koinScope);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(activityProvider);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FocusModeViewModel.class), storeProvider, factoryProvider);
        this.appsAdapter = LazyKt.lazy(new AppsAdapterProvider());
    }

    private final AllowedAppsAdapter getAppsAdapter() {
        return (AllowedAppsAdapter) this.appsAdapter.getValue();
    }

    @Override
    public FocusModeViewModel getViewModel() {
        return (FocusModeViewModel) this.viewModel.getValue();
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        observeApps();
    }

    private final void setupViews() {
        final BaseSearchBinding binding = getBinding();
        // Editing an existing focus time: its allowed packages become the current selection, and
        // the adapter is locked so apps can only be removed, with confirmation.
        if (pendingFocusTime != null) {
            Log.d("TAG", "setupViews: not null");
            MutableLiveData mutableAppNames = getViewModel().getMutableAppNames();
            FocusTime focusTime = pendingFocusTime;
            mutableAppNames.setValue(focusTime == null ? null : FocusTimeKt.allowedAppList(focusTime));
            getAppsAdapter().setEditable(false);
        }

        TextView editTextSearch = binding.searchEdit;
        Intrinsics.checkNotNullExpressionValue(editTextSearch, "editTextSearch");
        // Two watchers on one field: this one toggles the clear icon while the text changes, the
        // second one filters after each edit.
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                View imageViewClearSearch = binding.clearSearchImage;
                Intrinsics.checkNotNullExpressionValue(imageViewClearSearch, "imageViewClearSearch");
                // The clear icon shows only while the query is non-empty.
                imageViewClearSearch.setVisibility(charSequence != null && charSequence.length() != 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        TextView editText = binding.searchEdit;
        Intrinsics.checkNotNullExpressionValue(editText, "editTextSearch");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters from the full list; an empty query matches every name, since
                // every string contains the empty string.
                filterApps(String.valueOf(s));
            }
        });

        // Setting null text leaves the field empty, which fires both watchers: the icon hides and
        // the full list returns.
        binding.clearSearchImage.setOnClickListener(v -> binding.searchEdit.setText(null));
        binding.backButton.setOnClickListener(v -> dismiss());
        // The close button saves before closing, while the back button only closes.
        binding.closeButton.setOnClickListener(v -> onSaveClicked());
    }

    private final void onSaveClicked() {

        if(pendingFocusTime != null){

            // List equality depends on order, so the same names in a different order count as a
            // change and are written back.
            if (!Intrinsics.areEqual(pendingFocusTime == null ? null : FocusTimeKt.allowedAppList(pendingFocusTime), getViewModel().getAppNames().getValue())) {

                FocusTime focusTime = pendingFocusTime;

                if (focusTime != null) {
                    List<String> appNames = getViewModel().getAppNames().getValue();
                    // Stored as one comma-separated string, for example [a, b] becomes "a,b". A
                    // null list stores null.
                    focusTime.setAllowed_packages(appNames == null ? null : String.join(
                            ",",
                            appNames));
                }
                FocusModeViewModel vm = getViewModel();
                Intrinsics.checkNotNull(focusTime);
                FragmentManager fragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The fourth argument is left at its default, false.
                vm.submitFocusTime(focusTime, fragmentManager, requireContext, false);
            }
            // Cleared whether or not anything changed, so the activity-scoped selection does not
            // carry over into later use.
            getViewModel().getMutableAppNames().setValue(null);
        }

        dismiss();
    }

    private final void observeApps() {
        final BaseSearchBinding binding = getBinding();
        // The progress bar stays visible until applyAppList receives the list and hides it.
        binding.recyclerView.setAdapter(getAppsAdapter());
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ViewVisibilityKt.show(progressBar);
        LiveData data = getViewModel().getAllowedApps();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        TextViewKt.observeOnce(data, viewLifecycleOwner, list -> applyAppList(this, binding, (List<FocusModeAllowedApp>)list));
    }

    private final void filterApps(String query) {
        // Always filters the full list, so narrowing and then widening the query brings items
        // back.
        // Starts as the immutable empty list and is swapped for an ArrayList before the first add.
        // If nothing matches, the adapter receives an empty list.
        List result = CollectionsKt.emptyList();
        // Case-insensitive substring match on the name: query "ma" matches both "Mail" and
        // "Drama". Order does not matter here, because submitList sorts again.
        for (FocusModeAllowedApp element : allApps) {
            if (StringsKt.contains(element.getName(), query, true)) {
                if (result.isEmpty()) result = new ArrayList();
                TypeIntrinsics.asMutableList(result).add(element);
            }
        }
        getAppsAdapter().submitList(result);
    }

    /**
     * Static, with the dialog passed in. It keeps the full list for later filtering, turning a
     * null list into an empty one, and puts the number of apps into the search hint.
     */
    private static final void applyAppList(FocusTimeAppsDialog dialog, BaseSearchBinding binding, List list) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(binding, "binding");
        dialog.allApps = list == null ? CollectionsKt.emptyList() : list;
        // submitList sorts and diffs, so the full list appears allowed-first and then by name.
        dialog.getAppsAdapter().submitList(dialog.allApps);
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ViewVisibilityKt.makeGone(progressBar);
        binding.searchEdit.setHint("جستجو ("+dialog.allApps.size()+" برنامه)");
    }

    public static final void setPendingFocusTime(FocusTime focusTime) {
        pendingFocusTime = focusTime;
    }

    /**
     * Builds the adapter on first use with the activity-scoped view model and this dialog's child
     * fragment manager, which hosts the adapter's confirmation dialogs.
     */
    private final class AppsAdapterProvider extends Lambda<AllowedAppsAdapter> implements Function0<AllowedAppsAdapter> {
        public AppsAdapterProvider() {
            super(0);
        }

        public final AllowedAppsAdapter invoke() {
            FocusModeViewModel vm = FocusTimeAppsDialog.this.getViewModel();
            FragmentManager childFragmentManager = FocusTimeAppsDialog.this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            return new AllowedAppsAdapter(vm, childFragmentManager);
        }
    }

    /**
     * Invoked each time the store or factory is needed; requireActivity throws if the fragment is
     * not attached at that moment.
     */
    public static final class ActivityProvider extends Lambda<FragmentActivity> implements Function0<FragmentActivity> {
        final Fragment fragment;
        public ActivityProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
        public final FragmentActivity invoke() {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            return requireActivity;
        }
    }

    /**
     * qualifier and parameters are passed to KoinViewModelFactory as given; the dialog passes null
     * for both.
     */
    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Function0 activityProvider;
        final Qualifier qualifier;
        final Function0 parameters;
        final Scope scope;

        public ViewModelFactoryProvider(Function0 activityProvider, Qualifier qualifier, Function0 parameters, Scope scope) {
            super(0);
            this.activityProvider = activityProvider;
            this.qualifier = qualifier;
            this.parameters = parameters;
            this.scope = scope;
        }

        public final ViewModelProvider.Factory invoke() {
            ViewModelStoreOwner activity = (ViewModelStoreOwner) this.activityProvider.invoke();
            return new KoinViewModelFactory(Reflection.getOrCreateKotlinClass(FocusModeViewModel.class), this.scope, this.qualifier, this.parameters);
        }
    }

    /**
     * Returns the activity's ViewModelStore, which is what ties the view model's lifetime to the
     * activity instead of to this dialog.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Function0 activityProvider;
        public ViewModelStoreProvider(Function0 activityProvider) {
            super(0);
            this.activityProvider = activityProvider;
        }
        public final ViewModelStore invoke() {
            ViewModelStoreOwner activity = (ViewModelStoreOwner) this.activityProvider.invoke();
            ViewModelStore store = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
            return store;
        }
    }
}
