/*
 * Checks FilePurpose's mapping from a URL or file name to a purpose. The mapping ignores letter
 * case and looks only at the end of the string, so a trailing query string or blank input gives
 * null, while an unrecognised natural key maps to UNKNOWN.
 */
package org.jw.jwlanguage.data.model.publication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FilePurposeTest {

    @Test
    public void deducesThePurposeFromTheEndOfTheUrlInAnyCase() {
        assertEquals(FilePurpose.AUDIO, FilePurpose.Companion.deduceFilePurpose("https://host/CLIP.MP3"));
        assertEquals(FilePurpose.PICTURE, FilePurpose.Companion.deduceFilePurpose("scene.svgz"));
        assertEquals(FilePurpose.VIDEO, FilePurpose.Companion.deduceFilePurpose("help.mp4"));
        assertNull(FilePurpose.Companion.deduceFilePurpose("clip.mp3?version=2"));
        assertNull(FilePurpose.Companion.deduceFilePurpose("  "));
        assertEquals(FilePurpose.UNKNOWN, FilePurpose.Companion.valueOfNaturalKey("sceneLogo"));
    }
}
