/*
 * Lets an RxJava filter pass only playback events whose isConsumed flag is still false, so events
 * that were already consumed are dropped.
 */
package org.jw.jwlanguage.activity.challenge

import io.reactivex.rxjava3.functions.Predicate

import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.mobile.android.core.model.ConsumableUiEvent

internal object UnconsumedEventPredicate : Predicate<ConsumableUiEvent<AudioFilePlaybackMetaData>> {
    override fun test(event: ConsumableUiEvent<AudioFilePlaybackMetaData>): Boolean {
        return !event.isConsumed
    }
}
