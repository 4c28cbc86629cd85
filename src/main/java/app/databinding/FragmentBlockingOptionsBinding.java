/*
 * Exposes typed, final references to the views of a blocking-options screen so callers reach them
 * without lookups. These are buttons, constraint layouts, a progress bar, a scroll view, text
 * views and one BlockingOption per blockable feature or behaviour. The constructor takes all of
 * them from the concrete subclass and copies each into its field, after handing the binding
 * component, root and local field count to ViewDataBinding. Two bound objects sit beside the
 * views, a BlockingViewModel and a UserPreferences instance. Only the preferences have a declared
 * setter here, and because it is abstract, a subclass supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.blocker.BlockingViewModel;
import app.preferences.UserPreferences;

import com.selvetix.util.BlockingOption;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FragmentBlockingOptionsBinding extends ViewDataBinding {
  /**
   * Bound state. It is null until setUserPreferences is called, and the option check states and partner info
   * are derived from it.
   */
  protected UserPreferences mBlockingState;

  /**
   * Bound view model, kept protected so the concrete subclass can store and read it. Nothing in
   * this class assigns it, so it stays null unless a subclass sets it.
   */
  protected BlockingViewModel mViewModel;

  public final MaterialButton addButton;

  public final MaterialButton allowPushButton;

  public final ExtendedFloatingActionButton buttonFocusMode;

  public final ConstraintLayout countLayout;

  public final ImageView partnerInfoIcon;

  public final MaterialButton premiumButton;

  public final MaterialButton turnOnAccessibilityButton;

  public final MaterialButton userGuideButton;

  public final LinearLayout contentLayout;

  public final ConstraintLayout layoutAccessibilityOffLayout;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout layoutPushNotification;

  public final ConstraintLayout linearLayout;

  public final ProgressBar progressBar;

  public final ScrollView scrollView2;

  /**
   * Option rows start here, one field each, all assigned in the same order as the matching
   * constructor parameters.
   */
  public final BlockingOption adultContentOption;

  public final BlockingOption imageVideoSearchOption;

  public final BlockingOption instagramReelsOption;

  public final BlockingOption instagramSearchOption;

  public final BlockingOption newlyInstalledOption;

  public final BlockingOption notificationPanelOption;

  public final BlockingOption rebootOption;

  public final BlockingOption recentAppsOption;

  public final BlockingOption snapchatOption;

  public final BlockingOption telegramOption;

  public final BlockingOption batterySaverOption;

  public final BlockingOption unsupportedBrowsersOption;

  public final BlockingOption youtubeShortsOption;

  public final BlockingOption countdownOption;

  public final BlockingOption customMessageOption;

  public final BlockingOption customRedirectOption;

  public final BlockingOption uninstallProtectionOption;

  public final TextView accessibilityDescriptionText;

  public final TextView countText;

  public final TextView partnerInfoText;

  public final TextView pushDescriptionText;

  public final TextView pushTitleText;

  public final TextView titleText;

  public final TextView accessibilityTitleText;

  /**
   * Parameters follow the field declaration order, but several carry names that differ from the
   * field they fill. For example, focusModeFab becomes buttonFocusMode and scrollView becomes
   * scrollView2. Match arguments by position, not by name, when adding, removing or reordering a
   * view, or a reference will silently land in the wrong field.
   */
  protected FragmentBlockingOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addButton, MaterialButton allowPushButton,
      ExtendedFloatingActionButton focusModeFab, ConstraintLayout countLayout,
      ImageView partnerInfoIcon, MaterialButton premiumButton,
      MaterialButton turnOnAccessibilityButton, MaterialButton userGuideButton,
      LinearLayout contentLayout, ConstraintLayout accessibilityOffLayout,
      ConstraintLayout headerLayout, ConstraintLayout notificationLayout,
      ConstraintLayout linearLayout, ProgressBar progressBar, ScrollView scrollView,
      BlockingOption adultContentOption, BlockingOption imageSearchOption,
      BlockingOption reelsOption, BlockingOption instaSearchOption,
      BlockingOption newlyInstalledOption, BlockingOption notificationPanelOption,
      BlockingOption rebootOption, BlockingOption recentAppsOption, BlockingOption snapchatOption,
      BlockingOption telegramOption, BlockingOption batterySaverOption,
      BlockingOption unsupportedBrowsersOption, BlockingOption youtubeShortsOption,
      BlockingOption countdownOption, BlockingOption customMessageOption,
      BlockingOption customRedirectOption, BlockingOption uninstallProtectionOption,
      TextView accessibilityDescriptionText, TextView countText, TextView partnerInfoText,
      TextView pushDescriptionText, TextView pushTitleText, TextView titleText,
      TextView accessibilityTitleText) {
    // Java requires the super call first. ViewDataBinding uses the local field count to size its
    // tracking of observable bound values, so it must agree with what the subclass expects.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.allowPushButton = allowPushButton;
    this.buttonFocusMode = focusModeFab;
    this.countLayout = countLayout;
    this.partnerInfoIcon = partnerInfoIcon;
    this.premiumButton = premiumButton;
    this.turnOnAccessibilityButton = turnOnAccessibilityButton;
    this.userGuideButton = userGuideButton;
    this.contentLayout = contentLayout;
    // accessibilityOffLayout and notificationLayout are stored under the layout-prefixed names
    // that callers use.
    this.layoutAccessibilityOffLayout = accessibilityOffLayout;
    this.headerLayout = headerLayout;
    this.layoutPushNotification = notificationLayout;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.scrollView2 = scrollView;
    this.adultContentOption = adultContentOption;
    // imageSearchOption, reelsOption and instaSearchOption map in order to imageVideoSearchOption,
    // instagramReelsOption and instagramSearchOption.
    this.imageVideoSearchOption = imageSearchOption;
    this.instagramReelsOption = reelsOption;
    this.instagramSearchOption = instaSearchOption;
    this.newlyInstalledOption = newlyInstalledOption;
    this.notificationPanelOption = notificationPanelOption;
    this.rebootOption = rebootOption;
    this.recentAppsOption = recentAppsOption;
    this.snapchatOption = snapchatOption;
    this.telegramOption = telegramOption;
    this.batterySaverOption = batterySaverOption;
    this.unsupportedBrowsersOption = unsupportedBrowsersOption;
    this.youtubeShortsOption = youtubeShortsOption;
    this.countdownOption = countdownOption;
    this.customMessageOption = customMessageOption;
    this.customRedirectOption = customRedirectOption;
    this.uninstallProtectionOption = uninstallProtectionOption;
    this.accessibilityDescriptionText = accessibilityDescriptionText;
    this.countText = countText;
    this.partnerInfoText = partnerInfoText;
    this.pushDescriptionText = pushDescriptionText;
    this.pushTitleText = pushTitleText;
    this.titleText = titleText;
    this.accessibilityTitleText = accessibilityTitleText;
  }

  /**
   * The parameter is named after the mBlockingState field rather than its UserPreferences type.
   * The concrete binding decides how the given object is kept and when the views refresh.
   */
  public abstract void setUserPreferences(UserPreferences blockingState);
}
