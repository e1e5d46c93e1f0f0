/*
 * A VideoView that emits Unit on a matching subject after each pause or start call has run, so
 * observers learn of playback changes made by any caller.
 */
package org.jw.jwlanguage.feature.video

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import io.reactivex.rxjava3.subjects.PublishSubject

class JWLVideoView(context: Context, attrs: AttributeSet) : VideoView(context, attrs) {
	val pauseSignal = PublishSubject.create<Unit>()
	val startSignal = PublishSubject.create<Unit>()

	override fun pause() {
		super.pause()
		pauseSignal.onNext(Unit)
	}

	override fun start() {
		super.start()
		startSignal.onNext(Unit)
	}
}
