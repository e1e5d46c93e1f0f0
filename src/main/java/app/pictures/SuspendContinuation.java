/*
 * Saved state for a suspended call of UiHelpers.clearLocalStateAndAwait: on resume, invokeSuspend
 * stores the result, sets the top bit of label and calls that function again with null arguments
 * and this frame.
 */
package app.pictures;

import app.ui.screens.UiHelpers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SuspendContinuation extends ContinuationImpl {
    public Function0 suspendFunction;
    public Object result;
    public int label;
    public MutableState item;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UiHelpers.clearLocalStateAndAwait(null, null, null, this);
    }
}
