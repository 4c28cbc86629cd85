package app.blocker.focus

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.blocker.BlockingFragment
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.UserSubscriptionDao
import app.network.ApiService
import app.preferences.UserPreferences
import com.selvetix.R
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.ui.main.blocker.focus_mode.FocusModeActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the focus-mode tests. */
internal fun launchFocusMode(): FocusModeActivity = Robolectric.buildActivity(FocusModeActivity::class.java).setup().get()

/** The schedule rows once [count] are shown. */
internal fun FocusModeActivity.rows(count: Int): List<View> {
    val list = requireViewById<RecyclerView>(R.id.recyclerView)
    waitUntil { list.childCount == count }
    return (0 until count).map { list.getChildAt(it) }
}

internal inline fun <reified T : Fragment> FragmentManager.shown(): T {
    var found: T? = null
    waitUntil { fragments.filterIsInstance<T>().firstOrNull()?.also { found = it } != null }
    return found!!
}

/** A tap as the user makes it: the row switches act only on a pressed view. */
internal fun press(view: View) {
    view.isPressed = true
    view.performClick()
    view.isPressed = false
    waitUntil { true }
}

/** A partner e-mail stored locally and on the backend, as the partner dialog leaves it. */
internal fun setPartner(email: String) {
    koin<UserPreferences>().saveString("KEY_ACCOUNTABILITY_PARTNER", email)
    runBlocking { koin<ApiService>().updateAccountabilityPartner(email) }
}

/** A lifetime purchase on record; the Blocking tab's purchase refresh then stores the premium flag the focus screens read. */
internal fun becomePremium() {
    runBlocking { koin<UserSubscriptionDao>().insert(UserSubscription(orderId = "GPA.9", productId = app.premium.lifetimeProductIds[0], type = "inapp")) }
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, BlockingFragment()).commitNow()
    waitUntil { koin<UserPreferences>().isPremium }
}

internal fun installLauncherApp(packageName: String, label: String) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val info = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply {
            this.packageName = packageName
            name = "$packageName.Main"
            nonLocalizedLabel = label
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        }
    }
    // The app itself is installed already; only its launcher entry is added.
    if (packageName != "com.selvetix") pm.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = info.activityInfo.applicationInfo
    })
    pm.setApplicationIcon(packageName, ColorDrawable(0xFF00897B.toInt()))
    pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info)
}
