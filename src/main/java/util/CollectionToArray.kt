/*
 * Copies a collection's elements into an Object array. It takes the reported size first, then
 * iterates, and copes with an iterator that yields fewer or more elements than that size. The
 * one-argument form allocates its own array. The two-argument form fills the caller's array when
 * it is large enough.
 */
package util

object CollectionToArray {
    /**
     * One shared zero-length instance is returned for every empty result.
     */
    private val EMPTY: Array<Any?> = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            return EMPTY
        }
        // Sized to the reported count. The loop trims the array if fewer elements arrive and grows
        // it if more arrive.
        var r: Array<Any?> = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            r[i++] = iterator.next()
            if (i < r.size) {
                if (!iterator.hasNext()) {
                    // Fewer elements than reported. For example, size 5 with 3 yielded returns a
                    // 3-element copy.
                    return r.copyOf(i)
                }
            } else {
                if (!iterator.hasNext()) {
                    return r
                }
                // grow the array by approximately 50%, but not beyond the limit
                var cap: Int = (i * 3 + 1) ushr 1
                // cap is about 1.5 times i; for example, i=4 gives (13 ushr 1)=6. When that no
                // longer exceeds i, cap jumps to the fixed ceiling, and an array already at the
                // ceiling throws OutOfMemoryError.
                if (cap <= i) {
                    if (i >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    cap = 2147483645
                }
                r = r.copyOf(cap)
            }
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val r = array
        val size: Int = collection.size
        if (size == 0) {
            // An empty collection leaves the caller's array in place with null at index 0.
            if (r.isNotEmpty()) {
                r[0] = null
            }
            return r
        }
        val iterator: Iterator<*> = collection.iterator()
        if (!iterator.hasNext()) {
            if (r.isNotEmpty()) {
                r[0] = null
            }
            return r
        }
        var it: Array<Any?>? = r
        if (size <= r.size) {
            // use the provided array
        } else {
            // create new of the same type because array is too small and we don't
            // know the final size
            val ct: Class<*> = r.javaClass.componentType
            @Suppress("UNCHECKED_CAST")
            it = java.lang.reflect.Array.newInstance(ct, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            it!![i++] = iterator.next()
            if (i < it.size) {
                if (!iterator.hasNext()) {
                    // Only the caller's array gets a null after the last element. For example, 2
                    // elements in a 5-slot array set index 2 to null. A newly made array is
                    // trimmed instead.
                    if (it === r) {
                        // mark the end of the elements in the caller's array
                        r[i] = null
                        return r
                    }
                    return it.copyOf(i)
                }
            } else {
                if (!iterator.hasNext()) {
                    // When the count exactly fills the slots, the array is returned untrimmed,
                    // whether it is the caller's or a new one.
                    return it
                }
                // grow the array by approximately 50%, but not beyond the limit
                var cap: Int = (i * 3 + 1) ushr 1
                if (cap <= i) {
                    if (i >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    cap = 2147483645
                }
                // After growing, the result is a fresh copy rather than the caller's array.
                it = it.copyOf(cap)
            }
        }
    }
}
