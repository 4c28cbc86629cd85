package background.guide

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.selvetix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackgroundGuideFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    private val cards = listOf(R.id.button_autostart, R.id.button_recent_apps_screen, R.id.button_vivo_high_background_consumption)

    private fun show(maker: String): View {
        ShadowBuild.setManufacturer(maker)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return BackgroundGuideFragment().also { it.showNow(activity.supportFragmentManager, "guide") }.requireView()
    }

    private fun View.visibleCards() = cards.map { findViewById<View>(it)!!.visibility == View.VISIBLE }

    private fun View.click(id: Int): Intent? {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun installScreen(component: ComponentName) = shadowOf(app.packageManager).addActivityIfNotPresent(component)

    @Test
    fun onAVivoEachCardOpensItsScreenAndTheGuidePage() {
        installScreen(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"))
        val view = show("vivo")
        assertEquals(listOf(true, false, true), view.visibleCards())
        assertEquals(ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"),
            view.click(R.id.button_vivo_high_background_consumption)!!.component)
        assertEquals("com.vivo.permissionmanager", view.click(R.id.button_autostart)!!.component!!.packageName)
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", view.click(R.id.button_ignore_battery_optimization)!!.action)
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertEquals("https://dontkillmyapp.com/vivo", view.click(R.id.button_other_issues)!!.dataString)
    }

    @Test
    fun cardsFollowTheMakerTheGuidePageIsMappedAndFailuresAreToasted() {
        installScreen(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
        // Samsung: no autostart card even where an autostart screen exists.
        var view = show("samsung")
        assertEquals(listOf(false, false, false), view.visibleCards())
        view.click(R.id.button_ignore_battery_optimization)
        val samsungHint = ShadowToast.getTextOfLatestToast()

        view = show("Xiaomi")
        assertEquals(listOf(true, true, false), view.visibleCards())
        assertEquals(ComponentName("com.miui.securitycenter", "com.miui.optimizemanage.memoryclean.LockAppManageActivity"),
            view.click(R.id.button_recent_apps_screen)!!.component)
        view.click(R.id.button_ignore_battery_optimization)
        assertNotEquals(samsungHint, ShadowToast.getTextOfLatestToast())
        for ((maker, page) in listOf("Redmi" to "xiaomi", "POCO" to "xiaomi", "HONOR" to "huawei", "tecno" to "huawei",
                "Nokia" to "hmd-global", "samsung" to "samsung", "Fairphone" to "general")) {
            ShadowBuild.setManufacturer(maker)
            assertEquals("https://dontkillmyapp.com/$page", view.click(R.id.button_other_issues)!!.dataString)
        }

        // A screen the device does not have: nothing opens and the failure is shown.
        shadowOf(app).checkActivities(true)
        ShadowToast.reset()
        assertNull(view.click(R.id.button_recent_apps_screen))
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(view.click(R.id.button_ignore_battery_optimization))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("android.content.ActivityNotFoundException"))
    }
}
