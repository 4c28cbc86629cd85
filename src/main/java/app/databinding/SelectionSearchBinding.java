/*
 * Binds a search-and-select layout to a FocusModeViewModel so that the close button's text tracks
 * how many names the model's getAppNames LiveData holds. The list is observed as local field 0 and
 * marks bit 0x1. setViewModel marks 0x2 and invalidateAll marks 0x4, and any of these bits under
 * the 0x7 mask triggers a full recompute in executeBindings. That pass also sets 0x10 on its local
 * copy of the flags when the list is non-empty, so the counted label is built only when it will be
 * used.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

import adapters.TextBindingAdapters;
import app.blocker.focus.FocusModeViewModel;

public class SelectionSearchBinding extends BaseSearchBinding  {

  /**
   * Slot 0 (the root) and slot 1 (the close button) are not listed, so they are located through
   * their binding tags, and the constructor clears both tags.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.button_close, 2);
    viewIds.put(R.id.search_layout, 3);
    viewIds.put(R.id.text_input_layout_search, 4);
    viewIds.put(R.id.edit_text_search, 5);
    viewIds.put(R.id.imageViewClearSearch, 6);
    viewIds.put(R.id.recycler_view, 7);
    viewIds.put(R.id.progressBar, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SelectionSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
  }
  private SelectionSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order fixes the mapping: backButton receives button_close from slot 2, while
    // closeButton receives the tagged button in slot 1. The remaining views follow their listed
    // ids. The local field count of 1 matches the one LiveData registered as field 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
    );
    this.closeButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only 0x4, which still falls inside the 0x7 mask tested in executeBindings().
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSelectedList((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-value change (fieldId 0) marks 0x1 and returns true, so a rebind is scheduled.
   */
  private boolean onChangeSelectedList(
      androidx.lifecycle.LiveData<java.util.List<java.lang.String>> SelectedList, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      setViewModel((app.blocker.focus.FocusModeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A null model is allowed; the next pass then sees no list and uses the fixed fallback string.
   */
  public void setViewModel(@Nullable app.blocker.focus.FocusModeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock lets changes that land during the pass set fresh bits for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FocusModeViewModel ViewModel = viewModel;
    androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelSelectedList = null;
    java.util.List<java.lang.String> ViewModelSelectedListGetValue = null;
    boolean viewModelSelectedListGetValueSizeGt0 = false;
    int viewModelSelectedListGetValueSize = 0;
    java.lang.String viewModelSelectedListGetValueSizeGt0AndroidStringSelectSELECTViewModelSelectedListGetValueSize = null;
    java.lang.String closeButtonText = null;

    if ((dirtyFlags & 0x7L) != 0) {

      if (ViewModel != null) {
        ViewModelSelectedList = ViewModel.getAppNames();
      }
      // Registering null when there is no model drops the previous list's observer.
      updateLiveDataRegistration(0, ViewModelSelectedList);

      if (ViewModelSelectedList != null) {
        ViewModelSelectedListGetValue = ViewModelSelectedList.getValue();
      }

      // A missing model and a LiveData without a value both leave the size at 0.
      if (ViewModelSelectedListGetValue != null) {
        viewModelSelectedListGetValueSize = ViewModelSelectedListGetValue.size();
      }
      viewModelSelectedListGetValueSizeGt0 = (viewModelSelectedListGetValueSize) > (0);
      // The extra bits go only into the local copy, not into mDirtyFlags, so they steer this pass
      // alone.
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelSelectedListGetValueSizeGt0) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
    }
    // For example, a list of 3 names sets 0x10 and builds SELECT (3). An empty list sets 0x8
    // instead, which leaves this string null and not chosen below.
    if ((dirtyFlags & 0x10L) != 0) {
      viewModelSelectedListGetValueSizeGt0AndroidStringSelectSELECTViewModelSelectedListGetValueSize =
              "SELECT (" + viewModelSelectedListGetValueSize + ")";
    }
    // The close button shows the selection count once anything is selected.
    if ((dirtyFlags & 0x7L) != 0) {
      closeButtonText = viewModelSelectedListGetValueSizeGt0 ?
              viewModelSelectedListGetValueSizeGt0AndroidStringSelectSELECTViewModelSelectedListGetValueSize :
              "\u0627\u0646\u062a\u062e\u0627\u0628";
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Receives either the counted label or the fixed fallback string, never null, because a true
      // size check always has 0x10 set.
      TextBindingAdapters.setText(this.closeButton, closeButtonText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
