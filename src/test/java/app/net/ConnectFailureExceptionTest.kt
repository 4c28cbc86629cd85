package app.net

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException

class ConnectFailureExceptionTest {
    @Test
    fun laterFailuresMoveTheLastAndAreSuppressedByTheFirst() {
        val first = IOException("first")
        val later = IOException("later")
        val e = ConnectFailureException(first)
        e.addException(later)
        assertSame(first, e.cause)
        assertSame(first, e.firstException)
        assertSame(later, e.lastException)
        assertArrayEquals(arrayOf(later), first.suppressed)
    }
}
