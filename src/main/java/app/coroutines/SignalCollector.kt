package app.coroutines

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a flow of signals by running [block] once for each value, which it does not read
 * (CollectingLambda's collector; lambda 12 of the merged app.settings.events.SettingsEventHandler).
 * [block]'s suspension is the collector's, so the next value waits for it.
 */
class SignalCollector(private val block: suspend () -> Unit) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        block()
    }
}
