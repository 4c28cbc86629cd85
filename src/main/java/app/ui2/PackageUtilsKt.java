/*
 * Answers questions about installed apps and starts activities through PackageManager and intents.
 * Many lookups branch on the SDK level, passing flag objects such as ResolveInfoFlags on API 33
 * and newer and plain int flags before that. Where a lookup is wrapped in try/catch, any Throwable
 * becomes null, false or an empty list. The default-app lookups resolve a probe intent (VIEW of an
 * http URL, DIAL, or MAIN with HOME) and read the package of the resolved activity. The resolver
 * lookups, queryLaunchableActivities, getLaunchActivityClassName and uninstallPackage don't catch,
 * so their exceptions reach the caller.
 */
package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PackageUtilsKt {
   /**
    * Any failure, including a package that can't be found, gives null instead of an exception.
    */
   public static final Drawable getAppIcon(Context context, CharSequence packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Drawable icon;
      try {
         icon = context.getPackageManager().getApplicationIcon(String.valueOf(packageName));
      } catch (Throwable e) {
         icon = null;
      }

      return icon;
   }

   /**
    * The label is read from the ApplicationInfo. GET_META_DATA is requested on both SDK branches,
    * and any failure gives null.
    */
   public static final String getAppLabel(Context context, CharSequence pkgName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(pkgName, "pkgName");
      String label;
      try {
         PackageManager packageManager = context.getPackageManager();
         ApplicationInfo applicationInfo;
         // From API 33 the flags are passed as an object instead of an int.
         if (Build.VERSION.SDK_INT >= 33) {
            applicationInfo = packageManager.getApplicationInfo(String.valueOf(pkgName), PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
         } else {
            applicationInfo = packageManager.getApplicationInfo(String.valueOf(pkgName), PackageManager.GET_META_DATA);
         }

         Intrinsics.checkNotNullExpressionValue(applicationInfo, "if (Build.VERSION.SDK_IN\u2026ager.GET_META_DATA)\n    }");
         label = packageManager.getApplicationLabel(applicationInfo).toString();
      } catch (Throwable e) {
         label = null;
      }

      return label;
   }

   /**
    * A failure gives an empty list, not null.
    */
   public static final List<String> getBrowserPackageNames(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      List<String> result;
      try {
         // An http VIEW intent probes for browsers. MATCH_ALL turns off the
         // platform's default filtering of results.
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse("http://www.google.com"));
         List<ResolveInfo> infos;
         if (Build.VERSION.SDK_INT >= 33) {
            infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL));
         } else {
            infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
         }

         Intrinsics.checkNotNullExpressionValue(infos, "if (Build.VERSION.SDK_IN\u2026eManager.MATCH_ALL)\n    }");
         // The list is presized to the number of results. It holds one entry per resolved
         // activity, so a package with several matching activities appears more than once, in
         // query order.
         List<String> packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(infos, 10));
         for (ResolveInfo info : infos) {
            packageNames.add(info.activityInfo.packageName);
         }

         result = packageNames;
      } catch (Throwable e) {
         result = CollectionsKt.emptyList();
      }

      return result;
   }

   /**
    * Any exception from the platform call also becomes null.
    */
   public static final String getDefaultSmsPackageName(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      String packageName;
      try {
         packageName = Telephony.Sms.getDefaultSmsPackage(context);
      } catch (Throwable e) {
         packageName = null;
      }

      return packageName;
   }

   public static final String getDialerPackageName(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intent intent = (new Intent("android.intent.action.DIAL")).addCategory("android.intent.category.DEFAULT");
      Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_DIA…(Intent.CATEGORY_DEFAULT)");
      PackageManager packageManager = context.getPackageManager();
      ResolveInfo info;
      if (Build.VERSION.SDK_INT >= 33) {
         // With MATCH_DEFAULT_ONLY only activities with CATEGORY_DEFAULT count. If several
         // match and none is set as default, the result can be the system chooser instead of a
         // dialer.
         info = packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
      } else {
         info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      }

      String packageName;
      // Null when nothing resolves or when the result carries no activity info.
      if (info == null) {
         packageName = null;
      } else {
         ActivityInfo activityInfo = info.activityInfo;
         if (activityInfo == null) {
            packageName = null;
         } else {
            packageName = activityInfo.packageName;
         }
      }

      return packageName;
   }

   /**
    * Unlike getBrowserPackageNames, this picks a single resolution instead of listing all of them.
    * It handles null the same way as the dialer lookup.
    */
   public static final String getHomeLauncherPackageName(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.HOME");
      PackageManager packageManager = context.getPackageManager();
      ResolveInfo info;
      if (Build.VERSION.SDK_INT >= 33) {
         info = packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
      } else {
         info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      }

      String packageName;
      if (info == null) {
         packageName = null;
      } else {
         ActivityInfo activityInfo = info.activityInfo;
         if (activityInfo == null) {
            packageName = null;
         } else {
            packageName = activityInfo.packageName;
         }
      }

      return packageName;
   }

   /**
    * API 30 and newer read the installing package from InstallSourceInfo, while older levels use
    * the older PackageManager call. Unknown packages and other failures give null.
    */
   public static final String getInstallerPackageName(Context context, String packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      try {
         return Build.VERSION.SDK_INT >= 30
                 ? context.getPackageManager().getInstallSourceInfo(packageName).getInstallingPackageName()
                 : context.getPackageManager().getInstallerPackageName(packageName);
      } catch (Throwable e) {
         return null;
      }
   }

   /**
    * Null when the package has no launch intent or the launch intent has no component.
    */
   public static final String getLaunchActivityClassName(Context context, CharSequence packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(String.valueOf(packageName));
      String className;
      if (launchIntent == null) {
         className = null;
      } else {
         ComponentName component = launchIntent.getComponent();
         if (component == null) {
            className = null;
         } else {
            className = component.getClassName();
         }
      }

      return className;
   }

   public static final boolean isDefaultBrowser(Context context, CharSequence packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("http://www.google.com"));
      // Limiting the intent to the package means resolution only considers that package's
      // activities.
      intent.setPackage(String.valueOf(packageName));
      PackageManager packageManager = context.getPackageManager();
      ResolveInfo info;
      if (Build.VERSION.SDK_INT >= 33) {
         info = packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
      } else {
         info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      }

      String resolvedPackage;
      if (info == null) {
         resolvedPackage = null;
      } else {
         ActivityInfo activityInfo = info.activityInfo;
         if (activityInfo == null) {
            resolvedPackage = null;
         } else {
            resolvedPackage = activityInfo.packageName;
         }
      }

      // areEqual calls equals on the resolved String, so the result is true only when packageName
      // is a String with the same text. A null resolution gives false.
      return Intrinsics.areEqual(resolvedPackage, packageName);
   }

   /**
    * Equal install and last-update times mean the package has had no update since it was
    * installed. A failed lookup gives false.
    */
   public static final boolean isNeverUpdated(Context context, CharSequence packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      boolean neverUpdated;
      try {
         if (Build.VERSION.SDK_INT >= 33) {
            neverUpdated = context.getPackageManager().getPackageInfo(String.valueOf(packageName), PackageManager.PackageInfoFlags.of(PackageManager.MATCH_ALL)).firstInstallTime
                    == context.getPackageManager().getPackageInfo(String.valueOf(packageName), PackageManager.PackageInfoFlags.of(PackageManager.MATCH_ALL)).lastUpdateTime;
         } else {
            neverUpdated = context.getPackageManager().getPackageInfo(String.valueOf(packageName), 0).firstInstallTime
                    == context.getPackageManager().getPackageInfo(String.valueOf(packageName), 0).lastUpdateTime;
         }
      } catch (Throwable e) {
         neverUpdated = false;
      }

      return neverUpdated;
   }

   /**
    * A successful lookup means the package is installed. Any exception, such as the package not
    * being found, gives false.
    */
   public static final boolean isPackageInstalled(Context context, CharSequence packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      boolean installed;
      try {
         if (Build.VERSION.SDK_INT >= 33) {
            context.getPackageManager().getPackageInfo(String.valueOf(packageName), PackageManager.PackageInfoFlags.of(PackageManager.MATCH_ALL));
         } else {
            context.getPackageManager().getPackageInfo(String.valueOf(packageName), 0);
         }

         installed = true;
      } catch (Throwable e) {
         installed = false;
      }

      return installed;
   }

   /**
    * Tests the FLAG_SYSTEM bit in ApplicationInfo.flags. Unknown packages give false.
    */
   public static final boolean isSystemApp(Context context, CharSequence packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      boolean systemApp;
      try {
         ApplicationInfo applicationInfo;
         if (Build.VERSION.SDK_INT >= 33) {
            applicationInfo = context.getPackageManager().getApplicationInfo(String.valueOf(packageName), PackageManager.ApplicationInfoFlags.of(PackageManager.MATCH_ALL));
         } else {
            applicationInfo = context.getPackageManager().getApplicationInfo(String.valueOf(packageName), 0);
         }

         Intrinsics.checkNotNullExpressionValue(applicationInfo, "if (Build.VERSION.SDK_IN…(\"$packageName\", 0)\n    }");
         systemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
      } catch (Throwable e) {
         systemApp = false;
      }

      return systemApp;
   }

   // Default-argument bridge: bits in the mask select the defaults.
   public static List queryLaunchableActivities$default(Context context, String category, int mask, Object unused) {
      // Bit 1 selects the LAUNCHER category when no category is given.
      if ((mask & 1) != 0) {
         category = "android.intent.category.LAUNCHER";
      }

      return queryLaunchableActivities(context, category);
   }

   /**
    * Lists every activity that handles MAIN with the given category. API 33 and newer pass
    * MATCH_ALL while older levels pass 0, so the two branches can return different sets.
    * Exceptions are not caught.
    */
   public static final List<ResolveInfo> queryLaunchableActivities(Context context, String category) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.addCategory(category);
      PackageManager packageManager = context.getPackageManager();
      List<ResolveInfo> activities;
      if (Build.VERSION.SDK_INT >= 33) {
         activities = packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL));
         Intrinsics.checkNotNullExpressionValue(activities, "{\n        packageManager\u2026toLong())\n        )\n    }");
      } else {
         activities = packageManager.queryIntentActivities(intent, 0);
         Intrinsics.checkNotNullExpressionValue(activities, "{\n        @Suppress(\"DEP\u2026tivities(intent, 0)\n    }");
      }

      return activities;
   }

   /**
    * Opens url in the given package only. If no activity there handles it, the exception from
    * startActivity is logged at debug level and dropped.
    */
   public static final void openUrlInPackage(Context context, CharSequence packageName, String url) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(url, "url");
      Uri uri = Uri.parse(url);
      Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setPackage(String.valueOf(packageName));
      // The extra holds packageName as the CharSequence it was received as, not converted to a
      // String.
      intent.putExtra("com.android.browser.application_id", packageName);
      try {
         context.startActivity(intent);
      } catch (Throwable e) {
         // The log tag is the simple class name of the context.
         Log.d(ResourceUtilsKt.simpleClassName(context), Intrinsics.stringPlus("redirectBrowser:error ", e.getMessage()));
      }
   }

   /**
    * Starts the uninstall flow with a DELETE intent on a URI made of "package:" followed by the
    * name. Exceptions from startActivity are not caught.
    */
   public static final void uninstallPackage(Context context, CharSequence packageName) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intent intent = new Intent("android.intent.action.DELETE");
      Uri uri = Uri.parse(Intrinsics.stringPlus("package:", packageName));
      Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
      intent.setData(uri);
      context.startActivity(intent);
   }

   // Another name for getInstallerPackageName, used by the wrongly-blocked report.
   public static final String getPackageDetails(Context context, String packageName) {
      return getInstallerPackageName(context, packageName);
   }
}
