/*
 * Concrete data binding for the uninstall-time sheet: it maps the views into
 * AbstractUninstallTimeBinding and stores a BlockingViewModel, but binds no view to it. Its single
 * dirty bit, 0x2, is set by invalidateAll and cleared by executeBindings, which writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;

import app.blocker.BlockingViewModel;

public class UninstallTimeBindingImpl extends AbstractUninstallTimeBinding {

  /**
   * Slots 1 to 5 are found by id and match the constructor's casts; slot 0 is the root.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.view, 1);
    viewIds.put(R.id.layoutChooseUninstallTime, 2);
    viewIds.put(R.id.text, 3);
    viewIds.put(R.id.chip_group_times, 4);
    viewIds.put(R.id.button_save, 5);
  }

  /**
   * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 and is narrowed to 0x2 by invalidateAll in the constructor; any non-zero value
   * counts as pending.
   */
  private long dirtyFlags = -1L;

  public UninstallTimeBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private UninstallTimeBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    // With 0 local fields no observable is registered, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.chip.ChipGroup) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate, so the pass only marks the binding clean.
      dirtyFlags = 0L;
    }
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

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 4 goes to setViewModel and must carry a BlockingViewModel or null, else the cast throws;
    // other ids return false.
    if (4 == variableId) {
      setViewModel((BlockingViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  public void setViewModel(@Nullable final BlockingViewModel viewModel) {
    // Only stores the model; no dirty bit is set and no rebind is requested, in line with
    // executeBindings reading nothing.
    this.viewModel = viewModel;
  }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
