/*
 * Holds the message dialog's title, message, two buttons and progress bar for data binding, plus
 * an AccountabilityPartnerViewModel. MessageDialogBindingImpl maps that model's loading state onto
 * the buttons and the progress bar.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import accountability.AccountabilityPartnerViewModel;

/**
 * View references for the message dialog. The subclass sets viewModel and reads it on every
 * rebind.
 */
public abstract class AbstractMessageDialogBinding extends ViewDataBinding {

  public final TextView cancelButton;

  public final TextView confirmButton;

  public final ProgressBar progressBar;

  public final TextView textMessage;

  public final TextView textTitle;

  /**
   * Null is permitted; the subclass then treats loading as false, passing true to setEnabledState
   * for both buttons and false to setVisible for the bar.
   */
  protected AccountabilityPartnerViewModel viewModel;

  protected AbstractMessageDialogBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView cancelButton, final TextView confirmButton,
      final ProgressBar progressBar, final TextView textMessage, final TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }
}
