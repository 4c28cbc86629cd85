/*
 * Concrete data binding for the video dialog: it maps the views into AbstractVideoDialogBinding
 * and, on a full rebind, writes the checkbox label through TextBindingAdapters. The label is fixed
 * escaped text followed by BatterySaverFinder.getSuperSaverLabel() and an English suffix, so it
 * changes only when a rebind reruns that call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selvetix.R;

import app.accessibility.detect.BatterySaverFinder;
import textadapters.TextBindingAdapters;

public class VideoDialogBindingImpl extends AbstractVideoDialogBinding {

  /**
   * Slots 2 to 5 are found by id; slot 0 is the root and slot 1 the checkbox, and the constructor
   * clears the binding tags on both.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.view, 2);
    viewIds.put(R.id.videoView, 3);
    viewIds.put(R.id.button_cancel, 4);
    viewIds.put(R.id.button_confirm, 5);
  }

  private final ScrollView scrollRoot;

  /**
   * Only bit 0x1 is used; the -1 start lasts until invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;

  public VideoDialogBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Size 6 covers slots 0 to 5 read in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private VideoDialogBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    // A local field count of 0 means nothing is observed. Only invalidateAll triggers the text
    // write.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.VideoView) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.checkBox.setTag(null);
    this.scrollRoot = (android.widget.ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so a rebind request made during the pass is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Each pass entered with this bit rereads getSuperSaverLabel(), so a changed label shows up
    // only after the next invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      TextBindingAdapters.setText(this.checkBox,
          "\u0645\u0646 \u062a\u0635\u0648\u06cc\u0631\u06cc \u0628\u0627\u0644\u0627 \u0631\u0627 \u062f\u0646\u0628\u0627\u0644 \u06a9\u0631\u062f\u0645 \u0648 \u0622\u0646 \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0631\u062f\u0645"
          + BatterySaverFinder.getSuperSaverLabel() + " from the top bar");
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
      // Sets the single full-rebind bit tested in executeBindings().
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * No variables are declared for this layout; every id is reported as set and nothing is stored.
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
