/*
 * Wraps a possibly null value as an object, with every absent value sharing the single None
 * instance.
 */
package org.jw.mobile.android.core

class Optional<T : Any> private constructor(val element: T? = null) {
    val hasElement: Boolean = this.element != null

    companion object {
        val None = Optional<Any>()

        fun <T : Any> create(element: T?): Optional<T> {
            // The unchecked cast holds because None never holds an element.
            return if (element != null) Optional(element) else None as Optional<T>
        }
    }
}
