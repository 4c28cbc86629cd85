/*
 * Base for a tabbed-screen binding. It keeps a card, an image, a layout, a tab strip, a switch and
 * a ViewPager2 as final fields assigned once, plus a BlocklistViewModel slot for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import blocklist.BlocklistViewModel;

public abstract class TabsBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Never assigned here, so it stays null until a subclass sets it.
   */
  protected BlocklistViewModel viewModel;

  protected TabsBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialCardView cardView, final ImageView imageView,
      final ConstraintLayout layout, final TabLayout tabLayout, final SwitchCompat switchCompat,
      final ViewPager2 viewPager) {
    // The superclass is initialised first with the local field count, then the six views are
    // assigned in parameter order; none of them can be null-checked here, as their annotations are
    // not enforced at run time.
    super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.layout = layout;
        this.tabLayout = tabLayout;
        this.switchCompat = switchCompat;
        this.viewPager = viewPager;
  }
}
