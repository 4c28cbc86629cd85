package app.ui2

import android.content.Context
import android.graphics.drawable.Drawable

// Kotlin forms of the PackageUtilsKt helpers; the ...Of names are the call forms with the context
// as first argument.

fun Context.getAppIcon(packageName: CharSequence): Drawable? = PackageUtilsKt.getAppIcon(this, packageName)

@JvmName("getAppIconOf")
fun getAppIcon(context: Context, packageName: CharSequence): Drawable? = PackageUtilsKt.getAppIcon(context, packageName)

fun Context.getAppLabel(pkgName: CharSequence): String? = PackageUtilsKt.getAppLabel(this, pkgName)

fun getHomeLauncherPackageName(context: Context): String? = PackageUtilsKt.getHomeLauncherPackageName(context)

fun Context.getLaunchActivityClassName(packageName: CharSequence): String? =
    PackageUtilsKt.getLaunchActivityClassName(this, packageName)

fun Context.isDefaultBrowser(packageName: CharSequence): Boolean = PackageUtilsKt.isDefaultBrowser(this, packageName)

@JvmName("isDefaultBrowserOf")
fun isDefaultBrowser(context: Context, packageName: CharSequence): Boolean =
    PackageUtilsKt.isDefaultBrowser(context, packageName)

fun Context.openUrlInPackage(packageName: CharSequence, url: String) =
    PackageUtilsKt.openUrlInPackage(this, packageName, url)

@JvmName("openUrlInPackageOf")
fun openUrlInPackage(context: Context, packageName: CharSequence, url: String) =
    PackageUtilsKt.openUrlInPackage(context, packageName, url)

fun Context.uninstallPackage(packageName: CharSequence) = PackageUtilsKt.uninstallPackage(this, packageName)
