/*
 * Holds one query string and, depending on classId, applies it as one of several single-argument
 * functions. These are a match test on video cards, updates that write the query into a copy of a
 * ReadyState or SearchReadyState, and a substring cut. Branches that need a SearchState in the
 * search bar return their input unchanged when the bar holds another state, so callers can apply
 * them without checking first.
 */
package app.ui;

import app.content2.VideoCardItem;
import app.search.SearchCriteria;
import app.parcelable.SearchReadyState;
import app.search2.SearchBarUiState;
import app.search2.SearchState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryUpdater extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    /**
     * Never reassigned after construction; branches 1, 3 and 4 also check that it is non-null.
     */
    public final String query;

    public SearchQueryUpdater(String query, int classId) {
        super(1);
        this.classId = classId;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any classId not listed here, including negatives, takes the default branch and throws.
        switch (classId) {
            case 0:
                VideoCardItem videoCardItem = (VideoCardItem) obj;
                Intrinsics.checkNotNullParameter(videoCardItem, "it");
                // True only for cards whose content key id equals the query exactly; areEqual also
                // treats two nulls as equal.
                return Boolean.valueOf(Intrinsics.areEqual(videoCardItem.contentStatus.getContentKey().id, this.query));
            case 1:
                ReadyState readyState = (ReadyState) obj;
                Intrinsics.checkNotNullParameter(readyState, "it");
                String newSearchQuery = this.query;
                Intrinsics.checkNotNullParameter(newSearchQuery, "newSearchQuery");
                SearchBarUiState searchBarUiState = readyState.searchBarUiState;
                // When the search bar holds something other than a SearchState, the same
                // readyState object is returned, not a copy.
                SearchState searchState = searchBarUiState instanceof SearchState ? (SearchState) searchBarUiState : null;
                return searchState != null ? ReadyState.copy(readyState, null, null, SearchState.copy(searchState, newSearchQuery, null, 30), false, null, null, null, false, false, false, null, false, false, false, false, null, 131063) : readyState;
            case 3:
                SearchReadyState searchReadyState = (SearchReadyState) obj;
                Intrinsics.checkNotNullParameter(searchReadyState, "it");
                String searchQuery = this.query;
                Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
                // Branch 3 resets the search bar and stores the query in searchCriteria. Branch 4
                // instead keeps the bar's SearchState and writes the query there.
                return SearchReadyState.copyWith(searchReadyState.resetSearchBar(), null, null, null, false, false, null, false, SearchCriteria.copy$default(searchReadyState.searchCriteria, searchQuery, false, false, 510), null, null, null, null, null, null, 32511);
            case 4:
                SearchReadyState searchReadyState2 = (SearchReadyState) obj;
                Intrinsics.checkNotNullParameter(searchReadyState2, "it");
                String newQuery = this.query;
                Intrinsics.checkNotNullParameter(newQuery, "newSearchQuery");
                SearchBarUiState searchBarUiState2 = searchReadyState2.searchBarUiState;
                SearchState searchState2 = searchBarUiState2 instanceof SearchState ? (SearchState) searchBarUiState2 : null;
                return searchState2 != null ? SearchReadyState.copyWith(searchReadyState2, null, null, null, false, false, SearchState.copy(searchState2, newQuery, null, 30), false, null, null, null, null, null, null, null, 32703) : searchReadyState2;
            case 7:
                kotlin.ranges.IntRange range = (kotlin.ranges.IntRange) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                // The range end is inclusive, so for query "hello" and range 1..3 the result is
                // "ell"; a range past the end of the string throws.
                return kotlin.text.StringsKt.substring(this.query, range);
            default:
                // Ids 2, 5, 6, 8 and 9 to 27 (Compose semantics setters and kotlin-reflect signature
                // builders) are built by no caller in the app and were dropped.
                throw new IllegalStateException("SearchQueryUpdater id " + classId);
        }
    }
}
