package app.blocker.hardconfirmation

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.blocker.koin
import app.blocker.waitUntil
import app.preferences.UserPreferences
import app.ui2.todayDateKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogHardConfirmationTest {
    private val prefs get() = koin<UserPreferences>()
    private val attemptsKey get() = todayDateKey() + "KEY_HARD_CONFIRMATION_ATTEMPTS_LEFT"
    private var aborted = 0
    private var passed = 0

    /** create(onAbort, onSuccess): `onAbort` runs on every abort, `onSuccess` only on success. */
    private fun show(activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()): DialogHardConfirmation {
        return DialogHardConfirmation.create({ aborted++ }, { passed++ }).also {
            it.show(activity.supportFragmentManager, "hard")
            waitUntil { it.isResumed }
        }
    }

    private fun pause(ms: Long) = System.currentTimeMillis().let { start -> waitUntil { System.currentTimeMillis() - start > ms } }

    @Test
    fun myselfTypesTheWordsInTimeWithAttemptsLeftPerDay() {
        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "Myself")
        prefs.putInt("KEY_HARD_CONFIRMATION_TIMER_SECONDS", 2)
        var dialog = show()
        var b = dialog.binding
        assertEquals("Attempts left for the day: 10", b.textTotalAttempts.text.toString())
        val words = b.textConfirmation.text.toString()
        assertTrue(words.split(" ").size > 1)
        b.buttonConfirm.performClick()
        assertEquals("متن بالا را بصورت کامل وارد کنید", ShadowToast.getTextOfLatestToast())
        b.editTextMessage.setText("wrong words") // the first keystroke starts the timer
        b.buttonConfirm.performClick()
        assertEquals("متن وارد شده مطابقت ندارد", ShadowToast.getTextOfLatestToast())
        assertEquals(9, prefs.getInt(attemptsKey, 10))
        b.editTextMessage.setText(b.textConfirmation.text) // with more than half the time left: pasted
        b.buttonConfirm.performClick()
        assertEquals("رونوشت و جای\u200cگذاری مجاز نیست", ShadowToast.getTextOfLatestToast())
        assertEquals(8, prefs.getInt(attemptsKey, 10))
        assertTrue(aborted > 0 && passed == 0)

        dialog = show(); b = dialog.binding
        b.editTextMessage.setText(b.textConfirmation.text)
        pause(1300)
        b.buttonConfirm.performClick()
        assertEquals(1, passed)
        waitUntil { !dialog.isAdded }

        val abortedBefore = aborted
        dialog = show(); b = dialog.binding
        b.editTextMessage.setText("x")
        waitUntil(6000) { ShadowToast.getTextOfLatestToast() == "Oh no, timeout." }
        assertEquals(7, prefs.getInt(attemptsKey, 10))
        assertTrue(aborted > abortedBefore)

        prefs.putInt(attemptsKey, 0)
        dialog = show(); b = dialog.binding
        assertTrue(b.layoutNoAttemptLeft.isVisible && !b.layoutConfirmation.isVisible)
        assertTrue(b.textNoAttemptsLeft.text.startsWith("No attempts left"))
        b.buttonOkay.performClick()
        assertEquals(1, passed)
    }

    @Test
    fun teamGetsTheSupportPanelAnyOtherPartnerThePledge() {
        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "Team")
        var b = show().binding
        assertTrue(b.layoutNoAttemptLeft.isVisible && !b.layoutConfirmation.isVisible)
        assertTrue(b.textNoAttemptsLeft.text.contains("contact the support team"))
        b.buttonOkay.performClick()
        assertEquals(listOf(1, 0), listOf(aborted, passed))

        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "mom@example.com")
        b = show().binding
        assertFalse(b.layoutNoAttemptLeft.isVisible)
        assertTrue(b.textConfirmation.text.startsWith("از ته قلبم قول می دهم"))
        b.buttonCancel.performClick()
        assertEquals(0, passed)

        prefs.putBoolean("KEY_IS_AUTO_FILL_ENABLED", true)
        b = show().binding
        assertEquals(b.textConfirmation.text.toString(), b.editTextMessage.text.toString())
        b.buttonConfirm.performClick()
        assertEquals(1, passed)
        assertEquals(10, prefs.getInt(attemptsKey, 10))
    }

    @Test
    fun aDialogAbortsOnceARecreatedOneStaysWithoutAbortingAndOneGoingWithItsScreenAborts() {
        prefs.putString("KEY_ACCOUNTABILITY_PARTNER", "mom@example.com")
        val dialog = show()
        dialog.binding.buttonCancel.performClick()
        waitUntil { !dialog.isAdded }
        assertEquals(1, aborted)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        show(controller.get())
        controller.recreate()
        waitUntil { true }
        val restored = controller.get().supportFragmentManager.findFragmentByTag("hard") as DialogHardConfirmation
        assertEquals(1, aborted)
        restored.binding.buttonCancel.performClick()
        assertEquals(listOf(2, 0), listOf(aborted, passed))

        // The screen finishes under the dialog: that aborts once.
        val finishing = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        show(finishing.get())
        finishing.get().finish()
        finishing.pause().stop().destroy()
        assertEquals(3, aborted)
    }
}
