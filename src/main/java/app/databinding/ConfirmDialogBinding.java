/*
 * Binds a confirmation dialog's views with no variables or observed data. It only maps the views
 * into the DialogBindingBase fields, and each rebind just clears the dirty flags. The rebind cycle
 * still runs once after construction, because invalidateAll sets a bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;

public class ConfirmDialogBinding extends DialogBindingBase {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 of the bindings array; slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.text_title, 2);
    sViewsWithIds.put(R.id.text_message, 3);
    sViewsWithIds.put(R.id.button_cancel, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
    sViewsWithIds.put(R.id.button_confirm, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  public ConfirmDialogBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // The layout declares no variables; every id is reported as set.
  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  private ConfirmDialogBinding(final DataBindingComponent bindingComponent,  @NonNull final View root,
      final Object[] bindings) {
    // Zero local fields, since nothing is observed. The arguments follow the base constructor's
    // order, not slot order: for example, buttonCancel takes slot 4 and textTitle takes slot 2.
    super(bindingComponent, root, 0
      , (TextView) bindings[4]
      , (TextView) bindings[6]
      , (AppCompatImageView) bindings[1]
      , (ProgressBar) bindings[5]
      , (TextView) bindings[3]
      , (TextView) bindings[2]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observed fields exist, so no change ever requests a rebind.
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to update; clearing the flags makes hasPendingBindings report false afterwards.
      this.dirtyFlags = 0;
    }
  }
}
