/*
 * Binds a blocklist view model to the search screen. The add-app button is shown only when the
 * user preferences report paused app blocking and loading is false, and the progress bar mirrors
 * loading. A click on the add-app button asks the view model to fetch and save the user blocklist.
 * Dirty bits are 0x1 for a new loading value, 0x2 for a new view model and 0x4 for a full
 * invalidation. Only the loading LiveData is observed, so a preference change alone shows up only
 * after the next loading emission, view model set or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetix.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import blocklist.BlocklistViewModel;
import callback.ClickHandler;
import app.preferences.UserPreferences;
import app.ui.ViewBindingAdapters;

@SuppressWarnings("unchecked")
public class SearchBinding extends AbstractSearchBinding implements ClickHandler.Listener {

    /**
     * The root, addAppButton and progressBar take slots 0 to 2 through their binding tags; every
     * other view is located by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 3);
        sViewsWithIds.put(R.id.edit_text_search, 4);
        sViewsWithIds.put(R.id.imageViewClearSearch, 5);
        sViewsWithIds.put(R.id.horizontal_scroll_chip, 6);
        sViewsWithIds.put(R.id.chip_group, 7);
        sViewsWithIds.put(R.id.chip_keywords, 8);
        sViewsWithIds.put(R.id.chip_apps, 9);
        sViewsWithIds.put(R.id.chip_new_apps, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.text_view_no_data, 12);
        sViewsWithIds.put(R.id.layout_add_button, 13);
        sViewsWithIds.put(R.id.button_add_app, 14);
        sViewsWithIds.put(R.id.button_add_keyword, 15);
        sViewsWithIds.put(R.id.button_add_new, 16);
    }

    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback15;

    private long mDirtyFlags = -1L;

    public SearchBinding(final DataBindingComponent bindingComponent,
            final View root) {
        // 17 slots: one above the highest mapped slot, 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private SearchBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // One local field, slot 0, for the loading LiveData. addNewButton is filled from slot 16
        // (button_add_new) and addAppButton from tagged slot 1.
        super(bindingComponent, root, 1
            ,(TextView) bindings[14]
            ,(TextView) bindings[15]
            ,(FloatingActionButton) bindings[16]
            ,(FloatingActionButton) bindings[1]
            ,(Chip) bindings[9]
            ,(ChipGroup) bindings[7]
            ,(Chip) bindings[8]
            ,(Chip) bindings[10]
            ,(TextInputEditText) bindings[4]
            ,(HorizontalScrollView) bindings[6]
            ,(ImageView) bindings[5]
            ,(ConstraintLayout) bindings[13]
            ,(ProgressBar) bindings[2]
            ,(RecyclerView) bindings[11]
            ,(FrameLayout) bindings[3]
            ,(TextView) bindings[12]
            );
        this.addAppButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass attaches a non-null listener; the
        // handler is given this binding as its listener and 1 as its id.
        mCallback15 = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the view model; other ids return false.
        if (4 == variableId) {
            setViewModel((BlocklistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies property 4 and requests a rebind, so the next pass reads loading and
     * preferences from the new model.
     */
    public void setViewModel(BlocklistViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, the whole-value change sent when the LiveData emits, marks loading
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean addAppButtonVisible = false;
        UserPreferences viewModelUserPreferences = null;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        BlocklistViewModel viewModel = this.viewModel;
        boolean viewModelLoadingUnboxed = false;
        java.lang.Boolean viewModelLoadingValue = null;


        if ((dirtyFlags & 0x7L) != 0) {



                    // With no view model both reads stay null, so the add-app button and the
                    // progress bar both end hidden.
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                        // read viewModel.userPreferences
                        viewModelUserPreferences = viewModel.getUserPreferences();
                    }
                    // Re-targets observer slot 0 at this LiveData, or clears it when null, so only
                    // the current model's loading triggers rebinds.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.value
                        viewModelLoadingValue = viewModelLoading.getValue();
                    }


                    if (viewModelUserPreferences != null) {
                        // read viewModel.userPreferences.isAppBlockingPaused
                        addAppButtonVisible = viewModelUserPreferences.isAppBlockingPaused();
                    }


                    // Example: paused true and loading true give false; paused true and loading
                    // null or false give true; null preferences give false whatever loading is.
                    viewModelLoadingUnboxed = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                    // the button is hidden while loading
                    addAppButtonVisible &= !viewModelLoadingUnboxed;
        }
        // Attached only on a full invalidation; the listener reads this.viewModel at click time,
        // so a later view model change needs no re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addAppButton.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.setVisible(this.addAppButton, addAppButtonVisible);
            ViewBindingAdapters.setVisible(this.progressBar, viewModelLoadingUnboxed);
        }
    }

    /**
     * sourceId is ignored because this binding creates a single click callback; with no view model
     * set, the click does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        BlocklistViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = ((viewModel) != (null));
        if (viewModelJavaLangObjectNull) {

            viewModel.fetchAndSaveUserBlocklist(Boolean.TRUE);
        }
    }
}
