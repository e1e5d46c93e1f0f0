/*
 * Suspension state for AppSupportKt.openUriAndNotify. It keeps the label, the resumed result and
 * two BaseActivity references across suspensions. On resume it stores the result, sets the sign
 * bit of label and calls openUriAndNotify again with itself.
 */
package app.insets;

import app.content.uninstall.BaseActivity;
import app.support.work.AppSupportKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public BaseActivity fallbackSource;
    public Object result;
    public int label;
    public BaseActivity source;

    public FlowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppSupportKt.openUriAndNotify(null, this);
    }
}
