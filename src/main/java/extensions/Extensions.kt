package extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.AlarmClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.ui2.ContextHelpersKt
import app.ui2.FragmentExtensionsKt
import app.ui2.PackageUtilsKt
import app.ui2.ResourceUtilsKt
import app.ui2.ScrollViewsKt
import app.ui2.TextViewKt
import app.ui2.ViewVisibilityKt
import app.ui.startActivityWithSlide as uiStartActivityWithSlide
import app.ui2.logTag as ui2LogTag

// The app.ui2 and app.ui helpers under the names some screens import them by.

fun Context.defaultSmsPackage(): String? = PackageUtilsKt.getDefaultSmsPackageName(this)

fun Context.defaultDialerPackage(): String? = PackageUtilsKt.getDialerPackageName(this)

/** Package of the default app for mailto: links, or null. */
fun Context.defaultEmailPackage(): String? =
    defaultHandlerPackage(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))

/** Package of the default alarm clock app, or null. */
fun Context.defaultAlarmPackage(): String? = defaultHandlerPackage(Intent(AlarmClock.ACTION_SHOW_ALARMS))

private fun Context.defaultHandlerPackage(intent: Intent): String? =
    packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName

fun dialogTag(): String = ResourceUtilsKt.getDialogTag()

val Any.logTag: String
    get() = ui2LogTag

fun View.fadeInVisible(duration: Long? = 300) = ViewVisibilityKt.fadeIn(this, duration)

fun View.fadeOutInvisible(duration: Long? = 300) = ViewVisibilityKt.fadeOutInvisible(this, duration)

fun RecyclerView.fadeOnRecyclerScroll(vararg views: View) = ScrollViewsKt.fadeOnRecyclerScroll(this, *views)

fun RecyclerView.fadeOnScroll(vararg views: View) = ScrollViewsKt.fadeOnRecyclerScroll(this, *views)

fun Fragment.getDefaultBrowserPackage(): String? = FragmentExtensionsKt.getDefaultBrowserPackage(this)

fun Fragment.getDefaultSmsPackage(): String? = FragmentExtensionsKt.getDefaultSmsPackage(this)

fun Fragment.getDialerPackage(): String? = FragmentExtensionsKt.getDialerPackage(this)

fun Fragment.getHomeLauncherPackage(): String? = FragmentExtensionsKt.getHomeLauncherPackage(this)

fun Fragment.queryLaunchableActivities(category: String = Intent.CATEGORY_LAUNCHER): List<ResolveInfo>? =
    FragmentExtensionsKt.queryLaunchableActivities(this, category)

fun Context.queryLaunchableActivities(category: String = Intent.CATEGORY_LAUNCHER): List<ResolveInfo> =
    PackageUtilsKt.queryLaunchableActivities(this, category)

fun TextView.getTrimmedText(): String = TextViewKt.getTrimmedText(this)

fun Fragment.showSnackbar(message: String) = FragmentExtensionsKt.showSnackbar(this, message)

fun View.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG) = ViewVisibilityKt.showSnackbar(this, message, duration)

fun Context.showToast(text: CharSequence, duration: Int? = null) = ContextHelpersKt.showToast(this, text, duration)

fun Context.startActivityWithSlide(cls: Class<*>) = uiStartActivityWithSlide(cls)
