/*
 * Suspension state for SearchSuggestionsProvider.search that keeps values across a pause and, on
 * resume, calls search again with a null first argument and itself.
 */
package app.search2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchStateContinuation extends ContinuationImpl {
    public int label;
    public List results;
    public final SearchSuggestionsProvider owner;
    public SearchSuggestionsProvider provider;
    public Object result;
    public Object state;

    public SearchStateContinuation(SearchSuggestionsProvider searchSuggestionsProvider, ContinuationImpl continuation) {
        super(continuation);
        this.owner = searchSuggestionsProvider;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit is added to label; the bits below it keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.search(null, this);
    }
}
