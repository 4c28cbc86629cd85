/*
 * Exposes the login screen's views and a protected LoginViewModel slot. LoginBindingImpl supplies
 * the views and implements setViewModel, which stores the model and schedules a rebind that drives
 * progressBar visibility from the model's loading state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import auth.signin.LoginViewModel;

public abstract class AbstractLoginBinding extends ViewDataBinding {

  public final MaterialCardView loginWithGoogleCard;

  public final MaterialButton skipButton;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final ConstraintLayout constraintLayout;

  public final TextView privacyPolicyText;

  /**
   * Written by the subclass's setViewModel and read on each rebind; null is allowed and makes the
   * progress bar binding see a false loading value.
   */
  protected LoginViewModel viewModel;

  protected AbstractLoginBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialCardView loginWithGoogleCard,
      final MaterialButton skipButton, final ImageView imageView, final ProgressBar progressBar,
      final ConstraintLayout constraintLayout, final TextView privacyPolicyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginWithGoogleCard = loginWithGoogleCard;
    this.skipButton = skipButton;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.constraintLayout = constraintLayout;
    this.privacyPolicyText = privacyPolicyText;
  }

  /**
   * In LoginBindingImpl this sets a dirty bit and requests a rebind, so the new model's loading
   * state is read on the next pending pass.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
