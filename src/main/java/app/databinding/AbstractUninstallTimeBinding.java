/*
 * Holds the uninstall-time sheet's save button, chip group of times, text and divider for data
 * binding, along with a BlockingViewModel reference that UninstallTimeBindingImpl stores without
 * binding any view to it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.blocker.BlockingViewModel;

public abstract class AbstractUninstallTimeBinding extends ViewDataBinding {

  public final TextView saveButton;

  public final ChipGroup chipGroupTimes;

  public final ConstraintLayout chooseTimeLayout;

  public final TextView text;

  public final View divider;

  /**
   * Assigned only by the subclass's setViewModel; no binding pass reads it, so changing it
   * refreshes no view.
   */
  protected BlockingViewModel viewModel;

  protected AbstractUninstallTimeBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView saveButton, final ChipGroup chipGroupTimes,
      final ConstraintLayout chooseTimeLayout, final TextView text, final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.chipGroupTimes = chipGroupTimes;
    this.chooseTimeLayout = chooseTimeLayout;
    this.text = text;
    this.divider = divider;
  }
}
