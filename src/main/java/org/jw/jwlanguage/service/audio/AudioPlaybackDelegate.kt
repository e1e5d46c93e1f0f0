/*
 * Plays one audio file at a time through a single MediaPlayer, either streamed from a remote URL
 * or read from local storage, or plays a bundled silent clip for a set duration, and reports each
 * state change to registered Android handlers. Callers enter through playOrStream, play or
 * playSilence. startPlayback chooses the source, setupMediaPlayer resets and prepares the player,
 * and each assignment to state posts notifyHandlers to the main thread. That posted callback also
 * starts, pauses or cancels the silence timer to match the new state. currentFile,
 * currentFileIsPrimaryAudio and silenceDuration together say what is playing and decide how
 * getProgress computes its percentage.
 */
package org.jw.jwlanguage.service.audio

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.util.Pair

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.jwlanguage.util.PauseableTimer

import timber.log.Timber

class AudioPlaybackDelegate {
    private var silentAudioAssetFileDescriptor: AssetFileDescriptor? = null
    private var currentFile: AudioFile? = null
    private var currentFileIsPrimaryAudio: Boolean = false
    private var silenceDuration = 0L
    private var audioFileTimer: PauseableTimer? = null
    private var audioSpeedLookup: AudioSpeedLookup? = null
    /**
     * Insertion-ordered set, so a handler registered twice is stored once and messages go out in
     * registration order.
     */
    private val handlers: LinkedHashSet<AudioServiceHandler> = linkedSetOf()

    /**
     * Replaced whenever the player is released, by onServiceDestroyed or by the recovery paths in
     * setupMediaPlayer. Always create it through newMediaPlayer so the completion listener is
     * attached.
     */
    private var mediaPlayer: MediaPlayer = newMediaPlayer()

    private fun newMediaPlayer(): MediaPlayer = MediaPlayer().apply {
        setOnCompletionListener {
            // While a silence timer is running, the timer stops playback instead
            if ((audioFileTimer?.remainingDuration ?: 0L) > 0L) return@setOnCompletionListener
            // Inside apply the player is the innermost receiver, so this resolves to
            // MediaPlayer.stop() rather than the delegate's stop().
            stop()
        }
    }

    /**
     * When true, setupMediaPlayer uses the download host plus the remote URL; when false, it uses
     * a local file path. Every startPlayback overwrites it.
     */
    private var stream: Boolean = true
    private var state: AudioServiceState = AudioServiceState.STOPPED
        /**
         * Equal states are skipped, so handlers get one message per real transition. The position
         * is read here, at assignment time, not when the posted notification runs.
         */
        private set(newAudioServiceState) {
            if(field == newAudioServiceState) return
            field = newAudioServiceState
            notifyHandlers(currentFile, newAudioServiceState, currentPosition, currentFileIsPrimaryAudio)
        }

    /**
     * playSilence returns without doing anything until this descriptor has been supplied.
     */
    fun onServiceStarted(silentAudioAssetFileDescriptor: AssetFileDescriptor) {
        this.silentAudioAssetFileDescriptor = silentAudioAssetFileDescriptor
    }

    /**
     * A fresh player is left in place, so later calls on this instance do not touch a released
     * player.
     */
    fun onServiceDestroyed() {
        stop()
        mediaPlayer.release()
        mediaPlayer = newMediaPlayer()
    }

    fun registerHandler(audioServiceHandler: AudioServiceHandler) {
        handlers.add(audioServiceHandler)
    }

    fun unregisterHandler(audioServiceHandler: AudioServiceHandler?) {
        if (audioServiceHandler == null) return
        handlers.remove(audioServiceHandler)
    }

    /**
     * Each message carries the state ordinal as what, the position in ms (or -1) as arg1, 1 for
     * primary or 0 for target as arg2, and the file as obj. Handlers therefore depend on the
     * AudioServiceState declaration order. The timer refresh also runs here on the main thread.
     */
    private fun notifyHandlers(audioFile: AudioFile?, audioServiceState: AudioServiceState, currentPosition: Int, isPrimaryAudioFile: Boolean) {
        AndroidSchedulers.mainThread().scheduleDirect {
            refreshAudioFileTimer()
            for (handler in handlers) {
                handler.sendMessage(
                        handler.obtainMessage(
                                audioServiceState.ordinal,
                                currentPosition, if (isPrimaryAudioFile) 1 else 0,
                                audioFile
                        )
                )
            }
        }
    }

