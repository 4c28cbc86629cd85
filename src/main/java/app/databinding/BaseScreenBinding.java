/*
 * Holds the ten views of a screen layout and a BlockingViewModel for subclasses that bind them. A
 * subclass constructor resolves each view from its mapped binding array and passes them here in a
 * fixed order. The fields are final, so the set of views cannot change once construction ends.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.kotlinx.XProgressBar;
import com.google.android.material.textfield.TextInputLayout;

import app.blocker.BlockingViewModel;

public abstract class BaseScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final XProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View dividerView;

  /**
   * Protected so that a subclass's setViewModel can store the model and its executeBindings can
   * read it; it stays null until then.
   */
  protected BlockingViewModel viewModel;

  protected BaseScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, CoordinatorLayout coordinatorLayout,
      ConstraintLayout containerLayout, ConstraintLayout contentLayout,
      XProgressBar progressBar, RecyclerView recyclerView, TextInputLayout inputLayout,
      TextView emptyText, View dividerView) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.coordinatorLayout = coordinatorLayout;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.inputLayout = inputLayout;
    this.emptyText = emptyText;
    this.dividerView = dividerView;
  }
}
