package app.core

import app.logging.Logger

class MemoryTrimPublisher(private val host: AppStateHolder) {

    /**
     * The level is logged before emit, so the log line appears even while emit suspends.
     */
    suspend operator fun invoke(value: UiUrgency) {
        Logger.shared.log("Publishing memory trim level: $value")
        this.host.trimLevels.emit(value)
    }
}
