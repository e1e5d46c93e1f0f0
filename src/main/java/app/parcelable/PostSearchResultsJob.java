/*
 * Takes a list of search results, wraps it in a ListItemLookup and hands it to the view model
 * through updateUiStateWith. create stores the list in searchResults on a new instance. invoke
 * then runs that instance's invokeSuspend at once and always returns Unit, whatever invokeSuspend
 * returns.
 */
package app.parcelable;

import kotlin.ResultKt;

import app.pictures.ListItemLookup;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PostSearchResultsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object searchResults;
    public final SearchViewModel viewModel;

    public PostSearchResultsJob(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        PostSearchResultsJob job = (PostSearchResultsJob) create((kotlinx.collections.immutable.ImmutableList) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        PostSearchResultsJob job = new PostSearchResultsJob(viewModel, continuation);
        job.searchResults = o;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        kotlinx.collections.immutable.ImmutableList results = (kotlinx.collections.immutable.ImmutableList) searchResults;
        // The list is passed on exactly as received, with no filtering.
        ListItemLookup lookup = new ListItemLookup(results, 2);
        viewModel.updateUiStateWith(lookup);
        return Unit.INSTANCE;
    }
}