    internal val audioServiceState: AudioServiceState
        get() = state

    fun isAudioServiceState(theAudioServiceState: AudioServiceState): Boolean {
        return audioServiceState == theAudioServiceState
    }

    fun isAudioServiceStatePlayingOrResumed(): Boolean {
        return state == AudioServiceState.PLAYING || state == AudioServiceState.RESUMED
    }

    fun isAudioServiceStateStopped(): Boolean {
        return audioServiceState == AudioServiceState.STOPPED
    }

    /**
     * Runs only from notifyHandlers. In playSilence the timer is posted to the main thread before
     * state becomes PLAYING, so the timer already exists when this starts it. pause() returns the
     * timer to keep, and it is stored back.
     */
    private fun refreshAudioFileTimer() {
        if (silenceDuration < 1L && currentFile == null) return
        val audioFileTimer = audioFileTimer ?: return

        when (audioServiceState) {
            AudioServiceState.PLAYING, AudioServiceState.RESUMED -> audioFileTimer.start()
            AudioServiceState.PAUSED -> this.audioFileTimer = audioFileTimer.pause()
            AudioServiceState.STOPPED, AudioServiceState.PLAY_FAILED -> audioFileTimer.cancel()
        }
    }

    /**
     * Matches on elementId, then compares the requested side's local URL with the local URL of the
     * side now playing. For example, if the primary side of element 7 is playing and the target
     * side of element 7 is asked for, the target and primary URLs are compared, and the result is
     * true only if they are equal.
     */
    private fun isCurrentFile(audioFile: AudioFile, primaryAudioFile: Boolean): Boolean {
        val current = currentFile ?: return false
        if (audioFile.elementId != current.elementId) return false

        val currentLocalUrl = if (currentFileIsPrimaryAudio) current.primaryAudioFileLocalUrl else current.targetAudioFileLocalUrl

        return (if (primaryAudioFile) audioFile.primaryAudioFileLocalUrl else audioFile.targetAudioFileLocalUrl) == currentLocalUrl
    }

    fun getAudioServiceState(audioFile: AudioFile, primaryAudioFile: Boolean): AudioServiceState {
        return if (isCurrentFile(audioFile, primaryAudioFile)) audioServiceState else AudioServiceState.STOPPED
    }

    /**
     * first is the primary side's state and second is the target side's; a side that is not
     * current reports STOPPED.
     */
    fun getAudioServiceStatesForPrimaryAndTarget(audioFile: AudioFile): Pair<AudioServiceState, AudioServiceState> {
        return Pair(
            if (isCurrentFile(audioFile, true)) audioServiceState else AudioServiceState.STOPPED,
            if (isCurrentFile(audioFile, false)) audioServiceState else AudioServiceState.STOPPED
        )
    }

    /**
     * Returns -1 when the player's current state does not allow reading the position.
     */
    private val currentPosition: Int
        get() {
            try {
                return mediaPlayer.currentPosition
            } catch (ignore: IllegalStateException) {
                return -1
            }
        }

    /**
     * Returns -1 whenever no file is set, including during silence, because playSilence clears
     * currentFile through stop().
     */
    val duration: Int
        get() {
            if (currentFile == null) return -1
            return mediaPlayer.duration
        }

    @Synchronized
    fun getProgress(): Int {
        // Silence uses elapsed time over total: 3000 ms with 1200 left gives
        // calculatePercentage(1800, 3000). Audio divides by 90% of the duration: position 4500 of
        // 10000 gives calculatePercentage(4500, 9000).
        if (audioServiceState == AudioServiceState.STOPPED || audioServiceState == AudioServiceState.PLAY_FAILED) return 0
        val progress: Int
        if (silenceDuration > 0L) {
            val audioDurationLeft = audioFileTimer?.remainingDuration ?: 0L
            progress = AppUtils.calculatePercentage((silenceDuration - audioDurationLeft).toInt(), silenceDuration.toInt())
        } else {
            progress = AppUtils.calculatePercentage(currentPosition, (duration * .9).toInt())
        }

        return progress
    }

