package app.ui2

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextViewKtTest {
    @Test
    fun trimmedTextAndDrawables() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        textView.text = "  partner@mail.example \n"
        assertEquals("partner@mail.example", TextViewKt.getTrimmedText(textView))
        // Mask 11 defaults start, top and bottom, so only the end drawable is set.
        TextViewKt.setDrawableResIds(textView, null, null, android.R.drawable.ic_delete, null, 11, null)
        assertNull(textView.compoundDrawables[0])
        assertNotNull(textView.compoundDrawables[2])
    }

    @Test
    fun observeOnceDeliversOnlyTheFirstValue() {
        val data = MutableLiveData("first")
        val seen = mutableListOf<String>()
        TextViewKt.observeOnce(data, ResumedOwner()) { seen += it }
        data.value = "second"
        assertEquals(listOf("first"), seen)
        assertFalse(data.hasObservers())
    }
}
