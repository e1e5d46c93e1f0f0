/*
 * Android Service that owns one AudioPlaybackDelegate, so playback is not tied to any single
 * screen. Bound clients receive the service through AudioServiceBinder and call its forwarding
 * methods directly. A start command puts the service in the foreground with a notification and
 * asks the system to recreate it after it is killed. Destroying the service releases the
 * delegate's player.
 */
package org.jw.jwlanguage.service.audio

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import org.jw.jwlanguage.util.NotificationUtil

class AudioService : Service() {
    private val serviceBinder: IBinder = AudioServiceBinder()
    private val audioPlaybackDelegate: AudioPlaybackDelegate = AudioPlaybackDelegate()

    override fun onBind(intent: Intent): IBinder {
        return serviceBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Goes to the foreground on every start command. START_STICKY asks the system to restart
        // the service if it is killed.
        startForeground(104, NotificationUtil.createGenericNotificationForForegroundService(this))
        return Service.START_STICKY
    }

    override fun onDestroy() {
        audioPlaybackDelegate.onServiceDestroyed()
        super.onDestroy()
    }

    fun registerHandler(audioServiceHandler: AudioServiceHandler) {
        audioPlaybackDelegate.registerHandler(audioServiceHandler)
    }

    fun unregisterHandler(audioServiceHandler: AudioServiceHandler?) {
        audioPlaybackDelegate.unregisterHandler(audioServiceHandler)
    }

    fun isAudioServiceState(theAudioServiceState: AudioServiceState): Boolean {
        return audioPlaybackDelegate.isAudioServiceState(theAudioServiceState)
    }

    fun isAudioServiceStatePlayingOrResumed(): Boolean {
        return audioPlaybackDelegate.isAudioServiceStatePlayingOrResumed()
    }

    fun isAudioServiceStateStopped(): Boolean {
        return audioPlaybackDelegate.isAudioServiceStateStopped()
    }

    fun getAudioServiceState(audioFile: AudioFile, primaryAudioFile: Boolean): AudioServiceState {
        return audioPlaybackDelegate.getAudioServiceState(audioFile, primaryAudioFile)
    }
    /**
     * Returns the delegate's state whichever file is loaded, unlike the overload that checks a
     * specific file and side.
     */
    fun getAudioServiceState(): AudioServiceState = audioPlaybackDelegate.audioServiceState

    fun playOrStream(audioFilePlaybackMetaData: AudioFilePlaybackMetaData) {
        audioPlaybackDelegate.playOrStream(audioFilePlaybackMetaData)
    }

    fun pause() {
        audioPlaybackDelegate.pause()
    }

    fun resume() {
        audioPlaybackDelegate.resume()
    }

    fun stop() {
        audioPlaybackDelegate.stop()
    }

    /**
     * Returns the outer service instance, so clients in the same process call its methods without
     * IPC.
     */
    inner class AudioServiceBinder : Binder() {
        val service: AudioService
            get() = this@AudioService
    }

    companion object {
        /**
         * Explicit intent for starting or binding this service.
         */
        fun createIntent(packageContext: Context): Intent {
            return Intent(packageContext, AudioService::class.java)
        }
    }
}
