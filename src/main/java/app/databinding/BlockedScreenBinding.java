/*
 * Holds typed references to the views of a blocked-screen layout: a toolbar header binding, a root
 * constraint layout and three text views. A subclass receives the BlockedScreenState to show
 * through the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import state.BlockedScreenState;

public abstract class BlockedScreenBinding extends ViewDataBinding {
  protected BlockedScreenState state;

  public final ToolbarBinding header;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView textUserEmail;

  public final TextView textUserName;

  protected BlockedScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding header, ConstraintLayout containerLayout, TextView titleText,
      TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rootLayout = containerLayout;
    this.titleText = titleText;
    // Fields are filled by position, so subtitleText is stored as textUserEmail and footerText as
    // textUserName.
    this.textUserEmail = subtitleText;
    this.textUserName = footerText;
  }

  public abstract void setState(BlockedScreenState state);
}
