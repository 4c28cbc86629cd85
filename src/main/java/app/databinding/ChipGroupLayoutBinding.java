/*
 * Exposes the chip group screen's chips, three link buttons, instructions panel, title, footer and
 * divider as final fields. The constructor only stores the views passed by a subclass such as
 * ChipGroupLayoutBindingImpl, so the fields never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonEmailUs;

  @NonNull
  public final TextView buttonInstagram;

  @NonNull
  public final TextView buttonYtChannel;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout layoutDeviceAdminInstructions;

  @NonNull
  public final TextView textChipTitle;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final View viewDivider;

  /**
   * Views must be passed in parameter order; ChipGroupLayoutBindingImpl supplies textFooter from
   * the view with id textView5, so field names need not match layout ids.
   */
  protected ChipGroupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonEmailUs, TextView buttonInstagram, TextView buttonYtChannel,
      ChipGroup chipGroup, ConstraintLayout layoutDeviceAdminInstructions, TextView textChipTitle,
      TextView textFooter, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEmailUs = buttonEmailUs;
    this.buttonInstagram = buttonInstagram;
    this.buttonYtChannel = buttonYtChannel;
    this.chipGroup = chipGroup;
    this.layoutDeviceAdminInstructions = layoutDeviceAdminInstructions;
    this.textChipTitle = textChipTitle;
    this.textFooter = textFooter;
    this.viewDivider = viewDivider;
  }
}
