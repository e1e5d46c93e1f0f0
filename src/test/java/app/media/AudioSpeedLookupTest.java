/*
 * Checks that a speed preset is found only by its exact constant name, through both
 * AudioSpeedLookup and the Kotlin companion, and that any other casing throws
 * NoSuchElementException.
 */
package app.media;

import static org.junit.Assert.assertSame;

import java.util.NoSuchElementException;
import org.junit.Test;

public class AudioSpeedLookupTest {
    @Test
    public void findsPresetByExactNaturalKey() {
        assertSame(AudioSpeedPreset.HALF, AudioSpeedLookup.findByNaturalKey("HALF"));
        assertSame(AudioSpeedPreset.THREE_QUARTERS, AudioSpeedPreset.Companion.findByNaturalKey("THREE_QUARTERS"));
    }

    @Test(expected = NoSuchElementException.class)
    public void unknownOrDifferentlyCasedKeyThrows() {
        AudioSpeedLookup.findByNaturalKey("half");
    }
}
