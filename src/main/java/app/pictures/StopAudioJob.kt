/*
 * Stops the owner's audio player, then passes a Unit Event to finishEvent.
 */
package app.pictures

import app.events.Event

class StopAudioJob(private val owner: ElementsViewModel) {
    suspend fun run() {
        owner.audioPlayer.stop()
        owner.finishEvent.i(Event(Unit))
    }
}
