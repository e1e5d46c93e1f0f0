/*
 * Playback states, each with a color resource; the handler decodes message what as an ordinal, so
 * constant order matters.
 */
package org.jw.jwlanguage.service.audio

import org.jw.jwlanguage.R

/**
 * Audio service state.
 */
enum class AudioServiceState constructor(val colorID: Int) {
    PLAYING(R.color.green_accent),

    PAUSED(R.color.green_accent_dark),

    RESUMED(R.color.green_accent),

    PLAY_FAILED(R.color.white),

    STOPPED(R.color.white)
}
