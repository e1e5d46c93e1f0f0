/*
 * Hands event content out once through consume, while peek can read it any number of times.
 */
package org.jw.mobile.android.core.model

open class ConsumableUiEvent<T> (private val eventContent: T) {
    var isConsumed: Boolean = false
        private set

    fun consume(): T? =
        if (isConsumed) {
            null
        } else {
            isConsumed = true
            eventContent
        }

    fun peek(): T = eventContent
}
