/*
 * Holds typed references to the views of a list screen: a refresh button, a search field, a
 * clear-search icon, a progress bar, the list, a container and an empty-data text. It also keeps a
 * blocklist view model slot for subclasses. The constructor hands the binding component, root view
 * and observed-field count to ViewDataBinding, then stores each view once, so every view field
 * stays fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import blocklist.BlocklistViewModel;

public abstract class AbstractAppListBinding extends ViewDataBinding {
  public final FloatingActionButton buttonRefreshList;

  public final TextInputEditText editTextSearch;

  public final ImageView imageViewClearSearch;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final FrameLayout containerLayout;

  public final TextView textViewNoData;

  /**
   * Only declared here; nothing in this class assigns or reads it, so a subclass must set it.
   */
  protected BlocklistViewModel mViewModel;

  protected AbstractAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, TextInputEditText searchEditText, ImageView imageView,
      ProgressBar progressBar, RecyclerView recyclerView, FrameLayout containerLayout,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRefreshList = addButton;
    this.editTextSearch = searchEditText;
    this.imageViewClearSearch = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.textViewNoData = emptyText;
  }
}
