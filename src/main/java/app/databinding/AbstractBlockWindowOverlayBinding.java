/*
 * Declares the views of the block window overlay as final fields filled once by the constructor.
 * These are the close and know-more buttons, the report link, the blocked app image, name and
 * keyword texts, several layouts, two progress bars and four message texts. The static inflate
 * methods build the block_window_overlay layout through ViewDataBinding.inflateInternal and cast
 * the result to this type, so the data binding library picks the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class AbstractBlockWindowOverlayBinding extends ViewDataBinding {
  public final ExtendedFloatingActionButton closeButton;

  public final MaterialButton buttonKnowMore;

  public final TextView buttonWronglyBlockedReport;

  public final ImageView blockedAppImage;

  public final LinearLayoutCompat layoutBlockedAppDetails;

  public final LinearLayoutCompat logoLayout;

  public final ConstraintLayout layoutMoreInfo;

  public final ConstraintLayout layoutMoreInfoChild;

  public final LinearLayoutCompat layoutReport;

  public final LinearLayoutCompat supportedBrowsersLayout;

  /**
   * progressBar and progressBarReport are different views: the subclass's id table fills this one
   * from the progressBar id and the other from the progressBarReport id.
   */
  public final ProgressBar progressBar;

  public final ProgressBar progressBarReport;

  public final TextView titleText;

  public final TextView blockedAppNameText;

  public final TextView blockedKeywordText;

  public final TextView subtitleText;

  public final TextView messageText;

  public final TextView textReportSuccess;

  /**
   * Views are positional, and several parameters share a type: seven TextViews, two ProgressBars,
   * two ConstraintLayouts and four LinearLayoutCompats. Passing two of the same type in swapped
   * order still compiles but stores the wrong view in a field.
   */
  protected AbstractBlockWindowOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFloatingActionButton closeButton, MaterialButton knowMoreButton,
      TextView wronglyBlockedButton, ImageView blockedAppImage,
      LinearLayoutCompat blockedAppDetailsLayout, LinearLayoutCompat logoLayout,
      ConstraintLayout moreInfoLayout, ConstraintLayout moreInfoChildLayout,
      LinearLayoutCompat reportLayout, LinearLayoutCompat supportedBrowsersLayout,
      ProgressBar progressBar, ProgressBar progressBarReport, TextView titleText,
      TextView blockedAppNameText, TextView blockedKeywordText, TextView subtitleText,
      TextView messageText, TextView reportSuccessText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.buttonKnowMore = knowMoreButton;
    this.buttonWronglyBlockedReport = wronglyBlockedButton;
    this.blockedAppImage = blockedAppImage;
    this.layoutBlockedAppDetails = blockedAppDetailsLayout;
    this.logoLayout = logoLayout;
    this.layoutMoreInfo = moreInfoLayout;
    this.layoutMoreInfoChild = moreInfoChildLayout;
    this.layoutReport = reportLayout;
    this.supportedBrowsersLayout = supportedBrowsersLayout;
    this.progressBar = progressBar;
    this.progressBarReport = progressBarReport;
    this.titleText = titleText;
    this.blockedAppNameText = blockedAppNameText;
    this.blockedKeywordText = blockedKeywordText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.textReportSuccess = reportSuccessText;
  }

  /**
   * Uses the library's default binding component, so any component set globally through
   * DataBindingUtil applies here.
   */
  public static AbstractBlockWindowOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater inflater)}
   */
  @Deprecated
  public static AbstractBlockWindowOverlayBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToParent false, the inflated root comes back unattached and its
    // XML layout parameters are not resolved against any parent; the caller must add it to a
    // window or container itself.
    return (AbstractBlockWindowOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.block_window_overlay, null, false, bindingComponent);
  }
}
