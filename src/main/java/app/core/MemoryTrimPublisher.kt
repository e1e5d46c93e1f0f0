/*
 * Logs each urgency value it is called with, then emits it to the host's state flow.
 */
package app.core

import timber.log.Timber

class MemoryTrimPublisher(private val host: AppStateHolder) : suspend (UiUrgency) -> Unit {

    override suspend fun invoke(value: UiUrgency) {
        Timber.d("Publishing memory trim level: $value")
        this.host.stateFlow.emit(value)
    }
}
