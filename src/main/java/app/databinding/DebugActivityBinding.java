/*
 * Declares the debug screen's data binding: typed references to its switches, buttons, input
 * field, app name and package texts, an image for removing the debug app and an included toolbar
 * binding. Static inflate methods build the layout through ViewDataBinding.inflateInternal. The
 * class is abstract, so the object returned is whatever binding the data binding runtime maps to
 * activity_debug, and the cast in inflate holds only if that object is a subclass of this type.
 */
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

public abstract class DebugActivityBinding extends ViewDataBinding {

  public final TextView buttonClearAllLogs;

  public final MaterialButton actionButton;

  public final TextView buttonShare;

  public final TextInputEditText inputEdit;

  /**
   * Binding of the included toolbar layout; its views are reached through this object rather than
   * as fields here.
   */
  public final ToolbarBinding includedSection;

  public final ImageView iconImage;

  public final AppCompatImageView imageRemoveDebugApp;

  public final ConstraintLayout contentLayout;

  public final SwitchCompat switchDebug;

  public final SwitchCompat switchShowToast;

  public final TextView textAppName;

  public final TextView textAppPackage;

  public final TextInputLayout inputLayout;

  public final TextView textNoDebugInfo;

  public final TextView textOr;

  /**
   * Many arguments share a type (several TextViews, two SwitchCompats), so a swapped order
   * compiles and binds the wrong view; keep the order in step with any caller.
   */
  protected DebugActivityBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView buttonClearAllLogs,
      final MaterialButton actionButton, final TextView buttonShare,
      final TextInputEditText inputEdit, final ToolbarBinding includedSection,
      final ImageView iconImage, final AppCompatImageView imageRemoveDebugApp,
      final ConstraintLayout contentLayout, final SwitchCompat switchDebug,
      final SwitchCompat switchShowToast, final TextView textAppName,
      final TextView textAppPackage, final TextInputLayout inputLayout,
      final TextView textNoDebugInfo, final TextView textOr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClearAllLogs = buttonClearAllLogs;
    this.actionButton = actionButton;
    this.buttonShare = buttonShare;
    this.inputEdit = inputEdit;
    this.includedSection = includedSection;
    this.iconImage = iconImage;
    this.imageRemoveDebugApp = imageRemoveDebugApp;
    this.contentLayout = contentLayout;
    this.switchDebug = switchDebug;
    this.switchShowToast = switchShowToast;
    this.textAppName = textAppName;
    this.textAppPackage = textAppPackage;
    this.inputLayout = inputLayout;
    this.textNoDebugInfo = textNoDebugInfo;
    this.textOr = textOr;
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which can be null when none
    // has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, so new code should call the one-argument form.
   */
  @Deprecated
  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with a null parent and attachToParent false, so the root comes back detached, with
    // no layout params from a parent; the caller must attach it.
    return (DebugActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }
}
