package org.jw.jwlanguage.service.audio

/**
 * Audio service listener.
 */
interface AudioServiceListener {

    /**
     * Gets triggered when audio service with state changes
     *
     * @param audioServiceEvent audio service event
     */
    fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent)
}
