package com.selvetix.ui.permissions

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.AccessibilityFragment
import app.onboarding.PermissionsFragment
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import com.selvetix.R
import com.selvetix.ui.auth.AuthActivity
import com.selvetix.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun enableAccessibilityService() {
        val info = AccessibilityServiceInfo()
        ReflectionHelpers.callInstanceMethod<Unit>(info, "setComponentName",
            ReflectionHelpers.ClassParameter.from(ComponentName::class.java, ComponentName(app, "com.selvetix.services.MyAccessibilityService")))
        val manager = app.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        shadowOf(manager).setEnabledAccessibilityServiceList(listOf(info))
    }

    private fun start(): PermissionsActivity {
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun pages(activity: PermissionsActivity) =
        activity.supportFragmentManager.fragments.sortedBy { it.tag }.map { it.javaClass }

    @Test
    fun overlayMissingLeadsWithTheOverlayPageAndSelectTabMovesOn() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = start()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        assertEquals(PermissionsFragment::class.java, pages(activity).first())
        assertEquals(1, activity.accessibilityTab)
        activity.selectTab(activity.accessibilityTab, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(pager.isUserInputEnabled)
    }

    @Test
    fun overlayMissingOnAndroid9LeadsWithTheOverlayPageToo() {
        ShadowSettings.setCanDrawOverlays(false)
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            assertEquals(PermissionsFragment::class.java, pages(start()).first())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun overlayGrantedWithoutAccessibilityLeadsWithTheAccessibilityPage() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = start()
        assertEquals(AccessibilityFragment::class.java, pages(activity).first())
        assertEquals(0, activity.accessibilityTab)
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
    }

    @Test
    fun bothGrantedOpensSignInUnlessSignedInOrSkipped() {
        ShadowSettings.setCanDrawOverlays(true)
        enableAccessibilityService()
        assertEquals(AuthActivity::class.java.name, shadowOf(start()).nextStartedActivity.component!!.className)

        UserPreferences(app).putBoolean(PreferenceKeys.LOGGED_IN, true)
        assertEquals(MainActivity::class.java.name, shadowOf(start()).nextStartedActivity.component!!.className)
    }
}
