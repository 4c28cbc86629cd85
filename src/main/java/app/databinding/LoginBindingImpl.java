/*
 * Concrete data binding for the login screen: it maps the views, keeps a LoginViewModel, and
 * observes that model's loading LiveData in local field slot 0. Setting the model or a loading
 * change sets a dirty bit and requests a rebind. executeBindings then rereads the LiveData,
 * re-registers the observer and passes the unboxed value to ViewBindingAdapters.setVisible for
 * progressBar. LiveData is observed only once a lifecycle owner has been set on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;

import app.ui.ViewBindingAdapters;
import auth.signin.LoginViewModel;
import ui.base.BaseViewModel;

public class LoginBindingImpl extends AbstractLoginBinding {

  /**
   * Only slots 2 to 5 are found by id; slot 0 is the root ConstraintLayout and slot 1 the progress
   * bar, and the constructor clears the binding tags on both.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.button_skip, 2);
    viewIds.put(R.id.imageView2, 3);
    viewIds.put(R.id.button_login_with_google, 4);
    viewIds.put(R.id.text_privacy_policy, 5);
  }

  /**
   * Bits are 0x1 for a loading change, 0x2 for a replaced model and 0x4 for a full rebind; the -1
   * start lasts only until invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public LoginBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private LoginBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // One local field slot is reserved, index 0, for the loading LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        );
    this.progressBar.setTag(null);
    this.constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change landing mid-pass sets fresh
    // bits and triggers another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copy, so one pass uses one model even if setViewModel runs meanwhile; typed as
    // BaseViewModel because only getLoading() is needed.
    BaseViewModel viewModel = this.viewModel;
    java.lang.Boolean viewModelGetLoadingLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGetLoading = null;
    boolean viewModelGetLoadingLiveDataGetValueBoolean0View = false;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.loading
          viewModelGetLoading = viewModel.getLoading();
        }
        // Runs even with a null LiveData, so the observer on a previous model's LiveData is
        // dropped.
        updateLiveDataRegistration(0, viewModelGetLoading);

        if (viewModelGetLoading != null) {
          // read viewModel.loading.getValue()
          viewModelGetLoadingLiveDataGetValue = viewModelGetLoading.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
        viewModelGetLoadingLiveDataGetValueBoolean0View = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetLoadingLiveDataGetValue);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // Worked example: loading holds true, so setVisible gets true; a null model, a null LiveData
      // or a null value all unbox to false.
      ViewBindingAdapters.setVisible(this.progressBar, viewModelGetLoadingLiveDataGetValueBoolean0View);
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
      // Full-rebind bit, inside the 0x7 mask read by executeBindings().
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is accepted; any other id returns false, telling the caller this layout
    // has no such variable.
    if (4 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onChangeLoadingData((androidx.lifecycle.LiveData<java.lang.Boolean>) object
            , fieldId);
    }
    return false;
  }

  private boolean onChangeLoadingData(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
    // Only fieldId 0 marks bit 0x1; returning true tells the base class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable final LoginViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 falls inside the 0x7 mask, so the next pass reads the new model's loading LiveData
      // and moves the observer to it.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property listeners with id 4, the same id setVariable accepts, before the rebind is
    // requested.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
