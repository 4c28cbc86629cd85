/*
 * Exposes the cards screen's five cards, note text and divider as final fields, plus a
 * BlockingViewModel slot that subclasses may fill. The constructor only stores the views it is
 * given; CardsLayoutBindingImpl supplies them from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.blocker.BlockingViewModel;

public abstract class CardsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView buttonAutostart;

  @NonNull
  public final MaterialCardView cardIgnoreBattery;

  @NonNull
  public final MaterialCardView cardOtherIssues;

  @NonNull
  public final MaterialCardView buttonRecentAppsScreen;

  @NonNull
  public final MaterialCardView buttonVivoHighBackgroundConsumption;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final View viewDivider;

  @SuppressWarnings("WeakerAccess")
  protected BlockingViewModel mViewModel;

  /**
   * Parameter names differ from field names: cardAutostart fills buttonAutostart, cardRecentApps
   * fills buttonRecentAppsScreen and cardVivoBackground fills buttonVivoHighBackgroundConsumption,
   * so callers must follow parameter order, not field names.
   */
  protected CardsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardAutostart, MaterialCardView cardIgnoreBattery,
      MaterialCardView cardOtherIssues, MaterialCardView cardRecentApps,
      MaterialCardView cardVivoBackground, TextView textNote, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAutostart = cardAutostart;
    this.cardIgnoreBattery = cardIgnoreBattery;
    this.cardOtherIssues = cardOtherIssues;
    this.buttonRecentAppsScreen = cardRecentApps;
    this.buttonVivoHighBackgroundConsumption = cardVivoBackground;
    this.textNote = textNote;
    this.viewDivider = viewDivider;
  }
}
