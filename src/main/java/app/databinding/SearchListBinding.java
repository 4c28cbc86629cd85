/*
 * Wraps a searchable list layout that holds a DebugAppViewModel but binds no expressions. The
 * constructor maps eight child views plus the root into a slot array and passes them to
 * ListSearchBindingBase. Everything else only records whether a rebind pass is pending. That state
 * is one long guarded by synchronized(this), set nonzero by invalidateAll and zeroed by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

public class SearchListBinding extends ListSearchBindingBase {

  /**
   * Each listed id fills the slot given here; slot 0, the root, is located through its binding
   * tag.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.view, 1);
    viewIds.put(R.id.search_layout, 2);
    viewIds.put(R.id.text_input_layout_search, 3);
    viewIds.put(R.id.edit_text_search, 4);
    viewIds.put(R.id.imageViewClearSearch, 5);
    viewIds.put(R.id.recycler_view, 6);
    viewIds.put(R.id.text_view_no_data, 7);
    viewIds.put(R.id.progressBar, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SearchListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots, indices 0 through 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds
    ));
  }

  /**
   * Passes views to the base in this slot order: 4 (edit_text_search), 5 (imageViewClearSearch), 8
   * (progressBar), 6 (recycler_view), 2 (search_layout), 3 (text_input_layout_search), 7
   * (text_view_no_data) and 1 (view).
   */
  private SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // The 0 means no observed fields, which is why onFieldChange() always returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[1]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only 0x2; executeBindings() clears all flags without testing any of them.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings pass, and again after each
    // invalidateAll, since nothing else sets a bit.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only variable id 4; any other id returns false and leaves the binding unchanged.
    boolean variableSet = true;
    if (4 == variableId) {
      // A value that is not a DebugAppViewModel fails this cast with ClassCastException.
      setViewModel((app.debugapp.DebugAppViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference. No dirty bit is set, and executeBindings() reads no view model state.
   */
  public void setViewModel(@Nullable app.debugapp.DebugAppViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  /**
   * Binds nothing; clearing the flags is what lets hasPendingBindings() report no pending work.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
