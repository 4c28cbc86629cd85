/*
 * Base for a list-search binding. It keeps the edit text, image, progress bar, recycler view,
 * layouts, text view and divider as final fields assigned once, plus a DebugAppViewModel slot for
 * a subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.debugapp.DebugAppViewModel;

public abstract class ListSearchBindingBase extends ViewDataBinding {
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View divider;

  /**
   * Not assigned here; it stays null until a subclass sets it, so any code reading it must handle
   * null.
   */
  protected DebugAppViewModel viewModel;

  protected ListSearchBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextInputEditText editText, final ImageView imageView,
      final ProgressBar progressBar, final RecyclerView recyclerView,
      final ConstraintLayout layout, final TextInputLayout textInputLayout,
      final TextView textView, final View divider) {
    // The superclass is initialised first with the local field count, then the views. The
    // parameter order here is the order in which a subclass must pass the views.
    super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.textInputLayout = textInputLayout;
        this.textView = textView;
        this.divider = divider;
  }
}
