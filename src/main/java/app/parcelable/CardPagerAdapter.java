package app.parcelable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The three derived flags of SearchReadyState (its lazies): kind 0 derivedSubtitle = there are results to
 * show (ScreenContent runs the scroll effect only then); kind 1 derivedTitle = a search query is entered
 * (read by SummaryStateFunction); kind 2 derivedFooter = searching is possible (connected, or full-text search
 * supported offline).
 */
public final class CardPagerAdapter extends Lambda implements Function0 {
    public final SearchReadyState state;
    public final int kind;

    public CardPagerAdapter(SearchReadyState state, int kind) {
        super(0);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Boolean.valueOf(state.searchOutcome != null && state.searchOutcome.totalResults > 0
                        && !state.searchResultsToDisplay.isEmpty());
            case 1:
                return Boolean.valueOf(state.searchCriteria != null && state.searchCriteria.query != null
                        && !state.searchCriteria.query.trim().isEmpty());
            default:
                return Boolean.valueOf(state.isConnected || state.isFtsSupported);
        }
    }
}
