/*
 * Continuation object for ItemsWrapper.b. When resumed it stores the result, sets the top bit of
 * label and calls b again with a null first argument and itself, so that call resumes from the
 * saved state.
 */
package app.pictures;

import app.ui.ItemsWrapper;

public final class RepositoryContinuationX extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ItemsWrapper this$0;

    public RepositoryContinuationX(ItemsWrapper itemsWrapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = itemsWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
