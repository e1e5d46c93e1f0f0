package org.jw.jwlanguage.activity.galdara

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentLinkedQueue
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.service.audio.AudioServiceEvent
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceListener
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.service.audio.persistent.PersistentAudioService

/**
 * manage audio playback of an audio-file per ZentaBexItem which is part of an ZentaBex
 * @param persistentAudioService object used to control audio playback
 */
class GaldaRaPlayback(val persistentAudioService: PersistentAudioService) : AudioServiceListener {
    internal enum class PlaybackControl {
        Play,
        Pause
    }

    private enum class BehaviorState {
        Idle, PlayingAudio
    }

    /**
     * Current Audio File to play
     */
    private var audioFile: AudioFile? = null
    private lateinit var audioServiceHandler: AudioServiceHandler

    private var currentZentaBexItem: ZentaBexItem? = null
    /**
     * The last known audio-file duration serves as the
     * duration of silence to add after playing the last known audio
     * file.
     */
    private var lastAudioFileDuration: Int = 0

    private var behaviorState = BehaviorState.Idle
    /**
     * Maintains state of currently playing audio (or pause)
     * and simultaneously send updates to inform observers about what happened.
     */
    private val audioServiceStateSubject: BehaviorSubject<AudioServiceState> = BehaviorSubject.createDefault(AudioServiceState.STOPPED)

    private val playbackControlSubject: BehaviorSubject<PlaybackControl> = BehaviorSubject.createDefault(PlaybackControl.Play)

    /**
     * Audio sequencing logic to play audio-sequence ordered collection of audio-file and pause items.
     * Based on observing onAudioServiceStateChanged AudioServiceState changes,
     * when we return to the AudioServiceState.STOPPED state
     * then play the next item in the sequence.
     * The objects are cleared as they are played.
     */
    private val zentaBexItemQueue = ConcurrentLinkedQueue<ZentaBexItem>()
    private val disposables = CompositeDisposable()

    /**
     * The handler is created later on the main thread. Until that runs, the lateinit
     * audioServiceHandler throws if playNextItem or onDestroy reads it.
     */
    init {
        AndroidSchedulers.mainThread().scheduleDirect {
            audioServiceHandler = AudioServiceHandler(this)
            persistentAudioService.registerHandler(audioServiceHandler)
        }

        /*
         * Audio sequencing logic to play audio-sequence ordered collection of audio-file items.
         * Based on observing onAudioServiceStateChanged AudioServiceState changes,
         * when we return to the AudioServiceState.STOPPED state
         * then play the next item in the sequence.
         * Mark GaldaRaListener.onZentaBexCompleted when we run out of audio-files to process
         * The objects are cleared as they are played.
         */
        disposables.add(audioServiceStateSubject
            .skip(1)
            .distinctUntilChanged()
            .filter { it == AudioServiceState.STOPPED }
            // The view model runs its playback commands on Schedulers.single() as well, so the
            // queue and state fields are used from that one thread.
            .observeOn(Schedulers.single())
            .subscribe {
                // skip(1) drops the initial STOPPED default, and distinctUntilChanged advances
                // only once per return to STOPPED. Checking PlayingAudio keeps the stop() in
                // enableDisableAutoPlay(false) from starting the next item.
                if (behaviorState == BehaviorState.PlayingAudio) playNextItem()
            })
    }

    /**
     * The handler is unregistered first, so no more state events reach the completed subjects.
     */
    internal fun onDestroy() {
        persistentAudioService.unregisterHandler(audioServiceHandler)
        audioServiceStateSubject.onComplete()
        playbackControlSubject.onComplete()

        disposables.dispose()
    }

    /**
     * New subscribers get the latest state at once, and repeated identical states are suppressed.
     */
    internal fun onAudioStateChanged(): Observable<AudioServiceState> {
        return audioServiceStateSubject
            .hide()
            .distinctUntilChanged()
    }

    internal fun onPlaybackControlChanged(): Observable<PlaybackControl> {
        return playbackControlSubject
            .hide()
            .distinctUntilChanged()
    }

    /**
     * The control published is the one to offer the user: Pause while auto-play runs, Play when
     * idle.
     */
    internal fun enableDisableAutoPlay(enableAutoPlay: Boolean) {
        if (enableAutoPlay) {
            behaviorState = BehaviorState.PlayingAudio
            playbackControlSubject.onNext(PlaybackControl.Pause)
        } else {
            behaviorState = BehaviorState.Idle
            persistentAudioService.stop()
            playbackControlSubject.onNext(PlaybackControl.Play)
        }
    }

