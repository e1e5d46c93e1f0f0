/*
 * Wraps the platform video view so each call to pause() or start() also emits an event, offered to
 * callers as read-only streams. The subjects replay nothing, so subscribers only see calls made
 * after they subscribe. onViewDestroy completes both streams, which ends every subscription.
 */
package org.jw.jwlanguage.activity.video

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class JWLVideoView : VideoView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    /**
     * Fired after the superclass call, so a subscriber sees the view already paused or started.
     * Playback started directly on the MediaPlayer bypasses these overrides and emits nothing.
     */
    private val videoPausedSubject = PublishSubject.create<Unit>()
    private val videoStartedSubject = PublishSubject.create<Unit>()

    fun onVideoPaused(): Observable<Unit> = videoPausedSubject.hide()
    fun onVideoStarted(): Observable<Unit> = videoStartedSubject.hide()

    override fun pause() {
        super.pause()
        videoPausedSubject.onNext(Unit)
    }

    override fun start() {
        super.start()
        videoStartedSubject.onNext(Unit)
    }

    /**
     * Meant to run once at teardown, since events pushed after completion are dropped.
     */
    internal fun onViewDestroy() {
        videoPausedSubject.onComplete()
        videoStartedSubject.onComplete()
    }
}
