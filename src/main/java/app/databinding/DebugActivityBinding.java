package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View references for the debug screen, including a nested header binding. It is inflated only
 * through the static methods below.
 */
public abstract class DebugActivityBinding extends ViewDataBinding {

  public final TextView headerText;

  public final MaterialButton actionButton;

  public final TextView summaryText;

  public final TextInputEditText inputEdit;

  /**
   * The nested binding for an included layout, exposed as its own binding rather than a single
   * view.
   */
  public final ToolbarBinding includedSection;

  public final ImageView iconImage;

  public final AppCompatImageView statusImage;

  public final ConstraintLayout contentLayout;

  public final SwitchCompat enabledSwitch;

  public final SwitchCompat debugSwitch;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextInputLayout inputLayout;

  public final TextView valueText;

  public final TextView footerText;

  protected DebugActivityBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView headerText, final MaterialButton actionButton,
      final TextView summaryText, final TextInputEditText inputEdit,
      final ToolbarBinding includedSection, final ImageView iconImage,
      final AppCompatImageView statusImage, final ConstraintLayout contentLayout,
      final SwitchCompat enabledSwitch, final SwitchCompat debugSwitch, final TextView labelOne,
      final TextView labelTwo, final TextInputLayout inputLayout, final TextView valueText,
      final TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.actionButton = actionButton;
    this.summaryText = summaryText;
    this.inputEdit = inputEdit;
    this.includedSection = includedSection;
    this.iconImage = iconImage;
    this.statusImage = statusImage;
    this.contentLayout = contentLayout;
    this.enabledSwitch = enabledSwitch;
    this.debugSwitch = debugSwitch;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.inputLayout = inputLayout;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflated with no parent and never attached; the caller must add the root to a container. The
    // result is cast to this type.
    return (DebugActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }
}
