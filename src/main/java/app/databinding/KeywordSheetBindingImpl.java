/*
 * Concrete data binding for the keyword sheet: it maps the layout's views into an array by id,
 * hands them to AbstractKeywordSheetBinding and tracks a single dirty bit. The layout binds no
 * variables or observables, so a rebind only clears that bit and writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;

public class KeywordSheetBindingImpl extends AbstractKeywordSheetBinding {

  /**
   * Maps layout ids to slots in the bindings array; slot 0 is the root and is not listed, and
   * slots 1 to 8 match the casts in the constructor.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.bottomSheet, 1);
    viewIds.put(R.id.view, 2);
    viewIds.put(R.id.keyword_note, 3);
    viewIds.put(R.id.keyword_note2, 4);
    viewIds.put(R.id.constraintLayout, 5);
    viewIds.put(R.id.inputTextLayout, 6);
    viewIds.put(R.id.edit_text_keyword, 7);
    viewIds.put(R.id.button_add_keyword, 8);
  }

  /**
   * Root NestedScrollView from slot 0; used only so its tag can be cleared.
   */
  private final NestedScrollView mboundView0;

  /**
   * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x1; only zero
   * versus non-zero matters here.
   */
  private long mDirtyFlags = -1L;

  public KeywordSheetBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The array size 9 covers the highest slot index, 8, read in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
  }

  private KeywordSheetBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    // Passing 0 local fields means nothing is observed, so onFieldChange has no slot to report.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // The mapping tag on the root is cleared; setRootTag then tags the root with this binding so
    // the binding can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first rebind, which clears the flags and writes nothing.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to bind, so the pass only marks the binding clean for hasPendingBindings.
      mDirtyFlags = 0L;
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * This layout has no variables, yet every id is reported as set and nothing is stored.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
