/*
 * Holds eight search-screen views and a FocusModeViewModel for subclasses that bind them to a
 * layout. Each subclass resolves the views from its mapped binding array and passes them in
 * constructor order. The final fields keep them fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.blocker.focus.FocusModeViewModel;

public abstract class BaseSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final ImageView clearSearchImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextInputLayout searchInputLayout;

  /**
   * Set by a subclass's setViewModel and read in its executeBindings; it is null until then.
   */
  protected FocusModeViewModel viewModel;

  protected BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, MaterialButton closeButton, TextInputEditText searchEdit,
      ImageView clearSearchImage, ProgressBar progressBar, RecyclerView recyclerView,
      ConstraintLayout searchLayout, TextInputLayout searchInputLayout) {
    // The local field count sizes ViewDataBinding's table of observed fields, with one slot for
    // each LiveData the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.searchEdit = searchEdit;
    this.clearSearchImage = clearSearchImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.searchInputLayout = searchInputLayout;
  }
}
