/*
 * Value describing one audio state change: which media it is, its new AudioServiceState and the
 * playback position when it was reported. ExoAudioListener creates these for the config callback,
 * and updateMediaItems reads them to patch a list of UI items.
 */
package app.audio;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.deferred.MultiTaskLambda;
import kotlin.jvm.internal.Intrinsics;

public final class AudioStateEvent {

    public final String mediaId;
    public final AudioServiceState audioServiceState;
    public final long position;
    /**
     * Kotlin lazy value: computed by the wrapped lambda on the first getValue call and cached
     * afterwards; equals, hashCode and toString ignore it.
     */
    public final Lazy isPlaying;

    public AudioStateEvent(String mediaId, AudioServiceState audioServiceState, long position) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        this.mediaId = mediaId;
        this.audioServiceState = audioServiceState;
        this.position = position;
        this.isPlaying = LazyKt.lazy(new MultiTaskLambda(15, this));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioStateEvent)) {
            return false;
        }
        AudioStateEvent audioStateEvent = (AudioStateEvent) obj;
        if (!Intrinsics.areEqual(this.mediaId, audioStateEvent.mediaId)) {
            return false;
        }
        return this.audioServiceState == audioStateEvent.audioServiceState && this.position == audioStateEvent.position;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields equals compares, so any two equal events share a hash.
        return Long.hashCode(this.position) + ((this.audioServiceState.hashCode() + (this.mediaId.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return new StringBuilder("AudioStateEvent(mediaId=").append(this.mediaId).append(", currentAudioServiceState=").append(this.audioServiceState).append(", currentPosition=").append(this.position).append(")").toString();
    }
}
