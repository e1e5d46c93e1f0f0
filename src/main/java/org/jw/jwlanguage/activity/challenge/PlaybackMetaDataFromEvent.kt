/*
 * Maps a consumable playback event to its metadata by consuming it, for use as an RxJava map
 * function.
 */
package org.jw.jwlanguage.activity.challenge

import io.reactivex.rxjava3.functions.Function

import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.mobile.android.core.model.ConsumableUiEvent

internal object PlaybackMetaDataFromEvent : Function<ConsumableUiEvent<AudioFilePlaybackMetaData>, AudioFilePlaybackMetaData> {
    override fun apply(event: ConsumableUiEvent<AudioFilePlaybackMetaData>): AudioFilePlaybackMetaData {
        // A null result from consume throws here.
        return event.consume()!!
    }
}
