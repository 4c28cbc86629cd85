package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ResourceUtilsKtTest {
    @Test
    @Config(qualifiers = "xhdpi")
    fun resourceHelpers() {
        assertEquals(0, ResourceUtilsKt.countItems<Any>(null))
        assertEquals(2, ResourceUtilsKt.countItems(listOf("a", "b")))
        assertEquals(48, ResourceUtilsKt.dpToPx(24))
        val tag = ResourceUtilsKt.getDialogTag()
        assertTrue(tag.startsWith("Dialog"))
        assertEquals(tag, ResourceUtilsKt.getDialogTag())
        assertEquals("ResourceUtilsKtTest", ResourceUtilsKt.simpleClassName(this))
    }
}
