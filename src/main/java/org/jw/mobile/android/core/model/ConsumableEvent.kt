package org.jw.mobile.android.core.model

/**
 *
 * A utility class to handle an Event that contains some content that should only be consumed once
 * by its user
 *
 */
class ConsumableEvent<T>(private val eventContent: T) {
    var isConsumed = false
        private set

    /**
     * Only the first call yields the content; later calls return null. peek never consumes it.
     */
    fun consume(): T? = if(isConsumed) {
        null
    } else {
        isConsumed = true
        eventContent
    }

    fun peek(): T = eventContent
}
