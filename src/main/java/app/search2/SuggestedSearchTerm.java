/*
 * Suggestion for a scored term, keeping the term, its score and a key made of both; the key serves
 * as getText.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;


public final class SuggestedSearchTerm implements Suggestion, Comparable<SuggestedSearchTerm> {
    public final String key;
    public final long score;
    public final String searchTerm;

    public SuggestedSearchTerm(String searchTerm, long score) {
        this.searchTerm = searchTerm;
        this.score = score;
        // String concatenation appends the score in decimal, so term "tea" with score 7 gives the
        // key "tea7".
        this.key = searchTerm + score;
    }

    @Override // java.lang.Comparable
    public int compareTo(SuggestedSearchTerm other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Sorted by searchTerm, then by ascending score when terms tie.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, SuggestionSelector.SUGGESTED_TERM, SuggestionSelector.SUGGESTED_SCORE);
    }

    @Override // app.search2.Suggestion
    public String getText() {
        return this.key;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestedSearchTerm)) {
            return false;
        }
        SuggestedSearchTerm suggestedSearchTerm = (SuggestedSearchTerm) other;
        // Equal terms and scores always produce equal keys, so equality need not look at key.
        if (!Intrinsics.areEqual(this.searchTerm, suggestedSearchTerm.searchTerm) || this.score != suggestedSearchTerm.score) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.score) + (this.searchTerm.hashCode() * 31);
    }

    public String toString() {
        return "SuggestedSearchTerm(searchTerm=" + this.searchTerm + ", score=" + this.score + ")";
    }
}
