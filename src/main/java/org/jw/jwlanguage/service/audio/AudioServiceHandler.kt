package org.jw.jwlanguage.service.audio

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Handler on the main looper that turns audio service messages into
 * [AudioServiceEvent]s for an [AudioServiceListener].
 */
class AudioServiceHandler
/**
 * Instantiates audio service handler
 *
 * @param audioServiceListener audio service listener
 */
(audioServiceListener: AudioServiceListener) : Handler(Looper.getMainLooper()) {

    /**
     * audio service listener with [WeakReference]
     */
    private val audioServiceListenerWeakReference: WeakReference<AudioServiceListener>

    init {
        this.audioServiceListenerWeakReference = WeakReference(audioServiceListener)
    }

    /**
     * Reads the state (what), position (arg1), primary flag (arg2) and audio file (obj)
     * from the message and notifies the listener.
     *
     * @param msg message param
     */
    override fun handleMessage(msg: Message) {
        // msg.what must be an AudioServiceState ordinal. Any other value throws
        // ArrayIndexOutOfBoundsException.
        val audioServiceState = AudioServiceState.values()[msg.what]
        val currentPosition = msg.arg1
        // Only 1 means primary. Every other value means target.
        val primaryAudioFile = msg.arg2 == 1
        // A missing or non-AudioFile obj gives a null file rather than a cast failure.
        val audioFile = msg.obj as? AudioFile

        // Once the listener has been collected, the event is silently dropped.
        val audioServiceListener = audioServiceListenerWeakReference.get()
        audioServiceListener?.audioServiceStateChanged(AudioServiceEvent(audioFile, audioServiceState, primaryAudioFile, currentPosition))
    }
}
