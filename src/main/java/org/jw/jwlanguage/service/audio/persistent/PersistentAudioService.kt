/*
 * Runs as a bound and started foreground service that passes each playback request and state query
 * to one AudioPlaybackDelegate. Clients bind, reach the service through the binder, register an
 * AudioServiceHandler to receive state messages, then call playOrStream, pause, resume or stop. On
 * each start command the delegate receives the silence asset and the service goes foreground; on
 * destroy the delegate is shut down and the notification cancelled.
 */
package org.jw.jwlanguage.service.audio.persistent

import android.app.Service
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.os.Binder
import android.os.IBinder
import android.util.Pair
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.service.audio.AudioPlaybackDelegate
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.util.NotificationUtil

/**
 * Foreground service that plays audio through an [AudioPlaybackDelegate].
 *
 */
class PersistentAudioService
/**
 * Instantiates persistent audio service
 */
    : Service() {

    /**
     * a [PersistentAudioServiceBinder] instance for activities binding
     */
    private val serviceBinder: IBinder

    /**
     * the silent audio asset file descriptor
     */
    private val silentAudioAssetFileDescriptor: AssetFileDescriptor by lazy {
        // Opened on first access, which in this class happens only in onStartCommand; openFd
        // throws if the asset is absent.
        assets.openFd("silence_08_mins.mp3")
    }

    /**
     * The audio playback delegate
     */
    private val audioPlaybackDelegate = AudioPlaybackDelegate()

    // Each service instance gets its own binder, so the binder's service property returns this
    // instance.
    init {
        this.serviceBinder = PersistentAudioServiceBinder()
    }

    override fun onBind(intent: Intent): IBinder? {
        return serviceBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Runs on every start command, including repeated startService calls and sticky restarts,
        // so the delegate may receive the descriptor more than once.
        audioPlaybackDelegate.onServiceStarted(silentAudioAssetFileDescriptor)

        // Uses 103 as the id of the ongoing notification, which onDestroy later cancels.
        startForeground(103,
                NotificationUtil.createNotificationForPersistentAudioService(this))

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent, which is why intent is nullable.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        // The delegate is shut down before the notification is cancelled and before
        // super.onDestroy runs.
        audioPlaybackDelegate.onServiceDestroyed()
        NotificationUtil.cancelNotificationForPersistentAudioService()

        super.onDestroy()
    }

    fun registerHandler(audioServiceHandler: AudioServiceHandler) {
        audioPlaybackDelegate.registerHandler(audioServiceHandler)
    }

    fun unregisterHandler(audioServiceHandler: AudioServiceHandler?) {
        audioPlaybackDelegate.unregisterHandler(audioServiceHandler)
    }

    fun getAudioServiceState(): AudioServiceState {
        return audioPlaybackDelegate.audioServiceState
    }

    fun getAudioServiceStatesForPrimaryAndTarget(audioFile: AudioFile): Pair<AudioServiceState, AudioServiceState> {
        return audioPlaybackDelegate.getAudioServiceStatesForPrimaryAndTarget(audioFile)
    }

    fun getDuration(): Int {
        return audioPlaybackDelegate.duration
    }

    fun playOrStream(audioFilePlaybackMetaData: AudioFilePlaybackMetaData) {
        audioPlaybackDelegate.playOrStream(audioFilePlaybackMetaData)
    }

    // Silence playback is given its handler with each call, apart from handlers added through
    // registerHandler.
    fun playSilence(silenceDuration: Long, audioServiceHandler: AudioServiceHandler) {
        audioPlaybackDelegate.playSilence(silenceDuration, audioServiceHandler)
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

    // Being an inner class, it holds the outer service; a client in the same process casts the
    // IBinder from onBind to this type to call the service directly.
    inner class PersistentAudioServiceBinder : Binder() {

        val service: PersistentAudioService
            get() = this@PersistentAudioService
    }
}