    /**
     * Requires currentFile to be set. Returns false for a missing URL, a missing file or any
     * exception. Clearing silenceDuration makes getProgress use the audio branch.
     */
    private fun setupMediaPlayer(): Boolean {
        var dataSource: String? = null
        try {
            silenceDuration = 0
            if (stream) {
                val currentAudioFile = currentFile!!
                val remoteUrl = if (currentFileIsPrimaryAudio) currentAudioFile.primaryAudioFileRemoteUrl else currentAudioFile.targetAudioFileRemoteUrl
                if (remoteUrl.isNullOrBlank()) {
                    Timber.e(RuntimeException("No remoteUrl for: $currentFileIsPrimaryAudio"))
                    return false
                }
                dataSource = FileSystemUtil.downloadHost + remoteUrl
            } else {
                val currentAudioFile = currentFile!!
                val localUrl = if (currentFileIsPrimaryAudio) currentAudioFile.primaryAudioFileLocalUrl else currentAudioFile.targetAudioFileLocalUrl
                if (localUrl.isNullOrBlank()) {
                    Timber.e(RuntimeException("No localUrl for: $currentFileIsPrimaryAudio"))
                    return false
                }
                val file = AppUtils.getAudioFile(currentFile, currentFileIsPrimaryAudio)
                if (file == null) {
                    Timber.e(RuntimeException("No file on the file system for: $currentFile"))
                    return false
                }
                dataSource = file.absolutePath
            }

            if (dataSource.isNullOrBlank()) {
                return false
            }

            // A reset is needed before setDataSource is allowed. If the player is in an invalid
            // state, it is discarded and a new one is built.
            try {
                mediaPlayer.reset()
            } catch (ignore: IllegalStateException) {
                Timber.w("MediaPlayer.setDataSource() invoked from invalid state; attempting to recover...")
                mediaPlayer.release()
                mediaPlayer = newMediaPlayer()
            }

            try {
                mediaPlayer.setDataSource(dataSource)
            } catch (ignore: IllegalStateException) {
                Timber.w("MediaPlayer.setDataSource() invoked from invalid state; attempting to recover...")
                mediaPlayer.release()
                mediaPlayer = newMediaPlayer()
                mediaPlayer.setDataSource(dataSource)
            }

            // prepare() is synchronous, so for streams it blocks until enough remote data has
            // loaded.
            mediaPlayer.prepare()
            mediaPlayer.isLooping = false

            audioSpeedLookup?.let {
                if (AppUtils.isAudioSpeedEnabled()) {
                    mediaPlayer.playbackParams = PlaybackParams().setSpeed(it.speedValue)
                }
            }
        } catch (ex: Exception) {
            // Stream failures while offline are not logged.
            if (!stream || App.networkInfo.isConnected) Timber.e(ex, "Exception when attempting to ${if (stream) "stream" else "play"} audio for data source: '$dataSource'")
            return false
        }
        return true
    }


    fun playOrStream(audioFilePlaybackMetaData: AudioFilePlaybackMetaData) {
        // Streams only when the audio is not installed and the network is connected; otherwise it
        // plays the local copy.
        startPlayback(audioFilePlaybackMetaData.audioFile, audioFilePlaybackMetaData.primaryFile, audioFilePlaybackMetaData.audioServiceHandler, !audioFilePlaybackMetaData.isAudioInstalled && App.networkInfo.isConnected, audioFilePlaybackMetaData.audioSpeedLookup)
    }

    fun play(audioFile: AudioFile?, primaryFile: Boolean, audioServiceHandler: AudioServiceHandler, audioSpeedLookup: AudioSpeedLookup) {
        startPlayback(audioFile, primaryFile, audioServiceHandler, false, audioSpeedLookup)
    }

