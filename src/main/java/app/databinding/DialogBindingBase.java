/*
 * Shared base that stores the six dialog views a subclass extracts from its layout, as public
 * final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  protected DialogBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView buttonCancel, final TextView buttonConfirm,
      final AppCompatImageView imageView, final ProgressBar progressBar, final TextView textMessage,
      final TextView textTitle) {
    // The superclass is initialised first with the local field count, which sizes the
    // observed-field slots. The views are assigned afterwards, so they are null while the
    // superclass constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
  }
}
