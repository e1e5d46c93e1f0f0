/*
 * Wraps a possibly null value and records whether it exists when constructed; create hands back
 * the single shared none for every null input.
 */
package org.jw.mobile.android.core

// A Kotlin specific class
class JwOptional<out T> private constructor(val element: T? = null) {
    val hasElement: Boolean
    companion object {
        val none: JwOptional<Nothing> = JwOptional()
        @Suppress("UNCHECKED_CAST")
        fun <T> create(element: T?): JwOptional<T> {
            if(element != null) {
                return JwOptional(element)
            } else {
                // The cast is unchecked, but none holds no element, so one instance can stand for
                // any T.
                return none as JwOptional<T>
            }
        }
    }

    init {
        hasElement = element != null
    }
}
