/*
 * Cold flow whose collect behaviour is chosen by an integer case fixed at construction. Most cases
 * wrap the downstream collector in a ContentActionHandler tagged with a case-specific number and a
 * typed argument. Cases 3, 4 and 5 instead do error handling, value skipping and abortable
 * collection inline. The untyped arg is cast during collection, so a wrong type for the case fails
 * only then, with ClassCastException. The suppression lets this file reach the library-internal
 * catchImpl and AbortFlowException.owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.jvm.internal.Ref
import app.content.ContentActionHandler
import androidx.appcompat.app.AppCompatActivity
import app.core.ContentRepository as PreferencesRepository
import app.content.uninstall.ExtensionHolder
import app.content3.ContentRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import org.jw.jwlanguage.data.model.ContentKey

/**
 * Flow that collects [upstream] through the collector picked by [switchId].
 *
 * The runtime type of [arg] depends on that case.
 */
class SwitchableFlow(
    private val upstream: Flow<Any?>,
    private val arg: Any,
    private val switchId: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any switchId outside 0 to 7 falls to the else branch and then needs an ExtensionHolder
        // argument.
        when (switchId) {
            0 -> upstream.collect(ContentActionHandler(collector, 3, arg as LanguageViewModel))
            1 -> upstream.collect(ContentActionHandler(collector, 6, arg as PreferencesRepository))
            2 -> upstream.collect(ContentActionHandler(collector, 9, arg as AppCompatActivity))
            3 -> {
                // Collects upstream and hands a caught failure to the error handler.
                val caught = upstream.catchImpl(collector)
                // catchImpl returns an upstream failure instead of throwing it, and returns null
                // when upstream completes normally, so the handler runs only on failure.
                if (caught != null) (arg as suspend FlowCollector<Any?>.(Throwable) -> Unit)(collector, caught)
            }
            4 -> {
                val collectorDone = Ref.BooleanRef()
                // Values are skipped while the predicate returns true. The first value it rejects
                // is emitted, and after that every value passes unchecked. Example: the predicate
                // x<3 over 1,2,3,1 emits 3,1.
                upstream.collect { value -> if (collectorDone.element) collector.emit(value) else if (!(arg as suspend (Any?) -> Boolean)(value)) { collectorDone.element = true; collector.emit(value) } }
            }
            5 -> {
                val holder = ContentActionHandler(arg as suspend (Any?) -> Boolean, 11, collector)
                try {
                    upstream.collect(holder)
                } catch (abort: AbortFlowException) {
                    // Only an abort raised by this collector ends collection quietly.
                    if (abort.owner !== holder) throw abort
                }
            }
            6 -> upstream.collect(ContentActionHandler(collector, 15, arg as ContentRepository2))
            7 -> upstream.collect(ContentActionHandler(collector, 16, arg as ContentKey))
            else -> upstream.collect(ContentActionHandler(collector, 18, arg as ExtensionHolder))
        }
    }
}
