/*
 * Checks SentenceDiff.create, which compares an old sentence with a new one and reports words of
 * the new one that the old lacks.
 */
package org.jw.jwlanguage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SentenceDiffTest {
    @Test
    public void marksOnlyTheWordsTheOldSentenceLacks() {
        SentenceDiff diff = SentenceDiff.create("I see a dog", "I see a cat", Locale.ENGLISH);
        assertEquals(1, diff.getNbrDiffs());
        SentenceDiff.Diff only = diff.getDiffs().get(0);
        assertEquals("cat", only.getWord());
        assertEquals(8, only.getStartIndex());
        assertEquals(11, only.getEndIndex());
    }

    @Test
    public void noLocaleGivesNoDiffs() {
        // With a null locale no diff is reported, although the sentences differ.
        assertFalse(SentenceDiff.create("a", "b c", null).hasDiffs());
    }
}
