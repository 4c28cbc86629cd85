package stream.util

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

class StreamUtilTest {
    @Test
    fun toByteArrayReadsEverythingAcrossChunks() {
        val data = ByteArray(20000) { it.toByte() }
        assertArrayEquals(data, ByteStreams.toByteArray(ByteArrayInputStream(data)))
        assertEquals(0, ByteStreams.toByteArray(ByteArrayInputStream(ByteArray(0))).size)
    }

    @Test
    fun limitEndsAtTheLimitAndResetRestoresTheBudget() {
        val limited = ByteStreams.limit(ByteArrayInputStream(ByteArray(10) { it.toByte() }), 4)
        assertEquals("Mark not set", assertThrows(IOException::class.java) { limited.reset() }.message)
        limited.mark(10)
        assertArrayEquals(byteArrayOf(0, 1, 2, 3), ByteStreams.toByteArray(limited))
        assertEquals(-1, limited.read())
        limited.reset()
        assertEquals(4L, limited.skip(100))
    }

    @Test
    fun closeQuietlyIgnoresNullAndSwallowsCloseFailures() {
        Closeables.closeQuietly(null)
        var closed = false
        Closeables.closeQuietly(object : InputStream() {
            override fun read() = -1
            override fun close() { closed = true; throw IOException("close") }
        })
        assertTrue(closed)
    }

    @Test
    fun strategiesRecordDropOrRejectSuppressedThrowables() {
        val thrown = Exception("a")
        val suppressed = Exception("b")
        SuppressionStrategies.getStrategy().addSuppressed(thrown, suppressed)
        assertArrayEquals(arrayOf(suppressed), thrown.suppressed)
        assertThrows(IllegalArgumentException::class.java) { JavaSuppressionStrategy().addSuppressed(thrown, thrown) }

        val dropped = Exception()
        DiscardingSuppressionStrategy().addSuppressed(dropped, suppressed)
        assertEquals(0, dropped.suppressed.size)

        val weakSet = WeakSetSuppressionStrategy()
        assertThrows(IllegalArgumentException::class.java) { weakSet.addSuppressed(thrown, thrown) }
        weakSet.addSuppressed(thrown, suppressed)
        val cache = WeakSetSuppressionStrategy::class.java.getDeclaredField("cache")
            .apply { isAccessible = true }.get(weakSet) as SuppressionCache
        assertEquals(listOf(suppressed), cache.getSuppressed(thrown, true))
        // Keyed by identity: an equal-looking throwable has its own, empty list.
        assertTrue(cache.getSuppressed(Exception("a"), true).isEmpty())
    }
}
