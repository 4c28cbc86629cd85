/*
 * Holds the views of a searchable list screen and a BlocklistViewModel for subclasses that bind
 * them. Subclasses resolve each view from their mapped binding array and pass it to this
 * constructor, which stores it in a final field.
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

import blocklist.BlocklistViewModel;

public abstract class BaseSearchListBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText editTextSearch;

  @NonNull
  public final ImageView imageViewClearSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final View anchorView;

  /**
   * Null until a subclass stores a model.
   */
  protected BlocklistViewModel viewModel;

  /**
   * Parameter names differ from the fields they fill: searchEdit goes to editTextSearch,
   * clearSearchImage to imageViewClearSearch and emptyText to textViewNoData, so callers must pass
   * views in parameter order.
   */
  protected BaseSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText searchEdit, ImageView clearSearchImage, ProgressBar progressBar,
      RecyclerView recyclerView, ConstraintLayout searchLayout, TextInputLayout searchInputLayout,
      TextView emptyText, View anchorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearch = searchEdit;
    this.imageViewClearSearch = clearSearchImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.searchInputLayout = searchInputLayout;
    this.textViewNoData = emptyText;
    this.anchorView = anchorView;
  }
}
