/*
 * Holds typed references to the permissions screen's tab strip and pager and inflates its layout
 * through the data binding library. Both inflate methods end in inflateInternal, which creates the
 * concrete binding for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.selvetix.R;
import com.google.android.material.tabs.TabLayout;

import blocklist.BlocklistViewModel;

/**
 * Abstract holder for the tab strip and pager. mViewModel stays null until a subclass sets it.
 */
public abstract class PermissionsActivityBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @SuppressWarnings("WeakerAccess")
  protected BlocklistViewModel mViewModel;

  protected PermissionsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PermissionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component set through DataBindingUtil, or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller adds the root itself; the cast
    // requires the layout's binding to extend this class.
    return (PermissionsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_permissions, null, false, component);
  }
}
