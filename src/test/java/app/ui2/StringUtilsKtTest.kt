package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilsKtTest {
    @Test
    fun emailAndUrlChecks() {
        assertTrue(StringUtilsKt.isValidEmail("partner@mail.example"))
        assertFalse(StringUtilsKt.isValidEmail("   "))
        assertFalse(StringUtilsKt.isValidEmail("Myself"))
        assertTrue(StringUtilsKt.isValidUrl("https://www.example.com"))
        assertFalse(StringUtilsKt.isValidUrl("https://some keyword"))
    }

    @Test
    fun textConversions() {
        assertEquals("title", StringUtilsKt.toLowerCaseRoot("TITLE"))
        assertEquals("example.com", StringUtilsKt.stripPath("example.com/path/page"))
        assertEquals("example.com", StringUtilsKt.stripPath("example.com"))
        assertEquals("https://example.com", StringUtilsKt.toUri("example.com").toString())
        assertEquals("http://example.com", StringUtilsKt.toUri("http://example.com").toString())
        assertNull(StringUtilsKt.toUri("http://bad host"))
        assertEquals(12, StringUtilsKt.parseIntOrZero("12"))
        assertEquals(0, StringUtilsKt.parseIntOrZero("12a"))
        assertEquals(0, StringUtilsKt.parseIntOrZero(null))
        assertEquals(3, StringUtilsKt.countWords("one two  three"))
        assertEquals(0, StringUtilsKt.countWords(null))
        assertEquals(0, StringUtilsKt.countWords(""))
        assertEquals(2, StringUtilsKt.countWords(" one two "))
    }
}
