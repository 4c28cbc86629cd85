package app.ui2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentExtensionsKtTest {
    @Test
    fun detachedFragmentGetsNull() {
        val fragment = Fragment()
        assertNull(FragmentExtensionsKt.getDialerPackage(fragment))
        assertNull(FragmentExtensionsKt.getBrowserPackageNames(fragment))
        assertNull(FragmentExtensionsKt.queryLaunchableActivities(fragment, Intent.CATEGORY_LAUNCHER))
        assertNull(FragmentExtensionsKt.openUrl(fragment, "https://example.com", null))
        assertNull(FragmentExtensionsKt.sendEmail(fragment, arrayOf("support@helpdesk.example"), "Bug", null))
    }

    @Test
    fun attachedFragmentOpensLinksMailAndToasts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()

        assertEquals(Unit, FragmentExtensionsKt.openUrl(fragment, "https://dontkillmyapp.com/xiaomi"))
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://dontkillmyapp.com/xiaomi"), link.data)

        FragmentExtensionsKt.sendEmail(fragment, arrayOf("support@helpdesk.example"), "Bug", "It stopped")
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        assertArrayEquals(arrayOf("support@helpdesk.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("It stopped", mail.getStringExtra(Intent.EXTRA_TEXT))

        FragmentExtensionsKt.showToast(fragment, "Please choose a subject")
        assertEquals("Please choose a subject", ShadowToast.getTextOfLatestToast())
    }
}
