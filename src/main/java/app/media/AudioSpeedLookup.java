package app.media;
import kotlin.jvm.internal.Intrinsics;

import E1.Y_2;


import y7.a_2;

import java.util.NoSuchElementException;

public final class AudioSpeedLookup {
    /**
     * Returns the first preset whose naturalKey equals the argument exactly. It throws
     * NoSuchElementException when none matches and never returns null.
     */
    public static AudioSpeedPreset findByNaturalKey(String audioSpeedNaturalKey) {
        Intrinsics.checkNotNullParameter(audioSpeedNaturalKey, "audioSpeedNaturalKey");
        a_2 entries = AudioSpeedPreset.ENTRIES;
        Y_2 it = new Y_2(7, entries);
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object next = it.next();
            if (((AudioSpeedPreset) next).naturalKey.equals(audioSpeedNaturalKey)) {
                return (AudioSpeedPreset) next;
            }
        }
    }
}
