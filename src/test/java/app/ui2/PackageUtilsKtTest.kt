package app.ui2

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PackageUtilsKtTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun install(name: String, flags: Int, lastUpdate: Long) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            firstInstallTime = 1_000L
            lastUpdateTime = lastUpdate
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                nonLocalizedLabel = "Label of $name"
                this.flags = flags
            }
        })
    }

    @Test
    fun installedAppLookups() {
        install("com.example.game", 0, 1_000L)
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM, 2_000L)
        shadowOf(context.packageManager).setInstallSourceInfo("com.example.game", "com.android.vending", "com.android.vending")

        assertEquals("Label of com.example.game", PackageUtilsKt.getAppLabel(context, "com.example.game"))
        assertNull(PackageUtilsKt.getAppLabel(context, "com.example.missing"))
        assertTrue(PackageUtilsKt.isPackageInstalled(context, "com.example.game"))
        assertFalse(PackageUtilsKt.isPackageInstalled(context, "com.example.missing"))
        assertTrue(PackageUtilsKt.isNeverUpdated(context, "com.example.game"))
        assertFalse(PackageUtilsKt.isNeverUpdated(context, "com.example.system"))
        assertFalse(PackageUtilsKt.isSystemApp(context, "com.example.game"))
        assertTrue(PackageUtilsKt.isSystemApp(context, "com.example.system"))
        assertEquals("com.android.vending", PackageUtilsKt.getInstallerPackageName(context, "com.example.game"))
        assertNull(PackageUtilsKt.getInstallerPackageName(context, "com.example.missing"))
    }

    @Test
    fun browserLookups() {
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        val packageManager = shadowOf(context.packageManager)
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        })
        assertEquals(listOf("com.example.browser"), PackageUtilsKt.getBrowserPackageNames(context))
        assertTrue(PackageUtilsKt.isDefaultBrowser(context, "com.example.browser"))
        assertFalse(PackageUtilsKt.isDefaultBrowser(context, "com.example.game"))
    }

    @Test
    fun openInBrowserAndUninstallStartTheirScreens() {
        PackageUtilsKt.openUrlInPackage(context, "com.example.browser", "https://google.com")
        val view = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://google.com"), view.data)
        assertEquals("com.example.browser", view.`package`)
        assertTrue(view.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals("com.example.browser", view.getCharSequenceExtra("com.android.browser.application_id").toString())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PackageUtilsKt.uninstallPackage(activity, "com.selvetix")
        val delete = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals(Uri.parse("package:com.selvetix"), delete.data)
    }
}
