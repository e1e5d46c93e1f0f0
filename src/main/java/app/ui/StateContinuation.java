package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of the suspending call {@code com.bumptech.glide.c_2.g}; it keeps the
 * call's state across suspensions and re-enters the call when resumed.
 */
public final class StateContinuation extends ContinuationImpl {
    public kotlin.jvm.functions.Function0 block;
    public Object result;
    public int labelBits;
    public MutableState state;

    public StateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value this continuation is resumed with before the call is re-entered.
        this.result = obj;
        // Only the sign bit is set; the lower bits of labelBits keep their value.
        this.labelBits |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.g(null, null, null, this);
    }
}
