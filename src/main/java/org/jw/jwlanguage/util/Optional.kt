/*
 * Wraps a value that may be null: create returns Some for a non-null element and None for null.
 */
package org.jw.jwlanguage.util

sealed class Optional<out T> {
    class Some<T: Any>(val element: T) : Optional<T>()
    object None : Optional<Nothing>()

    companion object {
        fun <T: Any> create(element: T?): Optional<T> {
            return element?.let { Some(it) } ?: None
        }
    }
}
