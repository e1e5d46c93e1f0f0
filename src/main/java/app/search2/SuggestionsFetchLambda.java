package app.search2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SuggestionsFetchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState $searchState;

    public SuggestionsFetchLambda(SearchState searchState, Continuation continuation) {
        super(2, continuation);
        this.$searchState = searchState;
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create and runs it from the start.
        return ((SuggestionsFetchLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SuggestionsFetchLambda(this.$searchState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the resumed value is a failure.
        kotlin.ResultKt.throwOnFailure(value);
        // The display query is read when the body runs, not when the lambda was created.
        return new SearchTask((String) this.$searchState.displayQuery.getValue(), this.$searchState.suggestionsLimit).call();
    }
}
