/*
 * Finds the segments of a new sentence that do not occur anywhere in an old sentence and records
 * each one's character offsets. The factory builds the object, and the constructor segments the
 * old sentence with a locale-specific word BreakIterator before segmenting the new one the same
 * way. Because BreakIterator yields every segment between boundaries, spaces and punctuation count
 * as segments too. Results are fixed at construction and read through the getters.
 */
package org.jw.jwlanguage.util;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SentenceDiff {

    private List<Diff> diffs;
    private String oldSentence;
    private String newSentence;
    private List<String> oldSentenceWords;
    private Locale locale;

    public static SentenceDiff create(final String oldSentence, final String newSentence, final Locale locale) {
        return new SentenceDiff(oldSentence, newSentence, locale);
    }

    private SentenceDiff(final String oldSentence, final String newSentence, final Locale locale) {
        this.oldSentence = oldSentence;
        this.newSentence = newSentence;
        this.locale = locale;
        // Must run before createDiffs, which looks up each new segment in this list.
        oldSentenceWords = parseIntoWords(oldSentence, locale);
        createDiffs();
    }

    public String getOldSentence() {
        return oldSentence;
    }

    public String getNewSentence() {
        return newSentence;
    }

    public Locale getLocale() {
        return locale;
    }

    public List<Diff> getDiffs() {
        return diffs;
    }

    public boolean hasDiffs() {
        return !diffs.isEmpty();
    }

    public int getNbrDiffs() {
        return diffs.size();
    }

    private void createDiffs() {
        diffs = new ArrayList<Diff>();
        // diffs is set to an empty list first, so hasDiffs and getNbrDiffs work even when this
        // early return is taken.
        if (newSentence == null || newSentence.trim().length() < 1 || locale == null) return;
        BreakIterator boundary = BreakIterator.getWordInstance(locale);
        boundary.setText(newSentence);
        int start = boundary.first();
        int end;

        // Each step takes the span from the previous boundary to the next until the iterator
        // reports DONE.
        for (end = boundary.next(); end != BreakIterator.DONE; start = end, end = boundary.next()) {
            String word = newSentence.substring(start, end);
            if (!oldSentenceWords.contains(word)) {
                diffs.add(new Diff(start, end, word));
            }
        }
    }

    private List<String> parseIntoWords(final String sentence, final Locale locale) {
        List<String> parsedWords = new ArrayList<String>();
        if (sentence == null || sentence.trim().length() < 1 || locale == null) return parsedWords;
        BreakIterator boundary = BreakIterator.getWordInstance(locale);
        boundary.setText(sentence);
        int start = boundary.first();
        int end;

        for (end = boundary.next(); end != BreakIterator.DONE; start = end, end = boundary.next()) {
            String word = sentence.substring(start, end);
            parsedWords.add(word);
        }
        return parsedWords;
    }

    /**
     * Holds a segment that is missing from the old sentence and its start (inclusive) and end
     * (exclusive) offsets in the new sentence.
     */
    public class Diff {

        private int startIndex;
        private int endIndex;
        private String word;

        private Diff(final int start, final int end, final String word) {
            startIndex = start;
            endIndex = end;
            this.word = word;
        }

        @Override
        public String toString() {
            // Prints, for example, "2-5 -> saw".
            return startIndex + "-" + endIndex + " -> " + word;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public String getWord() {
            return word;
        }

        public boolean isValid() {
            return word != null && word.length() > 0 && startIndex > -1;
        }
    }
}
