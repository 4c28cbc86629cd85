/*
 * Binds a sign-in dialog layout, keeping typed references to its icon, card, progress bar and two
 * text views. A LoginViewModel arrives through an abstract setter. Both static inflate methods
 * build the binding from the dialog_login_with_google layout; the short form passes
 * DataBindingUtil's default component to the longer one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import auth.signin.LoginViewModel;

import com.selvetix.R;
import com.google.android.material.card.MaterialCardView;

public abstract class DialogLoginWithGoogleBinding extends ViewDataBinding {
  protected LoginViewModel viewModel;

  public final ImageView iconImage;

  public final MaterialCardView cardView;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView messageText;

  protected DialogLoginWithGoogleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, MaterialCardView cardView, ProgressBar loadingBar, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cardView = cardView;
    // The constructor's loadingBar argument is stored under the name progressBar.
    this.progressBar = loadingBar;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public static DialogLoginWithGoogleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginWithGoogleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the generated subclass typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_login_with_google, root, attachToRoot, component);
  }
}
