package app.galdara;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * SessionAudioController's step to the next segment: once a segment has finished (SegmentEndFilter),
 * the next queued segment plays, but only while the controller is playing. A stop from
 * setPlaying(false) leaves it Idle, so that STOPPED starts nothing.
 */
public final class NextSegmentConsumer implements Consumer {
    public final SessionAudioController controller;

    public NextSegmentConsumer(SessionAudioController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object o) {
        if (controller.playbackState == PlayerState.PlayingAudio) {
            controller.playNextItem();
        }
    }
}
