package app.playservices;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;

/**
 * The only constructor takes an Activity. getFragment casts the host and throws ClassCastException
 * unless it is a FragmentActivity, so check isFragment first.
 */
public class ActivityOrFragment {
   private final Object host;

   public ActivityOrFragment(Activity activity) {
      // A null Activity is rejected here.
      Preconditions.checkNotNull(activity, "Activity must not be null");
      this.host = activity;
   }

   public final Activity getActivity() {
      return (Activity) this.host;
   }

   public final androidx.fragment.app.FragmentActivity getFragment() {
      return (androidx.fragment.app.FragmentActivity)this.host;
   }

   public final boolean isActivity() {
      return this.host instanceof Activity;
   }

   public final boolean isFragment() {
      return this.host instanceof androidx.fragment.app.FragmentActivity;
   }
}
