package app.playservices;

import android.app.Activity;

import e4.q_2;

/**
 * The only constructor takes an Activity. getFragment casts the host and throws ClassCastException
 * unless it is an h_2, so check isFragment first.
 */
public class ActivityOrFragment {
   private final Object host;

   public ActivityOrFragment(Activity activity) {
      // A null Activity is rejected here.
      q_2.l(activity, "Activity must not be null");
      this.host = activity;
   }

   public final Activity getActivity() {
      return (Activity) this.host;
   }

   public final androidx.fragment.app.h_2 getFragment() {
      return (androidx.fragment.app.h_2)this.host;
   }

   public final boolean isActivity() {
      return this.host instanceof Activity;
   }

   public final boolean isFragment() {
      return this.host instanceof androidx.fragment.app.h_2;
   }
}
