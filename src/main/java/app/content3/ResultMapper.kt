/*
 * Wraps a flow collector and, for the kind chosen at construction, filters or maps each emitted
 * value before passing it on. Each kind casts the value to the type it expects, so a value of
 * another type fails with a cast error.
 */
package app.content3

import app.core.UiUrgency
import app.downloads.ContentState
import app.media.AudioSpeed
import app.util.OptionalValue
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

class ResultMapper(
    private val delegate: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    // Each kind selects the filter or mapping applied before forwarding to the delegate.
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Urgencies at ordinal 2 or higher become a bare Unit signal, and lower ones are
            // dropped; kinds 0, 1, 2, 4 and 9 share this rule.
            0 -> if ((value as UiUrgency).ordinal >= 2) {
                delegate.emit(Unit)
            }

            1 -> if ((value as UiUrgency).ordinal >= 2) {
                delegate.emit(Unit)
            }

            2 -> if ((value as UiUrgency).ordinal >= 2) {
                delegate.emit(Unit)
            }

            3 -> if ((value as ContentState).contentKey.isDocumentAvailable()) {
                delegate.emit(value)
            }

            4 -> if ((value as UiUrgency).ordinal >= 2) {
                delegate.emit(Unit)
            }

            5 -> if ((value as OptionalValue).present) {
                delegate.emit(value)
            }

            // Unwraps the optional; an absent value throws here, unlike kind 5, which drops it.
            6 -> delegate.emit((value as OptionalValue).value!!)
            7 -> {
                val dirtyKeys = value as ConcurrentHashMap<*, *>
                delegate.emit(Unit)
            }

            8 -> if ((value as ContentState).contentKey.isDocumentAvailable()) {
                delegate.emit(value)
            }

            9 -> if ((value as UiUrgency).ordinal >= 2) {
                delegate.emit(Unit)
            }

            10 -> if ((value as ContentState).contentKey.isDocumentAvailable()) {
                delegate.emit(value)
            }

            // Kinds 3, 8 and 10 pass states whose key has a document available; this kind checks
            // video availability instead.
            11 -> if ((value as ContentState).contentKey.isVideoAvailable()) {
                delegate.emit(value)
            }

            12 -> if (value as Boolean) {
                delegate.emit(value)
            }

            else -> delegate.emit((value as AudioSpeed).speedMultiplier)
        }
    }
}
