/*
 * Immutable state of the open search screen: the raw query, three limits and the current
 * suggestions, plus two lazily derived query strings. copy replaces the query, the suggestions or
 * both as chosen by its bit mask and always keeps the three limits. equals and hashCode cover the
 * five constructor values and leave out the two lazies, which each instance rebuilds from
 * QueryLambda. toString labels the value Open(...).
 */
package app.search2;


public final class SearchState implements SearchBarUiState {
    public final int documentsLimit;
    /**
     * The trimmed query with a trailing % added if absent, computed on first access by QueryLambda
     * id 1, which in turn forces trimmedQuery.
     */
    public final kotlin.Lazy displayQuery;
    public final int recentQueriesLimit;
    public final String searchQuery;
    /**
     * Checked non-null in the constructor.
     */
    public final kotlinx.collections.immutable.ImmutableList searchSuggestions;
    public final int suggestionsLimit;
    /**
     * searchQuery with its surrounding whitespace removed, computed once on first access.
     */
    public final kotlin.Lazy trimmedQuery;

    public SearchState() {
        // In constructor order, documentsLimit is 10, recentQueriesLimit is 7 and suggestionsLimit
        // is 10, with an empty query and kotlinx.collections.immutable.ExtensionsKt.persistentListOf() as suggestions.
        this("", 10, 7, kotlinx.collections.immutable.ExtensionsKt.persistentListOf(), 10);
    }

    /**
     * Bit 1 keeps the current query and bit 8 keeps the current suggestions; other bits are
     * ignored. For example, copy(s, q, null, 9) returns a state equal to s, and copy(s, null,
     * list, 1) keeps s's query and uses list. A null argument whose bit is clear fails
     * checkNotNullParameter.
     */
    public static SearchState copy(SearchState searchState, String searchQuery, kotlinx.collections.immutable.ImmutableList suggestions, int i) {
        if ((i & 1) != 0) {
            searchQuery = searchState.searchQuery;
        }
        if ((i & 8) != 0) {
            suggestions = searchState.searchSuggestions;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(suggestions, "searchSuggestions");
        return new SearchState(searchQuery, searchState.documentsLimit, searchState.recentQueriesLimit, suggestions, searchState.suggestionsLimit);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchState)) {
            return false;
        }
        SearchState searchState = (SearchState) obj;
        return(kotlin.jvm.internal.Intrinsics.areEqual(this.searchQuery,searchState.searchQuery))
        &&(this.documentsLimit == searchState.documentsLimit)
        &&(this.recentQueriesLimit == searchState.recentQueriesLimit)
        &&(kotlin.jvm.internal.Intrinsics.areEqual(this.searchSuggestions,searchState.searchSuggestions))
        &&(this.suggestionsLimit == searchState.suggestionsLimit);

    }

    public final int hashCode() {
        // The fold is ((((query·31 + documentsLimit)·31 + recentQueriesLimit)·31 +
        // suggestions)·31) + suggestionsLimit. Objects.hashCode boxes each int, which yields the
        // int value itself.
        return Integer.hashCode(this.suggestionsLimit) + ((((((this.searchQuery.hashCode() * 31) + java.util.Objects.hashCode(this.documentsLimit)) * 31) + java.util.Objects.hashCode(this.recentQueriesLimit)) * 31) + java.util.Objects.hashCode(this.searchSuggestions)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Open(searchQuery="+this.searchQuery +", documentsLimit="+this.documentsLimit+", recentQueriesLimit="+this.recentQueriesLimit+", searchSuggestions="+this.searchSuggestions+", suggestionsLimit=").append(this.suggestionsLimit).append(")").toString();
    }

    public SearchState(String searchQuery, int documentsLimit, int recentQueriesLimit, kotlinx.collections.immutable.ImmutableList suggestions, int suggestionsLimit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(suggestions, "searchSuggestions");
        this.searchQuery = searchQuery;
        this.documentsLimit = documentsLimit;
        this.recentQueriesLimit = recentQueriesLimit;
        this.searchSuggestions = suggestions;
        this.suggestionsLimit = suggestionsLimit;
        // Neither lazy runs here. Each captures this and computes on its first getValue, using
        // LazyKt.lazy's default synchronized mode.
        this.trimmedQuery = kotlin.LazyKt.lazy(new QueryLambda(this, 0));

        this.displayQuery = kotlin.LazyKt.lazy(new QueryLambda(this, 1));
    }
}
