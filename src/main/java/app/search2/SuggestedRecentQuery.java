/*
 * Suggestion built from a recent query, keeping its text and lastUsed value and a key that joins
 * the two.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;


public final class SuggestedRecentQuery implements Suggestion, Comparable<SuggestedRecentQuery> {
    public final String key;
    public final long lastUsed;
    public final String searchTerm;

    public SuggestedRecentQuery(String searchTerm, long lastUsed) {
        Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
        this.searchTerm = searchTerm;
        this.lastUsed = lastUsed;
        // The key is the term followed by lastUsed in decimal, so "bread" and 42 give "bread42";
        // getText returns this key, not the bare term.
        this.key = searchTerm + lastUsed;
    }

    @Override // java.lang.Comparable
    public int compareTo(SuggestedRecentQuery other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Ordering is by searchTerm, then by lastUsed; the key plays no part in ordering, equality
        // or hashing.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, SuggestionSelector.SUGGESTED_RECENT_TERM, SuggestionSelector.SUGGESTED_RECENT_LAST_USED);
    }

    @Override // app.search2.Suggestion
    public String getText() {
        return this.key;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestedRecentQuery)) {
            return false;
        }
        SuggestedRecentQuery suggestedRecentQuery = (SuggestedRecentQuery) other;
        // Only the two constructor values are compared, which is enough because key is derived
        // from them.
        if (!Intrinsics.areEqual(this.searchTerm, suggestedRecentQuery.searchTerm) || this.lastUsed != suggestedRecentQuery.lastUsed) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.lastUsed) + (this.searchTerm.hashCode() * 31);
    }

    public String toString() {
        return "SuggestedRecentQuery(searchTerm=" + this.searchTerm + ", lastUsed=" + this.lastUsed + ")";
    }
}
