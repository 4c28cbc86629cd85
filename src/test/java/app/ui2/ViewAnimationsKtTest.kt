package app.ui2

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewAnimationsKtTest {
    @Test
    fun rotateViewTurnsTheArrow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val arrow = View(activity)
        activity.setContentView(arrow)
        assertTrue(ViewAnimationsKt.rotateView(arrow, true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(180f, arrow.rotation, 0f)
        assertFalse(ViewAnimationsKt.rotateView(arrow, false))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0f, arrow.rotation, 0f)
    }
}
