/*
 * Plays a prepared queue of items in sequence against one audio file. Each item plays either the
 * file, in the primary or the other language, or silence as long as the last played clip. When the
 * audio service reports STOPPED while a file is set, the next item starts. When the queue runs
 * out, GaldaRaMessageMediator listeners are told. prepare() sets up a sequence,
 * onPlayButtonClicked() starts, pauses or resumes it, and reset() ends it. The class also tracks
 * which icon the play button should show.
 */
package org.jw.jwlanguage.util;

import android.widget.ProgressBar;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.service.audio.AudioFile;
import org.jw.jwlanguage.service.audio.AudioProgressObserver;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;

public class GaldaRaPlayback implements AudioServiceListener {
    public static GaldaRaPlayback getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Passed along with every play call, so stop events for each item come back to
     * audioServiceStateChanged.
     */
    private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);

    private ProgressBar progressBar;
    private AudioFile audioFile;
    private AudioState audioState = AudioState.STOPPED;

    private AudioProgressObserver audioProgressObserver;

    private PlayButtonState playButtonState = PlayButtonState.PLAY;

    private Queue<ZentaBexItem> zentaBexItemQueue = new ConcurrentLinkedQueue<ZentaBexItem>();
    private int lastAudioFileDuration;

    /**
     * Registers only if the service exists when the singleton is first created. Later playback
     * still passes the handler with each play call.
     */
    private GaldaRaPlayback() {
        if (App.getAudioService() != null) {
            App.getAudioService().registerHandler(audioServiceHandler);
        }
    }

    /**
     * Forwarded to the current observer, so a replaced view keeps showing the progress of the clip
     * already playing.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        if (audioProgressObserver != null) {
            audioProgressObserver.setProgressBar(progressBar);
        }
    }

    @Override
    public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
        // The button offers PAUSE while audio is playing or resumed, and PLAY in every other
        // state.
        switch (audioServiceEvent.getAudioServiceState()) {
            case PLAYING:
            case RESUMED:
                playButtonState = PlayButtonState.PAUSE;
                break;
            case STOPPED:
            case PAUSED:
            default:
                playButtonState = PlayButtonState.PLAY;
                break;
        }

        // This drives the sequence: each STOPPED event while a file is set stops the old observer
        // and advances to the next item.
        if (isActive() && audioServiceEvent.getAudioServiceState() == AudioServiceState.STOPPED) {
            resetAudioObserver();
            playNextItem();
        }
    }


    public boolean isPrepared() {
        // Becomes false once the last item has been polled, even though isActive() stays true.
        return audioFile != null && !zentaBexItemQueue.isEmpty();
    }

    public void prepare(AudioFile audioFile, List<ZentaBexItem> zentaBexItems) {
        this.audioFile = audioFile;

        // Reset so that a pause at the start of a new sequence plays 0 of silence, not the length
        // of the previous sequence's last clip.
        lastAudioFileDuration = 0;
        zentaBexItemQueue.clear();
        zentaBexItemQueue.addAll(zentaBexItems);
    }

    public void reset() {
        resetAudioObserver();

        // Cleared before stopAudio, so the STOPPED event that follows sees isActive() false and
        // does not start another item.
        audioFile = null;

        lastAudioFileDuration = 0;
        zentaBexItemQueue.clear();


        App.stopAudio();
    }

    private void resetAudioObserver() {
        if (audioProgressObserver != null) {
            audioProgressObserver.stop();
            audioProgressObserver = null;
        }
    }

    public boolean isActive() {
        return audioFile != null;
    }

    public PlayButtonState getPlayButtonState() {
        return playButtonState;
    }

    public boolean onPlayButtonClicked() {
        boolean playNextItem = false;
        AudioServiceState audioServiceState = AudioServiceState.STOPPED;
        if (App.getAudioService() != null) {
            audioServiceState = App.getAudioService().getAudioServiceState();
        }

        // From STOPPED or PAUSED, automatic play is turned on and the audio resumes or the next
        // item starts, returning true. From PLAYING or RESUMED, the audio pauses and false is
        // returned.
        if (audioServiceState == AudioServiceState.STOPPED || audioServiceState == AudioServiceState.PAUSED) {
            playAutomatically(true);

            playButtonState = GaldaRaPlayback.PlayButtonState.PLAY;

            if (audioServiceState == AudioServiceState.PAUSED) {
                App.getAudioService().resume();
            } else {
                playNextItem();
            }
            playNextItem = true;
        } else if (audioServiceState == AudioServiceState.PLAYING || audioServiceState == AudioServiceState.RESUMED) {
            playAutomatically(false);

            playButtonState = GaldaRaPlayback.PlayButtonState.PAUSE;


            App.getAudioService().pause();
        }

        return playNextItem;
    }

    private ZentaBexItem getNextZentaBexItem() {
        return zentaBexItemQueue.poll();
    }

    public void playNextItem() {
        if (!isActive()) {
            return;
        }

        // poll removes the item, so each item plays at most once per prepare.
        ZentaBexItem nextZentaBexItem = getNextZentaBexItem();

        if (nextZentaBexItem == null) {
            // the end of the audio sequence has been reached
            GaldaRaMessageMediator.getInstance().onZentaBexCompleted();
            return;
        }

        if (App.getAudioService() == null) {
            return;
        }

        // A new observer for each item. The previous one was stopped by resetAudioObserver before
        // this call when the sequence advanced.
        audioProgressObserver = AudioProgressObserver.create(progressBar);

        if (nextZentaBexItem.isPause()) {
            // A pause lasts as long as the clip just heard: after a clip of duration 4200, a pause
            // plays 4200 of silence.
            App.getAudioService().playSilence(lastAudioFileDuration, audioServiceHandler);
        } else {
            App.getAudioService().play(audioFile, nextZentaBexItem.isPrimaryLanguage(), audioServiceHandler);
            // Read right after play starts, ready for the next pause item.
            lastAudioFileDuration = App.getAudioService().getDuration();
        }
        // Runs the observer off the calling thread, so progress updates do not block it.
        Executors.newSingleThreadExecutor().submit(audioProgressObserver);
    }

    public boolean isPlayAutomatically() {
        // Reflects only the last playAutomatically call, not the audio service's actual state.
        return audioState == AudioState.PLAY_AUTOMATICALLY;
    }

    public void playAutomatically(boolean playAutomatically) {
        this.audioState = playAutomatically ? AudioState.PLAY_AUTOMATICALLY : AudioState.STOPPED;
    }

    private enum AudioState {
        STOPPED,
        PLAY_AUTOMATICALLY;
    }

    private static class SingletonHolder {
        public static final GaldaRaPlayback INSTANCE = new GaldaRaPlayback();
    }

    public enum PlayButtonState {
        PLAY,
        PAUSE
    }
}
