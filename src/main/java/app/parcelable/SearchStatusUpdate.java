/*
 * Maps one incoming search Result onto a SearchReadyState through up to three copies: an optional
 * first-run fill of the start-learning sheet, then a branch on Pending, Success or Failure, then
 * one last copy that swaps in strings looked up fresh through Koin. Each copyWith call passes a
 * mask that picks which of its arguments replace the old fields, so the nulls and falses in the
 * other places leave those fields unchanged.
 */
package app.parcelable;

import app.compose.StartLearningActivityBottomSheetUiModel;
import app.core.StringResolver;
import app.downloads.LocalizedStringDictionary;
import app.result.Failure;
import app.result.Pending;
import app.result.Result;
import app.result.Success;
import app.search.SearchCriteria;
import app.search.SearchResultsHolder;
import app.support.work.AppSupportKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;
import kotlinx.collections.immutable.ExtensionsKt;
import org.jw.jwlanguage.data.model.ui.LearningActivity;
import org.koin.java.KoinJavaComponent;

/**
 * The search screen's state after a search status arrives (the live branch 2 of SwitchingLambda, which stays out):
 * builds the start-learning sheet on the first run, clears the search bar, and on success shows the outcome's
 * criteria and results in the summary view; on failure keeps the criteria with an empty outcome. The strings are
 * refreshed every time. ForwardResultSuspend passes it to SearchViewModel.updateUiStateWith.
 */
public final class SearchStatusUpdate extends Lambda implements Function1 {
    public final SearchViewModel viewModel;
    public final Result result;

    public SearchStatusUpdate(SearchViewModel viewModel, Result result) {
        super(1);
        this.viewModel = viewModel;
        this.result = result;
    }

    /**
     * Resolved from the StringResolver on each call, so on a first run the new sheet and the final
     * copy each do their own lookup.
     */
    private static LocalizedStringDictionary currentStrings() {
        return AppSupportKt.resolveDataStore((StringResolver) KoinJavaComponent.get(StringResolver.class));
    }

    @Override
    public final Object invoke(Object obj) {
        SearchReadyState readyState2 = (SearchReadyState) obj;
        Intrinsics.checkNotNullParameter(readyState2, "it");
        StartLearningActivityBottomSheetUiModel startLearningSheetState = readyState2.startLearningSheetState;
        if (startLearningSheetState == null) {
            // Built once, listing every LearningActivity in enum order; later statuses find the
            // sheet already set and keep it.
            readyState2 = SearchReadyState.copyWith(readyState2, null, null, null, false, false, null, false, null, null, null, null, new StartLearningActivityBottomSheetUiModel(currentStrings(), ExtensionsKt.toImmutableList(ArraysKt.asList(LearningActivity.values()))), null, null, 28671);
        }
        Result result = this.result;
        Intrinsics.checkNotNullParameter(result, "newSearchResultsStatus");
        // A Pending status only clears the search bar; the previous criteria and outcome stay as
        // they were.
        if (result instanceof Pending) {
            readyState2 = readyState2.resetSearchBar();
        } else if (result instanceof Success) {
            SearchResultsHolder searchOutcome = (SearchResultsHolder) ((Success) result).value;
            SearchCriteria criteria = searchOutcome.criteria;
            // switchToSummary runs on the copy that already holds the new criteria and outcome.
            readyState2 = SearchReadyState.copyWith(readyState2.resetSearchBar(), null, null, null, false, false, null, false, criteria, searchOutcome, null, null, null, null, null, 31999).switchToSummary();
        } else {
            // Any Result type other than these three is not handled and ends in
            // NoWhenBranchMatchedException.
            if (!(result instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            SearchReadyState resetSearchBar = readyState2.resetSearchBar();
            // Read from the state as it was before this status arrived.
            SearchCriteria searchCriteria = readyState2.searchCriteria;
            LocalizedStringDictionary strings = readyState2.primaryLanguageStrings;
            Intrinsics.checkNotNullParameter(strings, "primaryLanguageLocalizedStrings");
            kotlinx.collections.immutable.ImmutableList none = ExtensionsKt.persistentListOf();
            // The kept criteria are paired with an outcome whose map and lists are all empty, so
            // no earlier results stay on screen.
            readyState2 = SearchReadyState.copyWith(resetSearchBar, null, null, null, false, false, null, false, null, new SearchResultsHolder(strings, searchCriteria, MapsKt.emptyMap(), none, none, none, none, none, none, 0), null, null, null, null, null, 32255);
        }
        // This runs for every result: 32766 replaces only the strings (bit 0).
        return SearchReadyState.copyWith(readyState2, currentStrings(), null, null, false, false, null, false, null, null, null, null, null, null, null, 32766);
    }
}
