/*
 * Finds the AudioSpeedPreset entry whose naturalKey equals the given key by a linear scan of the
 * enum entries. It returns the first match and throws NoSuchElementException when none matches.
 */
package app.media;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;


import kotlin.enums.EnumEntries;

import java.util.NoSuchElementException;

public final class AudioSpeedLookup {
    public static AudioSpeedPreset findByNaturalKey(String audioSpeedNaturalKey) {
        Intrinsics.checkNotNullParameter(audioSpeedNaturalKey, "audioSpeedNaturalKey");
        EnumEntries entries = AudioSpeedPreset.ENTRIES;
        Iterator it = entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object next = it.next();
            // The match uses String.equals, so it is exact and case-sensitive.
            if (((AudioSpeedPreset) next).naturalKey.equals(audioSpeedNaturalKey)) {
                return (AudioSpeedPreset) next;
            }
        }
    }
}
