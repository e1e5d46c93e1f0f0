/*
 * Holds the suspended state of AppSupportKt.clearStateSuspend: a callback, a selected-id state,
 * the last result and a label. It resumes by calling that function again with itself.
 */
package app.pictures;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import app.support.work.AppSupportKt;

public final class ContinuationState extends ContinuationImpl {
    public Function0 callback;
    public Object result;
    public int label;
    public MutableState selectedId;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption of this stored state,
        // following Kotlin's coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return AppSupportKt.clearStateSuspend(null, null, null, this);
    }
}
