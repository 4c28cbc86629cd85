package flow

import android.app.Application
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: a failing coroutine outside it loads android.os.Build (kotlinx's service loader),
// which then breaks every Robolectric test in the same JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowTest {
    private class Numbers(val body: suspend FlowCollector<Int>.() -> Unit) : AbstractFlow<Int>() {
        override suspend fun collectSafely(collector: FlowCollector<Int>) = collector.body()
    }

    @Test
    fun abstractFlowEmitsOnlyFromTheCollectorsContext() {
        assertEquals(listOf(1, 2), runBlocking { Numbers { emit(1); emit(2) }.toList() })
        val e = assertThrows(IllegalStateException::class.java) {
            runBlocking { Numbers { withContext(Dispatchers.Default) { emit(1) } }.toList() }
        }
        assertTrue(e.message!!.startsWith("Flow invariant is violated"))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun distinctFlowDropsValuesWhoseKeyEqualsTheLastEmittedKey() = runBlocking {
        val ctor = Class.forName("flow.DistinctFlow").declaredConstructors.single().apply { isAccessible = true }
        val byTens = ctor.newInstance(flowOf(1, 5, 12, 3), { v: Int -> v / 10 } as (Any?) -> Any?,
            { a: Any?, b: Any? -> a == b }) as Flow<Int>
        assertEquals(listOf(1, 12, 3), byTens.toList())
    }

    @Test
    fun emitAllDrainsTheChannelAndCancelsIt() = runBlocking {
        val got = mutableListOf<Int>()
        val drained = Channel<Int>(2).apply { send(1); send(2); close() }
        FlowCollector<Int> { got += it }.emitAll(drained)
        assertEquals(listOf(1, 2), got)

        val failing = Channel<Int>(2).apply { send(1); send(2) }
        val boom = IllegalStateException("boom")
        assertEquals("boom", runCatching { FlowCollector<Int> { throw boom }.emitAll(failing) }.exceptionOrNull()?.message)
        val cause = failing.receiveCatching().exceptionOrNull()
        assertTrue(cause is CancellationException)
        assertSame(boom, cause!!.cause)

        // A cancelled collector takes nothing from the channel.
        val untouched = Channel<Int>(1).apply { send(7) }
        launch { cancel(); FlowCollector<Int> { got += it }.emitAll(untouched) }.join()
        assertEquals(7, untouched.tryReceive().getOrNull())
    }

    @Test
    fun mapLatestKeepsOnlyTheLatestValuesResult() = runBlocking {
        assertEquals(listOf(20), flow { emit(1); emit(2) }.mapLatest { delay(100); it * 10 }.toList())
    }
}
