/*
 * Turns one list of search results into two: one built with appendNewDeckPreview's flag set to
 * true and one with it set to false. Both lists go to the view model in a SwitchingLambda through
 * updateUiStateWith. create stores the received list on a fresh instance, and invoke runs it at
 * once, returning Unit.
 */
package app.parcelable;

import kotlin.ResultKt;

import app.deck.DeckPreview;
import app.deck.DeckPreviewCompanion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SearchResultsPairJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object searchResults;
    public final SearchViewModel viewModel;

    public SearchResultsPairJob(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        SearchResultsPairJob job = (SearchResultsPairJob) create((kotlinx.collections.immutable.ImmutableList) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        SearchResultsPairJob job = new SearchResultsPairJob(viewModel, continuation);
        job.searchResults = o;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        kotlinx.collections.immutable.ImmutableList results = (kotlinx.collections.immutable.ImmutableList) searchResults;
        DeckPreviewCompanion companion = DeckPreview.Companion;
        SearchViewModel viewModel = this.viewModel;
        // resolveDataStore(viewModel.getNavigator()) is called separately for each list, and both
        // lists start from the same input results.
        kotlinx.collections.immutable.ImmutableList switchingResults = DeckPreviewCompanion.appendNewDeckPreview(companion, results, app.support.work.AppSupportKt.resolveDataStore(viewModel.getNavigator()), true);
        kotlinx.collections.immutable.ImmutableList nonSwitchingResults = DeckPreviewCompanion.appendNewDeckPreview(companion, results, app.support.work.AppSupportKt.resolveDataStore(viewModel.getNavigator()), false);
        // The switching list comes first and the non-switching list last, with 1 between them, so
        // both reach updateUiStateWith in a single update.
        viewModel.updateUiStateWith(new SwitchingLambda(switchingResults, 1, nonSwitchingResults));
        return Unit.INSTANCE;
    }
}
