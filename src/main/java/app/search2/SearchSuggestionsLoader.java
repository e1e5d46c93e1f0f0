/*
 * Coroutine body that runs a term search for a query, limited by the state's suggestionsLimit, and
 * maps each scored term to a SuggestedSearchTerm. The search runs on the calling thread inside the
 * body, with no suspension point. Any failure is logged with the query and replaced by an empty
 * list.
 */
package app.search2;

import java.util.ArrayList;



import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SearchSuggestionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState $params;
    public final String $query;

    public SearchSuggestionsLoader(String query, SearchState searchState, Continuation continuation) {
        super(2, continuation);
        this.$query = query;
        this.$params = searchState;
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a new copy bound to the given continuation, resumed with Unit.
        return ((SearchSuggestionsLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchSuggestionsLoader(this.$query, this.$params, continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        final String query = this.$query;
        kotlin.ResultKt.throwOnFailure(value);
        final SearchState searchState = this.$params;
        try {
            // call() must return an Iterable of SearchTermScore; any other element type fails the
            // cast and ends in the catch below.
            Iterable call = (Iterable) new SearchTask(query, searchState.suggestionsLimit).call();
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(call, 10));
            for (SearchTermScore searchTermScore : (Iterable<SearchTermScore>) call) {
                arrayList.add(new SuggestedSearchTerm(searchTermScore.term, searchTermScore.score));
            }
            return arrayList;
        } catch (Throwable th) {
            Timber.e(th, ("Exception when searching for suggestions for query '" + String.valueOf(query) + "'"));
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}
