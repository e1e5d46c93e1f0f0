/*
 * Plays a lesson as a queue of ZentaBex items, one after another, through the app's audio service.
 * prepare fills the queue from a list and drops items whose audio is neither installed nor
 * streamable. playNextItem takes the head of the queue and plays either its phrase or a silence.
 * The service's STOPPED event calls playNextItem again, so playback chains until the queue empties
 * and listeners get onZentaBexCompleted. The session counts as active only while an audio file is
 * set, which prepare sets and reset clears; one shared instance is reached through getInstance.
 */
package org.jw.jwlanguage.view.util;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.user.ZentaBexItem;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.listener.GaldaRaListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.service.audio.AudioFile;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.util.AppUtils;

public class GaldaRaPlayback implements AudioServiceListener {

    private AudioFile audioFile;
    private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);
    private AudioState audioState = AudioState.STOPPED;
    private Queue<ZentaBexItem> zentaBexItemQueue = new ConcurrentLinkedQueue<>();
    private ZentaBexItem currentZentaBexItem;
    /**
     * Length of the next pause, derived from the last phrase played; it is 0 until a phrase plays,
     * so a leading pause gets zero silence.
     */
    private int lastAudioFileDuration;

    private GaldaRaPlayback() {
        if (App.getAudioService() != null) {
            // The handler is registered only if the service exists when the singleton is first
            // created; this constructor does not retry later.
            App.getAudioService().registerHandler(audioServiceHandler);
        }
    }

    @Override
    public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
        // Chains playback: each STOPPED event while a file is set advances to the next item,
        // whatever the automatic-play flag says.
        if (isActive() && audioServiceEvent.getAudioServiceState() == AudioServiceState.STOPPED) {
            playNextItem();
        }
    }

    public void prepare(AudioFile audioFile, List<ZentaBexItem> zentaBexItemList) {
        this.audioFile = audioFile;
        this.lastAudioFileDuration = 0;
        this.zentaBexItemQueue.clear();
        boolean canStream = App.hasStealthyInternet();
        boolean skipPrevious = false;
        // Skipping happens only without streaming. Given [primary, pause, target] with the primary
        // audio not installed, the primary item and then the pause are dropped, and only the
        // target item is queued.
        for (ZentaBexItem zentaBexItem : zentaBexItemList) {
            // Installation is checked with true for primary-language items and false for
            // target-language items.
            if (zentaBexItem.isPrimaryLanguage() && !audioFile.isAudioInstalled(true) && !canStream) {
                skipPrevious = true;
                continue;
            }
            if (zentaBexItem.isTargetLanguage() && !audioFile.isAudioInstalled(false) && !canStream) {
                skipPrevious = true;
                continue;
            }
            // don't add a pause if the preceding item was not added to the queue, so that we don't have two pauses in a row
            if (skipPrevious && zentaBexItem.isPause()) {
                continue;
            }
            zentaBexItemQueue.add(zentaBexItem);
            skipPrevious = false;
        }
    }

    public void reset() {
        audioFile = null;
        lastAudioFileDuration = 0;
        zentaBexItemQueue.clear();
        App.stopAudio();
    }

    public boolean isActive() {
        return audioFile != null;
    }

    public boolean onPlayButtonClicked() {
        boolean playing = false;
        AudioServiceState audioServiceState = AudioServiceState.STOPPED;
        if (App.getAudioService() != null) {
            audioServiceState = App.getAudioService().getAudioServiceState();
        }
        // A missing service is treated as STOPPED. The method returns true when playback starts or
        // resumes, and false when it pauses or the service is in any other state.
        if (audioServiceState == AudioServiceState.STOPPED || audioServiceState == AudioServiceState.PAUSED) {
            playAutomatically(true);
            // A paused phrase resumes where it stopped instead of taking the next item from the
            // queue.
            if (audioServiceState == AudioServiceState.PAUSED) {
                App.getAudioService().resume();
            } else {
                playNextItem();
            }
            playing = true;
        } else if (audioServiceState == AudioServiceState.PLAYING || audioServiceState == AudioServiceState.RESUMED) {
            playAutomatically(false);
            App.getAudioService().pause();
        }
        return playing;
    }

    private ZentaBexItem getNextZentaBexItem() {
        return zentaBexItemQueue.poll();
    }

    public void playNextItem() {
        if (isActive()) {
            ZentaBexItem previousZentaBexItem = currentZentaBexItem;
            currentZentaBexItem = getNextZentaBexItem();
            // An empty queue ends the lesson and leaves currentZentaBexItem null.
            if (currentZentaBexItem == null) {
                // no more items to play
                ((GaldaRaListener) MessageMediatorFactory.forGaldaRaListeners().forwardMessage()).onZentaBexCompleted();
            } else if (App.getAudioService() != null) {
                ((GaldaRaListener) MessageMediatorFactory.forGaldaRaListeners().forwardMessage()).onAudioPlaybackChanging(previousZentaBexItem, currentZentaBexItem);
                // A pause plays silence for the length computed from the previous phrase, so the
                // learner gets time to repeat it.
                if (currentZentaBexItem.isPause()) {
                    App.getAudioService().playSilence(lastAudioFileDuration, audioServiceHandler);
                } else {
                    // Primary-language items always use the full-speed lookup; target-language
                    // items use their own speed lookup.
                    AudioSpeedLookup audioSpeedLookup = currentZentaBexItem.isPrimaryLanguage() ? DataManagerFactory.INSTANCE.getLookupManager().getAllAudioSpeedsByNaturalKey().get(AudioSpeed.FULL.getNaturalKey()) : currentZentaBexItem.getAudioSpeedLookup();
                    AppUtils.playOrStreamPhrase(audioFile, currentZentaBexItem.isPrimaryLanguage(), audioServiceHandler, audioSpeedLookup);
                    // The next pause lasts 1.2 times this phrase's duration, at least 4000: 5000
                    // gives 6000, and 2000 gives 2400, which is raised to 4000. The duration is
                    // read right after the phrase is started.
                    lastAudioFileDuration = (int) Math.max(App.getAudioService().getDuration() * 1.2f, 4000);
                }
            }
        }
    }

    public boolean isPlayAutomatically() {
        return audioState == AudioState.PLAY_AUTOMATICALLY;
    }

    public void playAutomatically(boolean playAutomatically) {
        audioState = playAutomatically ? AudioState.PLAY_AUTOMATICALLY : AudioState.STOPPED;
    }

    public static GaldaRaPlayback getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The holder class defers construction until the first getInstance call, and JVM class
         * initialization creates exactly one instance.
         */
        public static final GaldaRaPlayback INSTANCE = new GaldaRaPlayback();
    }

    private enum AudioState {
        STOPPED,
        PLAY_AUTOMATICALLY,
    }
}
