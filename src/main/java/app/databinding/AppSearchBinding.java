/*
 * Binds a search screen's views to a BlocklistViewModel. The loading state drives the refresh
 * button and the progress bar, the preferences' screen-enabled flag drives the root layout, and
 * refresh clicks go to the view model. Setters and LiveData callbacks only OR bits into dirtyFlags
 * under the lock and request a rebind. executeBindings later takes and clears those bits and
 * updates just the affected views. With no view model, every view stays hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import blocklist.BlocklistViewModel;
import callback.ClickHandler;
import app.preferences.UserPreferences;
import app.ui.ViewBindingAdapters;

public class AppSearchBinding extends AbstractAppListBinding implements ClickHandler.Listener {
  /**
   * Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 hold the root layout, the
   * progress bar and the refresh button.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_layout, 3);
    sViewsWithIds.put(R.id.edit_text_search, 4);
    sViewsWithIds.put(R.id.imageViewClearSearch, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.text_view_no_data, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final View.OnClickListener clickListener;
  // Dirty bits: 0x1 loading state changed, 0x2 view model set, 0x4 full rebind
  private long dirtyFlags = -1L;

  public AppSearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects eight view references, which the private constructor then casts to their types by
    // slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 4 is accepted, and a value of another type throws ClassCastException; any other id
    // returns false.
    if (4 == variableId) {
      setViewModel((BlocklistViewModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  private AppSearchBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (FloatingActionButton) bindings[2]
      , (TextInputEditText) bindings[4]
      , (ImageView) bindings[5]
      , (ProgressBar) bindings[1]
      , (RecyclerView) bindings[6]
      , (FrameLayout) bindings[3]
      , (TextView) bindings[7]
      );
    this.buttonRefreshList.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Built once with callback id 1 and attached on each full rebind; onClick does not read the
    // id.
    clickListener = new ClickHandler(this, 1);
    // Replaces the initial all-ones flags with the full-rebind bit, so the first pass sets the
    // listener and every visibility.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelData(LiveData<Boolean> ViewModelData, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            // Only field id 0 marks the loading value dirty; other ids return false and cause no
            // rebind.
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        }
        return false;
      }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the loading LiveData registered in executeBindings; other slots are ignored.
        return onChangeViewModelData((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }


  public void setViewModel(@Nullable BlocklistViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void onClick(int callbackArg, android.view.View callbackArg_0) {
    BlocklistViewModel viewModel = mViewModel;

      boolean viewModelNotNull = viewModel != null;
    // Without a view model, a click does nothing.
    if (viewModelNotNull) {
      viewModel.fetchAndSaveGlobalBlocklist(Boolean.TRUE);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock so that bits raised while the views update are kept for
      // the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelGetUserPreferencesIsScreenEnabled = false;
    LiveData<Boolean> viewModelGetLoading = null;
    BlocklistViewModel viewModel = mViewModel;
    UserPreferences viewModelGetUserPreferences = null;
    boolean viewModelNotLoading = false;
    boolean viewModelGetLoadingValue = false;
    Boolean viewModelGetLoadingGetValue = null;
    boolean addButtonVisible = false;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.getLoading()
          viewModelGetLoading = viewModel.getLoading();
          // read viewModel.getUserPreferences()
          viewModelGetUserPreferences = viewModel.getUserPreferences();
        }
        // Re-registered on each pass so that a replaced view model's loading LiveData is observed
        // instead of the old one.
        updateLiveDataRegistration(0, viewModelGetLoading);


        if (viewModelGetLoading != null) {
          // read viewModel.getLoading().getValue()
          viewModelGetLoadingGetValue = viewModelGetLoading.getValue();
        }
        if (viewModelGetUserPreferences != null) {
          // read viewModel.getUserPreferences().isScreenEnabled()
          viewModelGetUserPreferencesIsScreenEnabled = viewModelGetUserPreferences.isScreenEnabled();
        }


        // read !viewModel.getLoading().getValue()
        viewModelNotLoading = !safeUnbox(viewModelGetLoadingGetValue);
        // read viewModel.getLoading().getValue()
        viewModelGetLoadingValue = safeUnbox(viewModelGetLoadingGetValue);
        // read viewModel.getUserPreferences().isScreenEnabled() && !viewModel.getLoading().getValue()
        addButtonVisible = (viewModelGetUserPreferencesIsScreenEnabled) && (viewModelNotLoading);
    }
    // The handler never changes, so only a full rebind sets it.
    if ((dirtyFlags & 0x4L) != 0) {

        this.buttonRefreshList.setOnClickListener(clickListener);
    }
    // Example: loading true with the screen enabled shows the bar and hides the button. A null
    // loading value unboxes to false, which hides the bar and shows the button if the screen is
    // enabled.
    if ((dirtyFlags & 0x7L) != 0) {

        ViewBindingAdapters.setVisible(this.buttonRefreshList, addButtonVisible);
        ViewBindingAdapters.setVisible(this.progressBar, viewModelGetLoadingValue);
    }
    // Bit 0x1 alone skips this step, because root visibility does not depend on loading.
    if ((dirtyFlags & 0x6L) != 0) {

        ViewBindingAdapters.setVisible(this.rootLayout, viewModelGetUserPreferencesIsScreenEnabled);
    }
  }
}