    /**
     * Acts as a toggle. The same file and side pauses if playing and resumes if paused, while
     * STOPPED or PLAY_FAILED falls through to a restart. A different file stops whatever is active
     * first.
     */
    private fun startPlayback(audioFile: AudioFile?, isPrimaryAudio: Boolean, audioServiceHandler: AudioServiceHandler?, stream: Boolean, audioSpeedLookup: AudioSpeedLookup?) {
        if (audioFile == null) return

        this.stream = stream
        this.audioSpeedLookup = audioSpeedLookup
        val audioFileRemoteUrl = if (isPrimaryAudio) {
            if (stream)
                audioFile.primaryAudioFileRemoteUrl
            else
                audioFile.primaryAudioFileLocalUrl
        } else {
            if (stream)
                audioFile.targetAudioFileRemoteUrl
            else
                audioFile.targetAudioFileLocalUrl
        }

        // Despite its name, this holds the local URL when not streaming. A blank value returns
        // early, but stream and audioSpeedLookup have already been overwritten.
        if (audioFileRemoteUrl.isNullOrBlank()) return

        if (currentFile != null && currentFile == audioFile && currentFileIsPrimaryAudio == isPrimaryAudio) {
            if (audioServiceState == AudioServiceState.PLAYING || audioServiceState == AudioServiceState.RESUMED) {
                pause()
                return
            } else if (audioServiceState == AudioServiceState.PAUSED) {
                resume()
                return
            }
        } else if (audioServiceState != AudioServiceState.STOPPED) stop()

        currentFile = audioFile
        currentFileIsPrimaryAudio = isPrimaryAudio
        if (setupMediaPlayer()) {
            // The handler is registered only when setup succeeds.
            audioServiceHandler?.let { registerHandler(it) }
            mediaPlayer.start()
            state = AudioServiceState.PLAYING
        } else {
            // PLAY_FAILED is set before stop(), so handlers receive the failure and then STOPPED.
            // Both messages still carry the file, because stop() sets the state before reset()
            // clears currentFile.
            state = AudioServiceState.PLAY_FAILED
            stop()
        }
    }

    fun playSilence(silenceDuration: Long, audioServiceHandler: AudioServiceHandler) {
        try {
            // Clears any current file. A duration of zero or less leaves the delegate STOPPED.
            stop()

            val fd = silentAudioAssetFileDescriptor ?: return
            this.silenceDuration = silenceDuration
            if (silenceDuration > 0L) {

                try {
                    mediaPlayer.reset()
                } catch (ignore: IllegalStateException) {
                }

                mediaPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                mediaPlayer.prepare()
                mediaPlayer.isLooping = false

                // The timer must be built on the main thread before the PLAYING notification is
                // posted, so refreshAudioFileTimer finds it.
                AndroidSchedulers.mainThread().scheduleDirect {
                    audioFileTimer = PauseableTimer(silenceDuration, 100L, object : PauseableTimer.TimerListener {
                        override fun onTick(remainingDuration: Long) {}

                        override fun onFinish() {
                            stop()
                        }
                    })
                }
                registerHandler(audioServiceHandler)
                mediaPlayer.start()

                state = AudioServiceState.PLAYING
            }
        } catch (e: Exception) {
            Timber.e(e)
            stop()
        }
    }

    /**
     * Does nothing unless playing or resumed.
     */
    fun pause() {
        if (audioServiceState == AudioServiceState.PLAYING || audioServiceState == AudioServiceState.RESUMED) {
            mediaPlayer.pause()
            state = AudioServiceState.PAUSED
        }
    }

    fun resume() {
        if (audioServiceState == AudioServiceState.PAUSED) {
            mediaPlayer.start()
            state = AudioServiceState.RESUMED
        }
    }

    /**
     * MediaPlayer.stop() is called only while playing or looping, and an invalid-state error is
     * ignored. STOPPED is always set before reset().
     */
    fun stop() {
        try {
            if (mediaPlayer.isLooping || mediaPlayer.isPlaying)
                mediaPlayer.stop()
        } catch (ignore: IllegalStateException) {
        }

        state = AudioServiceState.STOPPED
        reset()
    }

    /**
     * silenceDuration is left unchanged here, but getProgress returns 0 while stopped and
     * setupMediaPlayer clears it.
     */
    private fun reset() {
        try {
            mediaPlayer.reset()
        } catch (ignore: IllegalStateException) {
        }
        audioFileTimer?.cancel()
        audioFileTimer = null
        currentFile = null
    }
}
