/*
 * Holds the root layout and three action texts (cancel request, delete, resend) of a request row,
 * plus a focus mode view model slot for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.blocker.focus.FocusModeViewModel;

public abstract class AbstractRequestActionsBinding extends ViewDataBinding {
  public final LinearLayoutCompat rootLayout;

  public final TextView buttonCancelRequest;

  public final TextView buttonDelete;

  public final TextView buttonResend;

  protected FocusModeViewModel viewModel;

  /**
   * All three actions are TextViews, so their order here alone decides which view lands in which
   * field; the subclass passes slot 1, then 3, then 2 to match its id table.
   */
  protected AbstractRequestActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat rootLayout, TextView cancelRequestButton,
      TextView deleteButton, TextView resendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.buttonCancelRequest = cancelRequestButton;
    this.buttonDelete = deleteButton;
    this.buttonResend = resendButton;
  }
}
