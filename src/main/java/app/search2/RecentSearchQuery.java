/*
 * Value type for one stored recent query, pairing its text with a lastUsed number; equality,
 * hashing and ordering all use both fields.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;


public final class RecentSearchQuery implements Comparable<RecentSearchQuery> {
    public final long lastUsed;
    public final String term;

    public RecentSearchQuery(String term, long lastUsed) {
        Intrinsics.checkNotNullParameter(term, "term");
        this.term = term;
        this.lastUsed = lastUsed;
    }

    @Override // java.lang.Comparable
    public int compareTo(RecentSearchQuery other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by term first and uses lastUsed only to break ties, and compareValuesBy puts a
        // null selected value before a non-null one. Example: ("a", 5) sorts before ("b", 1), and
        // ("a", 1) before ("a", 5).
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, other, SuggestionSelector.RECENT_QUERY_TERM, SuggestionSelector.RECENT_QUERY_LAST_USED);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentSearchQuery)) {
            return false;
        }
        RecentSearchQuery recentSearchQuery = (RecentSearchQuery) other;
        if (!Intrinsics.areEqual(this.term, recentSearchQuery.term) || this.lastUsed != recentSearchQuery.lastUsed) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is 31 times the term's hash plus the hash of lastUsed, so equal pairs always
        // hash alike.
        return Long.hashCode(this.lastUsed) + (this.term.hashCode() * 31);
    }

    public String toString() {
        return "RecentSearchQuery(term=" + this.term + ", lastUsed=" + this.lastUsed + ")";
    }
}
