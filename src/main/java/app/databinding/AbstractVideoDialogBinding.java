/*
 * Holds the video dialog's buttons, checkbox, video view and divider for data binding;
 * VideoDialogBindingImpl fills them and writes the checkbox text on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractVideoDialogBinding extends ViewDataBinding {

  public final TextView cancelButton;

  public final TextView confirmButton;

  public final CheckBox checkBox;

  public final VideoView videoView;

  public final View divider;

  /**
   * No view model field is declared here, so the subclass binds nothing beyond the checkbox text.
   */
  protected AbstractVideoDialogBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView cancelButton, final TextView confirmButton,
      final CheckBox checkBox, final VideoView videoView, final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
    this.videoView = videoView;
    this.divider = divider;
  }
}
