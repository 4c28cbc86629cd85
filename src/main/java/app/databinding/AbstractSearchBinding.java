/*
 * Declares the views of a blocklist search screen as final fields set once in the constructor.
 * These are the add buttons and their labels, filter chips in a scrollable group, a search field
 * with a clear icon, the list, a progress bar and an empty-data text. A blocklist view model slot
 * is filled by the subclass and read during binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import blocklist.BlocklistViewModel;

public abstract class AbstractSearchBinding extends ViewDataBinding {
  /**
   * buttonAddApp and buttonAddKeyword are plain TextViews, not buttons; the subclass fills them
   * from the button_add_app and button_add_keyword ids.
   */
  public final TextView buttonAddApp;

  public final TextView buttonAddKeyword;

  /**
   * There are two FABs: addNewButton comes from the button_add_new id, while addAppButton is the
   * tagged view the subclass wires to a click handler and shows or hides.
   */
  public final FloatingActionButton addNewButton;

  public final FloatingActionButton addAppButton;

  public final Chip appsChip;

  public final ChipGroup chipGroup;

  public final Chip keywordsChip;

  public final Chip chipNewApps;

  public final TextInputEditText editTextSearch;

  public final HorizontalScrollView chipScrollView;

  public final ImageView imageViewClearSearch;

  public final ConstraintLayout layoutAddButton;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final FrameLayout searchLayout;

  public final TextView textViewNoData;

  protected BlocklistViewModel viewModel;

  /**
   * Parameters are positional and several share a type: three TextViews, two FABs and three Chips.
   * A reordered call compiles but stores views in the wrong fields.
   */
  protected AbstractSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addAppLabel, TextView addKeywordLabel, FloatingActionButton addNewButton,
      FloatingActionButton addAppButton, Chip appsChip, ChipGroup chipGroup, Chip keywordsChip,
      Chip newAppsChip, TextInputEditText searchEditText, HorizontalScrollView chipScrollView,
      ImageView clearSearchImage, ConstraintLayout addButtonLayout, ProgressBar progressBar,
      RecyclerView recyclerView, FrameLayout searchLayout, TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddApp = addAppLabel;
    this.buttonAddKeyword = addKeywordLabel;
    this.addNewButton = addNewButton;
    this.addAppButton = addAppButton;
    this.appsChip = appsChip;
    this.chipGroup = chipGroup;
    this.keywordsChip = keywordsChip;
    this.chipNewApps = newAppsChip;
    this.editTextSearch = searchEditText;
    this.chipScrollView = chipScrollView;
    this.imageViewClearSearch = clearSearchImage;
    this.layoutAddButton = addButtonLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.textViewNoData = noDataText;
  }
}
