/*
 * Resume point for a suspended UiHelpers.clearStateAndAwait call: invokeSuspend saves the result,
 * sets the sign bit of label and re-enters that method with null arguments and this object,
 * leaving function and state on this object for that method to read.
 */
package app.content;

import androidx.compose.runtime.MutableState;
import app.ui.screens.UiHelpers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class CollectionContinuation extends ContinuationImpl {
    public Function0 function;
    public Object result;
    public int label;
    public MutableState state;

    public CollectionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UiHelpers.clearStateAndAwait(null, null, null, this);
    }
}
