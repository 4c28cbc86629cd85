/*
 * Concrete data binding for the message dialog: the AccountabilityPartnerViewModel's loading
 * LiveData, watched in local slot 0, decides both button states and the progress bar. A new model
 * or a loading change sets a dirty bit and requests a rebind. executeBindings snapshots the bits,
 * rereads the LiveData and feeds its unboxed value to the progress bar and its negation to both
 * buttons. Within one pass the bar and the buttons therefore always get opposite booleans.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;

import app.ui.ViewBindingAdapters;
import accountability.AccountabilityPartnerViewModel;
import ui.base.BaseViewModel;

public class MessageDialogBindingImpl extends AbstractMessageDialogBinding {

  /**
   * Only the title and message are found by id; slots 0 to 3 are the root, the cancel button, the
   * progress bar and the confirm button, and the constructor clears their binding tags.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.text_title, 4);
    viewIds.put(R.id.text_message, 5);
  }

  /**
   * Root LinearLayout from slot 0, used only to clear its tag.
   */
  private final LinearLayout mboundView0;

  /**
   * Bits are 0x1 for loading, 0x2 for the model and 0x4 for a full rebind; the -1 start lasts
   * until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public MessageDialogBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Size 6 covers slots 0 to 5 read in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private MessageDialogBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    // One local field, index 0, holds the loading LiveData watched through onFieldChange().
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // These views were mapped by binding tag rather than by id, so their tags are cleared once
    // they are mapped.
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    // Tags the root with this binding after the mapping tags have been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are read and zeroed in one locked step; a change that arrives during the pass sets
    // new bits and causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copied once, so the whole pass sees a single model; the field is declared as
    // AccountabilityPartnerViewModel, but only BaseViewModel.getLoading() is used.
    BaseViewModel viewModel = this.viewModel;
    java.lang.Boolean viewModelGetLoadingLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGetLoading = null;
    // The derived values are the unboxed loading flag, its negation, and that negation unboxed to
    // a primitive for the adapters.
    java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetLoadingLiveDataGetValue = false;
    java.lang.Boolean viewModelGetLoadingLiveDataGetValueNot = false;
    boolean viewModelGetLoadingLiveDataGetValueNot1 = false;

    // 0x7 covers a loading change, a new viewModel and the full-rebind bit; any of them
    // recomputes everything.
    if ((dirtyFlags & 0x7L) != 0) {

        // A null model is allowed; the LiveData then stays null and loading is treated as false.
        if (viewModel != null) {
          // read viewModel.loading
          viewModelGetLoading = viewModel.getLoading();
        }
        // Called even when the LiveData is null, so slot 0 always tracks the current viewModel.
        updateLiveDataRegistration(0, viewModelGetLoading);

        // getValue() returns null until a first value has been set; safeUnbox below turns that
        // into false.
        if (viewModelGetLoading != null) {
          // read viewModel.loading.getValue()
          viewModelGetLoadingLiveDataGetValue = viewModelGetLoading.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelGetLoadingLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetLoadingLiveDataGetValue);
        // read !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()))
        viewModelGetLoadingLiveDataGetValueNot = !(androidxDatabindingViewDataBindingSafeUnboxViewModelGetLoadingLiveDataGetValue);
        // read androidx.databinding.ViewDataBinding.safeUnbox(!(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())))
        viewModelGetLoadingLiveDataGetValueNot1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetLoadingLiveDataGetValueNot);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // Worked example: loading is true, so both buttons get false from the negation while the
      // progress bar gets true; when loading is false or unset, the buttons get true and the bar
      // gets false.
      ViewBindingAdapters.setEnabledState(this.cancelButton, viewModelGetLoadingLiveDataGetValueNot1);
      ViewBindingAdapters.setEnabledState(this.confirmButton, viewModelGetLoadingLiveDataGetValueNot1);
      ViewBindingAdapters.setVisible(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelGetLoadingLiveDataGetValue);
    }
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

  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-rebind bit, which falls inside the 0x7 mask used by executeBindings().
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 4 is the only one accepted and must carry an AccountabilityPartnerViewModel or
    // null, else the cast throws; other ids return false with nothing stored.
    if (4 == variableId) {
      setViewModel((AccountabilityPartnerViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Slot 0 is the only observed field; any other slot reports no change.
    switch(localFieldId) {
      case 0 :
        return onChangeLoadingData((androidx.lifecycle.LiveData<java.lang.Boolean>) object
            , fieldId);
    }
    return false;
  }

  private boolean onChangeLoadingData(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
    // Only fieldId 0 raises bit 0x1; returning true makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable final AccountabilityPartnerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 lies inside the 0x7 mask, so the next pass rereads loading from the new model and
      // moves the slot 0 observer onto its LiveData.
      mDirtyFlags |= 0x2L;
    }
    // Property listeners hear id 4, the same id setVariable routes here, before the rebind is
    // scheduled.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
