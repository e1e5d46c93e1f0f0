/*
 * Adapts an immutable list to per-position lookups used by lazy lists, and to one search state
 * update. The index picks the behaviour. Some branches map a position to a key or value through a
 * shared selector, some only read the position and answer null, and one replaces the search
 * suggestions in a state with the whole list.
 */
package app.pictures;

import app.category2.CategoryContentFactory;
import app.player.coroutines.MessageSelector;
import app.parcelable.SearchReadyState;
import app.search2.SearchBarUiState;
import app.search2.SearchState;

public final class ListItemLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final int index;
    /**
     * Read by every branch. Position branches fetch one element from it, and the search branch
     * uses the whole list as the new suggestions.
     */
    public final kotlinx.collections.immutable.ImmutableList dateRange;

    public ListItemLookup(kotlinx.collections.immutable.ImmutableList dateRange, int i) {
        super(1);
        this.index = i;
        this.dateRange = dateRange;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.index) {
            case 0:
                int i = ((Number) p1).intValue();
                // Yields the content id of the DownloadedItemCard at that position, because
                // titleKey is the selector whose index is 3.
                return ListItemSelector.titleKey.invoke(this.dateRange.get(i));
            case 1:
                // The element is still read, so an out-of-range position throws, but the answer is
                // always null.
                this.dateRange.get(((Number) p1).intValue());
                return null;
            case 2:
                SearchReadyState searchReadyState = (SearchReadyState) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchReadyState, "it");
                kotlinx.collections.immutable.ImmutableList newSearchSuggestions = this.dateRange;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newSearchSuggestions, "newSearchSuggestions");
                SearchBarUiState searchBarUiState = searchReadyState.searchBarUiState;
                // If the bar is not a SearchState, the original state is returned untouched.
                SearchState searchState = searchBarUiState instanceof SearchState ? (SearchState) searchBarUiState : null;
                return searchState != null ? SearchReadyState.copyWith(searchReadyState, null, null, null, false, false, SearchState.copy(searchState, null, newSearchSuggestions, 23), false, null, null, null, null, null, null, null, 32703) : searchReadyState;
            case 3:
                int i2 = ((Number) p1).intValue();
                return MessageSelector.bodyExtractor.invoke(this.dateRange.get(i2));
            case 4:
                this.dateRange.get(((Number) p1).intValue());
                return null;
            case 5:
                int i3 = ((Number) p1).intValue();
                return CategoryContentFactory.contentPresenter.invoke(this.dateRange.get(i3));
            default:
                this.dateRange.get(((Number) p1).intValue());
                return null;
        }
    }
}
