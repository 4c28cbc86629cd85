/*
 * Holds typed references to the onboarding screen's seven views and inflates that screen's layout
 * through the data binding library. A subclass such as PrivacyPolicyBindingImpl passes the views
 * to the protected constructor, which only stores them, so the fields never change after
 * construction. Both inflate methods end in inflateInternal, which picks the concrete binding for
 * the layout and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.selvetix.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityOnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonIAgree;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final MaterialCardView layoutLogo;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final LinearLayoutCompat textUseCase;

  @NonNull
  public final TextView textView3;

  protected ActivityOnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonIAgree, ImageView imageLogo, MaterialCardView layoutLogo,
      TextView textAppName, TextView textPrivacyPolicy, LinearLayoutCompat textUseCase,
      TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonIAgree = buttonIAgree;
    this.imageLogo = imageLogo;
    this.layoutLogo = layoutLogo;
    this.textAppName = textAppName;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textUseCase = textUseCase;
    this.textView3 = textView3;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the root view itself;
    // the cast fails if the layout's binding is not of this type.
    return (ActivityOnBoardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_on_boarding, null, false, component);
  }
}
