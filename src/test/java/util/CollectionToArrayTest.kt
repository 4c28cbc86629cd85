package util

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionToArrayTest {
    /** A collection whose iterator yields [items] while it reports [size]. */
    private fun sized(size: Int, vararg items: Any?) = object : AbstractCollection<Any?>() {
        override val size = size
        override fun iterator() = items.iterator()
    }

    @Test
    fun toArraySizesTheResultByWhatTheIteratorYields() {
        assertArrayEquals(arrayOf<Any?>(1, 2), CollectionToArray.toArray(listOf(1, 2)))
        assertSame(CollectionToArray.toArray(emptyList<Any>()), CollectionToArray.toArray(sized(2)))
        assertArrayEquals(arrayOf<Any?>(1), CollectionToArray.toArray(sized(3, 1)))
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), CollectionToArray.toArray(sized(1, 1, 2, 3)))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun toArrayFillsABigEnoughCallerArrayElseMakesOneOfItsType() {
        val into = arrayOf<Any?>("x", "x", "x", "x")
        assertSame(into, CollectionToArray.toArray(listOf(1, 2), into))
        assertArrayEquals(arrayOf<Any?>(1, 2, null, "x"), into)
        val grown = CollectionToArray.toArray(listOf("a", "b"), arrayOfNulls<String>(1) as Array<Any?>)
        assertEquals(String::class.java, grown.javaClass.componentType)
        assertArrayEquals(arrayOf<Any?>("a", "b"), grown)
        val empty = arrayOf<Any?>("x")
        CollectionToArray.toArray(emptyList<Any>(), empty)
        assertNull(empty[0])
    }
}
