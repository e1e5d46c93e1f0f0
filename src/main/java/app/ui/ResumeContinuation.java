/*
 * Holds the result and step label for a suspended loadHomeData call on the captured HomeViewModel,
 * and when resumed passes itself back into that call.
 */
package app.ui;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final app.ui.HomeViewModel this$0;
    public int label;
    public app.ui.HomeViewModel savedViewModel;

    public ResumeContinuation(app.ui.HomeViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering loadHomeData.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadHomeData(this);
    }
}
