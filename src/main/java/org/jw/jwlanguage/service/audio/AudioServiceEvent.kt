/*
 * Immutable snapshot of one playback update that a handler passes to listeners; toString shows the
 * file name taken from the primary or target local URL, as primaryAudioFile selects, and null when
 * audioFile is null.
 */
package org.jw.jwlanguage.service.audio

data class AudioServiceEvent(val audioFile: AudioFile?, val audioServiceState: AudioServiceState,
                             val primaryAudioFile: Boolean, val currentPosition: Int) {

    private val audioFileName: String? =
            if (primaryAudioFile) audioFile?.primaryAudioFileLocalUrl else audioFile?.targetAudioFileLocalUrl

    override fun toString(): String {
        return listOf(
                "audioServiceState=$audioServiceState",
                "audioFileName=$audioFileName",
                "primaryAudioFile=${if (primaryAudioFile) "Primary" else "Target"}",
                "currentPosition=$currentPosition"
        ).joinToString()
    }
}
