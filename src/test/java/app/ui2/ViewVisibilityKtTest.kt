package app.ui2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.view.ContextThemeWrapper
import com.selvetix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ViewVisibilityKtTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun visibilityHelpers() {
        val view = View(context)
        ViewVisibilityKt.toggleVisibility(view)
        assertEquals(View.GONE, view.visibility)
        ViewVisibilityKt.toggleVisibility(view)
        assertEquals(View.VISIBLE, view.visibility)
        // makeGone only hides a visible view.
        view.visibility = View.INVISIBLE
        ViewVisibilityKt.makeGone(view)
        assertEquals(View.INVISIBLE, view.visibility)
        ViewVisibilityKt.show(view)
        ViewVisibilityKt.fadeOutGone(view, 300L)
        assertEquals(View.GONE, view.visibility)
        ViewVisibilityKt.fadeIn(view, 300L)
        assertEquals(View.VISIBLE, view.visibility)
        ViewVisibilityKt.setEnabledWithAlpha(view, false)
        assertFalse(view.isEnabled)
        assertEquals(0.7f, view.alpha, 0f)
    }

    @Test
    fun fadeToggleUsesTheGivenDuration() {
        val view = View(context)
        ViewVisibilityKt.fadeToggle(view, 500L)
        assertEquals(View.GONE, view.visibility)
        assertEquals(500L, view.animate().duration)
    }

    @Test
    fun snackbarShowsTheMessage() {
        val parent = FrameLayout(ContextThemeWrapper(context, R.style.Theme_Selvetix))
        ViewVisibilityKt.showSnackbar(parent, "Saved", 0)
        shadowOf(Looper.getMainLooper()).idle()
        val text = parent.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Saved", text?.text.toString())
    }
}
