/*
 * Bundles the playback states and availability flags for an element's primary and target audio,
 * and derives from the flags whether each side can play.
 */
package org.jw.jwlanguage.activity.galdara

import org.jw.jwlanguage.service.audio.AudioServiceState

/**
 * Holds the audio-related state of an audio lesson element.
 */
data class GaldaRaElementAudioState(
    val primaryAudioServiceState: AudioServiceState = AudioServiceState.STOPPED,
    val targetAudioServiceState: AudioServiceState = AudioServiceState.STOPPED,
    val primaryAudioInstalled: Boolean = false,
    val targetAudioInstalled: Boolean = false,
    val hasStealthyInternet: Boolean = false
){

    /**
     * Computed once at construction, so copy() recomputes it from the new flags.
     */
    val canPlayPrimaryAudio = primaryAudioInstalled || hasStealthyInternet
    val canPlayTargetAudio = targetAudioInstalled || hasStealthyInternet
}
