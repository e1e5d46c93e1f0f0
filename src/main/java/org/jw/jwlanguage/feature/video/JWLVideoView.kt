package org.jw.jwlanguage.feature.video

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import p7.d_2

class JWLVideoView(context: Context, attrs: AttributeSet) : VideoView(context, attrs) {
	val pauseSignal = d_2<Unit>()
	val startSignal = d_2<Unit>()

	/**
	 * Each signal fires only after the superclass call returns.
	 */
	override fun pause() {
		super.pause()
		pauseSignal.e(Unit)
	}

	override fun start() {
		super.start()
		startSignal.e(Unit)
	}
}
