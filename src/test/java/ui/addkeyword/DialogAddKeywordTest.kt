package ui.addkeyword

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.blocker.koin
import app.blocker.waitUntil
import app.repository.UserBlocklistRepository
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogAddKeywordTest {
    @Test
    fun refusesAnEmptyOrAlreadyListedKeyword() {
        val repo = koin<UserBlocklistRepository>()
        runBlocking { repo.replaceAll(listOf(UserBlockedItem(0, null, "casino.example", 1))) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = DialogAddKeyword.newInstance(3)
        sheet.show(activity.supportFragmentManager, "k")
        shadowOf(Looper.getMainLooper()).idle()

        sheet.binding.editTextKeyword.setText("   ")
        sheet.binding.buttonAddKeyword.performClick()
        assertEquals("Please enter a keyword or website", sheet.binding.inputTextLayout.error.toString())

        sheet.binding.editTextKeyword.setText(" casino.example ")
        sheet.binding.buttonAddKeyword.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "This keyword or website is already in your list" }
        assertTrue(sheet.isAdded)
        assertEquals(1, runBlocking { repo.findItem("casino.example") }!!.type)
    }
}
