package app.ui2;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHelpersKt {
   /**
    * Package of the activity that opens an http link by default; with no default chosen the
    * system chooser's package comes back. Null when nothing handles http.
    */
   public static final String getDefaultBrowserPackageName(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
      ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
   }

   public static final View inflateView(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
   }

   /**
    * Opens the URL as a Custom Tab, with the toolbar in the given colour when there is one; a
    * browser without Custom Tabs opens it as a plain link.
    */
   public static final void openUrl(Context context, String url, Integer color) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(url, "url");
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      if (color != null) {
         builder.setToolbarColor(color);
      }

      CustomTabsIntent tabsIntent = builder.build();
      if (!(context instanceof Activity)) {
         tabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      try {
         tabsIntent.launchUrl(context, Uri.parse(url));
      } catch (ActivityNotFoundException e) {
         Log.d(ResourceUtilsKt.simpleClassName(context), "openUrl: no app opens " + url);
      }
   }

   public static final void sendEmail(Context context, String[] emails, String subject, String body) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(emails, "emails");
      Intrinsics.checkNotNullParameter(subject, "subject");
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
      intent.putExtra(Intent.EXTRA_EMAIL, emails);
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      if (body != null) {
         intent.putExtra(Intent.EXTRA_TEXT, body);
      }

      try {
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         Log.d(ResourceUtilsKt.simpleClassName(context), "sendEmail: no mail app");
      }
   }

   /**
    * A null duration shows the toast for Toast.LENGTH_SHORT.
    */
   public static final void showToast(Context context, CharSequence text, Integer duration) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(text, "text");
      Toast.makeText(context, text, duration == null ? Toast.LENGTH_SHORT : duration).show();
   }

   // Default-argument bridge: mask bit 2 sets the duration to null.
   public static void showToast$default(Context context, CharSequence text, Integer duration, int mask, Object unused) {
      if ((mask & 2) != 0) {
         duration = null;
      }

      showToast(context, text, duration);
   }

   public static void showToast(Context context, CharSequence text, Integer duration, int mask, Object unused) {
      showToast$default(context, text, duration, mask, unused);
   }

   // The login screen's name for showToast.
   public static void showMessage$default(Context context, String message, Integer duration, int mask, Object unused) {
      showToast$default(context, message, duration, mask, unused);
   }

   public static final boolean isKeyguardLocked(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
      return keyguardManager != null && keyguardManager.isKeyguardLocked();
   }
}
