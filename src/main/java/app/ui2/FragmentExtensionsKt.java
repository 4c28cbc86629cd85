/*
 * Lets a Fragment call the Context-based helpers in ContextHelpersKt, PackageUtilsKt and
 * ViewVisibilityKt. Many methods read getContext and return null when the fragment has no context.
 * Callers must therefore handle null both for a detached fragment and for a null result from the
 * helper itself. getDrawable, showToast and showSnackbar use requireContext or requireView instead
 * and throw when detached, and inflateView fails a null check. The $default bridges and the two
 * short overloads at the end supply Kotlin default arguments chosen by a bit mask.
 */
package app.ui2;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensionsKt {
   /**
    * Null means either that there is no context or that the helper found no default browser. The
    * two cases can't be told apart here.
    */
   public static final String getDefaultBrowserPackage(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Context context = fragment.getContext();
      String packageName;
      if (context == null) {
         packageName = null;
      } else {
         packageName = ContextHelpersKt.getDefaultBrowserPackageName(context);
      }

      return packageName;
   }

   /**
    * Delegates to PackageUtilsKt, which also turns any lookup exception into null.
    */
   public static final String getDefaultSmsPackage(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Context context = fragment.getContext();
      String packageName;
      if (context == null) {
         packageName = null;
      } else {
         packageName = PackageUtilsKt.getDefaultSmsPackageName(context);
      }

      return packageName;
   }

   /**
    * Uses the same context check as above. The name comes from resolving a DIAL intent in
    * PackageUtilsKt.
    */
   public static final String getDialerPackage(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Context context = fragment.getContext();
      String packageName;
      if (context == null) {
         packageName = null;
      } else {
         packageName = PackageUtilsKt.getDialerPackageName(context);
      }

      return packageName;
   }

   /**
    * Returns null when the fragment is detached or when the HOME intent does not resolve.
    */
   public static final String getHomeLauncherPackage(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Context context = fragment.getContext();
      String packageName;
      if (context == null) {
         packageName = null;
      } else {
         packageName = PackageUtilsKt.getHomeLauncherPackageName(context);
      }

      return packageName;
   }

   // Default-argument bridge: bits in the mask select the defaults.
   public static List queryLaunchableActivities$default(Fragment fragment, String category, int mask, Object unused) {
      // Bit 1 marks category as omitted, which selects the LAUNCHER category.
      if ((mask & 1) != 0) {
         category = "android.intent.category.LAUNCHER";
      }

      return queryLaunchableActivities(fragment, category);
   }

   // Default-argument bridge: bits in the mask select the defaults.
   public static View inflateView$default(Fragment fragment, int layoutId, ViewGroup parent, boolean attachToRoot, int mask, Object unused) {
      // Bit 2 is parent and bit 4 is attachToRoot. layoutId has no default, so bit 1 is never
      // checked.
      if ((mask & 2) != 0) {
         parent = null;
      }

      if ((mask & 4) != 0) {
         attachToRoot = false;
      }

      return inflateView(fragment, layoutId, parent, attachToRoot);
   }

   /**
    * requireContext throws IllegalStateException when the fragment is not attached, so call this
    * only while it is attached.
    */
   public static final Drawable getDrawable(Fragment fragment, int drawableId) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Context context = fragment.requireContext();
      return AppCompatResources.getDrawable(context, drawableId);
   }

   /**
    * Returns null when the fragment is detached, but an empty list when the helper's lookup fails.
    */
   public static final List<String> getBrowserPackageNames(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Context context = fragment.getContext();
      List<String> packageNames;
      if (context == null) {
         packageNames = null;
      } else {
         packageNames = PackageUtilsKt.getBrowserPackageNames(context);
      }

      return packageNames;
   }

   /**
    * checkNotNull throws when getContext is null, so a detached fragment makes this throw instead
    * of returning null.
    */
   public static final View inflateView(Fragment fragment, int layoutId, ViewGroup parent, boolean attachToRoot) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Context context = fragment.getContext();
      Intrinsics.checkNotNull(context);
      Intrinsics.checkNotNullExpressionValue(context, "context!!");
      return ContextHelpersKt.inflateView(context, layoutId, parent, attachToRoot);
   }

   // Default-argument bridge: bits in the mask select the defaults.
   public static Unit openUrl$default(Fragment fragment, String url, Integer color, int mask, Object unused) {
      // Bit 2 is color, which then defaults to null.
      if ((mask & 2) != 0) {
         color = null;
      }

      return openUrl(fragment, url, color);
   }

   /**
    * Returns Unit.INSTANCE after passing the URL to the context helper, and null when detached.
    * Callers can use this to tell whether anything was attempted.
    */
   public static final Unit openUrl(Fragment fragment, String url, Integer color) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Intrinsics.checkNotNullParameter(url, "url");
      Context context = fragment.getContext();
      Unit result;
      if (context == null) {
         result = null;
      } else {
         ContextHelpersKt.openUrl(context, url, color);
         result = Unit.INSTANCE;
      }

      return result;
   }

   /**
    * Returns null when detached. Otherwise returns the helper's list, which can be empty.
    */
   public static final List<ResolveInfo> queryLaunchableActivities(Fragment fragment, String category) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Context context = fragment.getContext();
      List<ResolveInfo> activities;
      if (context == null) {
         activities = null;
      } else {
         activities = PackageUtilsKt.queryLaunchableActivities(context, category);
      }

      return activities;
   }

   /**
    * requireView throws IllegalStateException when the fragment currently has no view.
    */
   public static final void showSnackbar(Fragment fragment, String message) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Intrinsics.checkNotNullParameter(message, "message");
      View view = fragment.requireView();
      Intrinsics.checkNotNullExpressionValue(view, "requireView()");
      // Mask 2 marks the argument passed as 0 as left to its default, using the same bit scheme as
      // the bridges here.
      ViewVisibilityKt.showSnackbar$default(view, message, 0, 2, (Object)null);
   }

   /**
    * body may be null, since only emails and subject are checked. A null result again means the
    * fragment is detached.
    */
   public static final Unit sendEmail(Fragment fragment, String[] emails, String subject, String body) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Intrinsics.checkNotNullParameter(emails, "emails");
      Intrinsics.checkNotNullParameter(subject, "subject");
      Context context = fragment.getContext();
      Unit result;
      if (context == null) {
         result = null;
      } else {
         ContextHelpersKt.sendEmail(context, emails, subject, body);
         result = Unit.INSTANCE;
      }

      return result;
   }

   /**
    * Needs an attached fragment. Mask 2 leaves the toast helper's optional Integer argument to its
    * default.
    */
   public static final void showToast(Fragment fragment, CharSequence text) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Intrinsics.checkNotNullParameter(text, "text");
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      ContextHelpersKt.showToast$default(context, text, (Integer)null, 2, (Object)null);
   }

   /**
    * Mask 6 sets bits 2 and 4, so the view is inflated with no parent and is not attached.
    */
   public static final View inflate(Fragment fragment, int layoutId) {
      return inflateView$default(fragment, layoutId, null, false, 6, null);
   }

   /**
    * Mask 2 leaves color as null.
    */
   public static final Unit openUrl(Fragment fragment, String url) {
      return openUrl$default(fragment, url, null, 2, null);
   }
}
