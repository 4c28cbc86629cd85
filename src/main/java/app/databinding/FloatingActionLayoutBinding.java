/*
 * Exposes the floating action menu's button, eight option rows and title as final fields, with a
 * SettingsViewModel slot for subclasses. The constructor only stores the views a subclass passes,
 * so the fields never change after construction, and mViewModel stays null unless a subclass
 * assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.dialogs.SettingsViewModel;

public abstract class FloatingActionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton fabAction;

  @NonNull
  public final LinearLayoutCompat layoutOption1;

  @NonNull
  public final LinearLayoutCompat buttonDebugging;

  @NonNull
  public final LinearLayoutCompat layoutOption3;

  @NonNull
  public final LinearLayoutCompat layoutOption4;

  @NonNull
  public final LinearLayoutCompat layoutOption5;

  @NonNull
  public final LinearLayoutCompat layoutOption6;

  @NonNull
  public final LinearLayoutCompat layoutOption7;

  @NonNull
  public final LinearLayoutCompat buttonUpdateSettings;

  @NonNull
  public final TextView textTitle;

  @SuppressWarnings("WeakerAccess")
  protected SettingsViewModel mViewModel;

  /**
   * The order differs from the field order: fabAction is the seventh argument, the second row
   * fills buttonDebugging and the eighth fills buttonUpdateSettings, so callers must follow these
   * parameters, not the field list.
   */
  protected FloatingActionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutOption1, LinearLayoutCompat layoutOption2,
      LinearLayoutCompat layoutOption3, LinearLayoutCompat layoutOption4,
      LinearLayoutCompat layoutOption5, LinearLayoutCompat layoutOption6,
      ExtendedFloatingActionButton fabAction, LinearLayoutCompat layoutOption7,
      LinearLayoutCompat layoutOption8, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOption1 = layoutOption1;
    this.buttonDebugging = layoutOption2;
    this.layoutOption3 = layoutOption3;
    this.layoutOption4 = layoutOption4;
    this.layoutOption5 = layoutOption5;
    this.layoutOption6 = layoutOption6;
    this.fabAction = fabAction;
    this.layoutOption7 = layoutOption7;
    this.buttonUpdateSettings = layoutOption8;
    this.textTitle = textTitle;
  }
}
