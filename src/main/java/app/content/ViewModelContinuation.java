/*
 * Continuation frame for SearchViewModel.loadEntries: on resume it stores the result, marks the
 * frame and calls loadEntries again with itself, so that the function picks up from this frame.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ViewModelContinuation extends ContinuationImpl {
    public int index;
    public List items;
    public Object result;
    public int state;
    public SearchViewModel viewModel;
    public final SearchViewModel this$0;

    public ViewModelContinuation(SearchViewModel searchViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, which loadEntries can test to tell a resumed frame from a
        // fresh call.
        this.state |= Integer.MIN_VALUE;
        return SearchViewModel.loadEntries(this.this$0, this);
    }
}
