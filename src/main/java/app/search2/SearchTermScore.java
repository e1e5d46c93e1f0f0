/*
 * Value type pairing a suggested term with a long score; equality, hashing and ordering all use
 * term, then score.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;


public final class SearchTermScore implements Comparable<SearchTermScore> {
    public final long score;
    public final String term;

    public SearchTermScore(String term, long score) {
        this.term = term;
        this.score = score;
    }

    @Override // java.lang.Comparable
    public int compareTo(SearchTermScore other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Ties on term are broken by ascending score, so ("x", 2) sorts after ("x", 1) and before
        // ("y", 0).
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, SuggestionSelector.TERM_SCORE_TERM, SuggestionSelector.TERM_SCORE_SCORE);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchTermScore)) {
            return false;
        }
        SearchTermScore searchTermScore = (SearchTermScore) other;
        if (!Intrinsics.areEqual(this.term, searchTermScore.term) || this.score != searchTermScore.score) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 31 times the term hash plus the score's Long hash, the same formula as the other
        // two-field types in this package.
        return Long.hashCode(this.score) + (this.term.hashCode() * 31);
    }

    public String toString() {
        return "SearchTermScore(term=" + this.term + ", score=" + this.score + ")";
    }
}
