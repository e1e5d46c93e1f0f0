/*
 * Copies a collection's elements into arrays and uses size only as the starting length. Elements
 * are read from the iterator until it runs out, so a collection whose count differs from its size
 * still yields exactly the elements seen. The array grows by about half when more elements arrive,
 * and is trimmed or null-marked when fewer do.
 */
package app.reflect

/** Helpers for copying the elements of a collection into an array. */
object CollectionArrays {

    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // Empty input, whether judged by size or by the iterator, returns the shared EMPTY_ARRAY
        // rather than a new array.
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var result: Array<Any?> = arrayOfNulls(size)
        var capacity = 0
        do {
            result[capacity++] = iterator.next()
            if (capacity >= result.size) {
                if (!iterator.hasNext()) return result
                // The collection yielded more than its size reported: grow by about half.
                val newCapacity = (capacity * 3 + 1) ushr 1
                // Because ushr keeps the step unsigned, 10 grows to 15. Past about 1.43 billion
                // the product wraps, newCapacity falls below capacity, and the array jumps to
                // Int.MAX_VALUE - 2.
                if (newCapacity <= capacity) {
                    if (capacity >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(Int.MAX_VALUE - 2)
                } else {
                    result = result.copyOf(newCapacity)
                }
            } else if (!iterator.hasNext()) {
                // For example, a size of 5 with only 3 elements yielded gives a 3-element copy.
                return result.copyOf(capacity)
            }
        } while (true)
    }

    fun <T> toTypedArray(collection: Collection<*>, array: Array<T?>): Array<T?> {
        val size = collection.size
        if (size == 0) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        // When size fits, the caller's array is filled in place; otherwise a new array of the same
        // runtime component type is made.
        var result = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
        }
        var capacity = 0
        do {
            result[capacity++] = iterator.next() as T
            if (capacity >= result.size) {
                if (!iterator.hasNext()) return result
                // The collection yielded more than its size reported: grow by about half.
                val newCapacity = (capacity * 3 + 1) ushr 1
                if (newCapacity <= capacity) {
                    if (capacity >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(Int.MAX_VALUE - 2)
                } else {
                    result = result.copyOf(newCapacity)
                }
            } else if (!iterator.hasNext()) {
                val r: Array<T?> = result
                // Only the caller's own array is returned untrimmed, with a null after the last
                // element; an array made here is cut to capacity.
                if (r === array) {
                    array[capacity] = null
                    return array
                }
                return r.copyOf(capacity)
            }
        } while (true)
    }
}
