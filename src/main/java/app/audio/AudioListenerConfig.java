/*
 * Immutable settings for a player listener: an optional media id to follow, a flag to detach when
 * audio finishes, and the callback that receives each AudioStateEvent. The constructor fills
 * defaults from a bit mask, and equals, hashCode and toString cover all three fields.
 */
package app.audio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AudioListenerConfig {

    /**
     * ExoAudioListener treats a blank value as "follow any media" and otherwise reacts only to
     * this exact id.
     */
    public final String exoPlayerMediaId;
    public final boolean removeListenerWhenAudioFinishes;
    public final Function1 onAudioStateChanged;

    public AudioListenerConfig(int defaultsMask, String exoPlayerMediaId, Function1 onAudioStateChanged) {
        // Mask bit 4 selects the default no-op callback
        if ((defaultsMask & 4) != 0) {
            onAudioStateChanged = EmptyAudioStateListener.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(onAudioStateChanged, "onAudioStateChanged");
        // exoPlayerMediaId is not null-checked here; hashCode treats null as 0.
        this.exoPlayerMediaId = exoPlayerMediaId;
        // Fixed to true for every instance, since no constructor argument sets it, so listeners
        // built from any config always detach when audio finishes or the item disappears.
        this.removeListenerWhenAudioFinishes = true;
        this.onAudioStateChanged = onAudioStateChanged;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioListenerConfig)) {
            return false;
        }
        AudioListenerConfig audioListenerConfig = (AudioListenerConfig) obj;
        if (!Intrinsics.areEqual(this.exoPlayerMediaId, audioListenerConfig.exoPlayerMediaId)) {
            return false;
        }
        return this.removeListenerWhenAudioFinishes == audioListenerConfig.removeListenerWhenAudioFinishes && Intrinsics.areEqual(this.onAudioStateChanged, audioListenerConfig.onAudioStateChanged);
    }

    @Override
    public int hashCode() {
        // Combined as ((id hash) * 31 + flag hash) * 31 + callback hash; with a null id and the
        // flag true this is 1231 * 31 = 38161 plus the callback's hash.
        return this.onAudioStateChanged.hashCode() + (((this.exoPlayerMediaId == null ? 0 : this.exoPlayerMediaId.hashCode()) * 31) + Boolean.hashCode(this.removeListenerWhenAudioFinishes)) * 31;
    }

    @Override
    public String toString() {
        return "AudioListenerConfig(exoPlayerMediaId=" + this.exoPlayerMediaId + ", removeListenerWhenAudioFinishes=" + this.removeListenerWhenAudioFinishes + ", onAudioStateChanged=" + this.onAudioStateChanged + ")";
    }
}