    /**
     * Receive updates from PersistentAudioService to keep track of audio state,
     * so that audio playback can seamlessly transition to the next item in the
     * active audio sequence.
     * @param audioServiceEvent object that encapsulates data about an audio changed event.
     */
    override fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent) {
        // simply communicate the audio state to downstream consumers
        audioServiceStateSubject.onNext(audioServiceEvent.audioServiceState)
    }

    internal fun resetZentaBexToFirstItem(audioFile: AudioFile, zentaBexItems: List<ZentaBexItem>) {
        this.audioFile = audioFile
        // Zeroed so a pause at the start of a new sequence gets no silence from the previous
        // sequence.
        lastAudioFileDuration = 0

        zentaBexItemQueue.clear()

        // apply filter if someone is offline then do not play audio files not installed on device
        val isConnected = App.networkInfo.isConnected
        val isPrimaryLanguageInstalled = audioFile.isAudioInstalled(true)
        val isTargetLanguageInstalled = audioFile.isAudioInstalled(false)
        // Offline with a language missing: drop items of the missing language, plus any pause
        // items that directly follow a dropped item. For example, [primary, pause, target, pause]
        // with target missing becomes [primary, pause].
        if (!isConnected && (!isPrimaryLanguageInstalled || !isTargetLanguageInstalled)) {
            var detectedMissingAudioFile = false
            for (zentaBexItem in zentaBexItems) {
                val isMissingAudio = (zentaBexItem.isPrimaryLanguage && !isPrimaryLanguageInstalled) || (zentaBexItem.isTargetLanguage && !isTargetLanguageInstalled)
                if (isMissingAudio) {
                    detectedMissingAudioFile = true
                    continue
                } else if (detectedMissingAudioFile && zentaBexItem.isPause) {
                    continue
                }

                // add item
                detectedMissingAudioFile = false
                zentaBexItemQueue.add(zentaBexItem)
            }
        } else {
            zentaBexItemQueue.addAll(zentaBexItems)
        }
    }

    internal fun reset() {
        // Stops audio and goes idle before the queue is cleared, so the STOPPED event cannot start
        // another item.
        enableDisableAutoPlay(false)

        audioFile = null
        lastAudioFileDuration = 0
        zentaBexItemQueue.clear()
    }

    internal fun playOrPause() {
        if (canHonorRequestToPause(persistentAudioService.getAudioServiceState())) {
            pause()
        } else {
            play()
        }
    }

    internal fun play() {
        val currentAudioServiceState = persistentAudioService.getAudioServiceState()
        // Requests are ignored unless the service is PAUSED, STOPPED or PLAY_FAILED.
        if (!canHonorRequestToPlay(currentAudioServiceState)) return

        enableDisableAutoPlay(true)

        // Resuming from PAUSED continues the current item instead of taking the next one from the
        // queue.
        if (currentAudioServiceState == AudioServiceState.PAUSED) {
            persistentAudioService.resume()
        } else {
            playNextItem()
        }
    }

    internal fun pause() {
        // Pausing applies only while the service is PLAYING or RESUMED. Otherwise the call does
        // nothing.
        if (!canHonorRequestToPause(persistentAudioService.getAudioServiceState())) return

        persistentAudioService.pause()

        playbackControlSubject.onNext(PlaybackControl.Play)
    }

    private fun canHonorRequestToPlay(audioServiceState: AudioServiceState): Boolean {
        return (audioServiceState === AudioServiceState.PAUSED
                || audioServiceState === AudioServiceState.STOPPED
                || audioServiceState === AudioServiceState.PLAY_FAILED)
    }

    private fun canHonorRequestToPause(audioServiceState: AudioServiceState): Boolean {
        return (audioServiceState === AudioServiceState.PLAYING
                || audioServiceState === AudioServiceState.RESUMED)
    }

    private fun getNextZentaBexItem(): ZentaBexItem? {
        return zentaBexItemQueue.poll()
    }

    private fun playNextItem() {
        // After reset there is no audio file, so nothing plays and the queue is not polled.
        val nonNullAudioFile = audioFile ?: return

        val previousZentaBexItem = currentZentaBexItem
        currentZentaBexItem = getNextZentaBexItem()

        val nextZentaBexItem = currentZentaBexItem
        // An empty queue reports completion and leaves currentZentaBexItem null, so the next
        // change reports no previous item.
        if (nextZentaBexItem == null) {
            MessageMediatorFactory.forGaldaRaListeners()
                .forwardMessage()
                .onZentaBexCompleted()
            return
        }
        MessageMediatorFactory.forGaldaRaListeners()
            .forwardMessage()
            .onAudioPlaybackChanging(previousZentaBexItem, nextZentaBexItem)

        // play or pause
        if (nextZentaBexItem.isPause) {
            // A pause reuses the silence length from the last audio file, which is 0 if no file
            // has played since the last reset.
            persistentAudioService.playSilence(lastAudioFileDuration.toLong(), audioServiceHandler)
        } else {
            // prepare the next audio file for playback
            var speed: AudioSpeedLookup? = when {
                // Primary-language audio always uses full speed. Other items use their own speed,
                // or the default speed when none is found.
                nextZentaBexItem.isPrimaryLanguage ->
                    RepositoryFactory.lookupRepository
                        .allAudioSpeedsByNaturalKey[AudioSpeed.FULL.naturalKey]
                else -> nextZentaBexItem.audioSpeedLookup
            }
            if (speed == null) {
                speed = RepositoryFactory.lookupRepository.defaultAudioSpeed
            }
            val playbackMetaData = AudioFilePlaybackMetaData.createForGaldaRa(
                nonNullAudioFile,
                nextZentaBexItem.isPrimaryLanguage,
                speed,
                audioServiceHandler
            )
            if (playbackMetaData.canPlayOrStreamAudio()) {
                persistentAudioService.playOrStream(playbackMetaData)

                // track metrics on an io thread
                Schedulers.io().scheduleDirect(Runnable {
                    DataManagerFactory.metricsManager
                        .elementAccessed(playbackMetaData.audioFile.elementId)
                })
            }
            // Silence after an audio file is 1.2 times the duration the service reports, never
            // less than 4000, read right after starting playback: 5000 gives 6000, 2000 gives
            // 4000.
            lastAudioFileDuration =
                (1.2f * persistentAudioService.getDuration().toFloat()).coerceAtLeast(4000f).toInt()
        }
    }
}
