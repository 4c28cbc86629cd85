package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    @Test
    fun eachValueReachesOneObserverOnce() {
        val event = SingleLiveEvent<String>()
        val owner = ResumedOwner()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        event.observe(owner) { first += it }
        event.value = "a"
        // A later observer gets no replay of "a", and "b" goes to the first observer only.
        event.observe(owner) { second += it }
        event.value = "b"
        assertEquals(listOf("a", "b"), first)
        assertEquals(emptyList<String>(), second)
    }
}
