package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import kotlin.math.max

// Kotlin forms of the ContextHelpersKt helpers, and Context helpers only Kotlin code calls.

/** A null duration is Toast.LENGTH_SHORT. */
fun Context.showToast(text: CharSequence, duration: Int? = null) = ContextHelpersKt.showToast(this, text, duration)

fun showToast(context: Context, text: CharSequence) = ContextHelpersKt.showToast(context, text, null)

fun Context.inflateView(@LayoutRes layoutId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
    ContextHelpersKt.inflateView(this, layoutId, parent, attachToRoot)

fun openUrl(context: Context, url: String, color: Int? = null) = ContextHelpersKt.openUrl(context, url, color)

/** True when the active network offers internet access. */
fun Context.hasNetworkConnection(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * How many items of the layout fit side by side across the screen, at least 1: the screen width
 * divided by the item's measured width.
 */
fun Context.spanCountFor(@LayoutRes itemLayout: Int): Int {
    val item = inflateView(itemLayout)
    val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    item.measure(unspecified, unspecified)
    val itemWidth = item.measuredWidth
    if (itemWidth <= 0) return 1
    return max(1, resources.displayMetrics.widthPixels / itemWidth)
}

fun calculateSpanCount(context: Context, @LayoutRes itemLayout: Int): Int = context.spanCountFor(itemLayout)
