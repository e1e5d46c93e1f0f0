package app.selection;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.internal.Symbol;

import kotlinx.coroutines.DisposableHandle;

import kotlinx.coroutines.internal.Segment;

import kotlin.jvm.functions.Function3;

/**
 * One registered entry kept for a ContinuationOwner: its input, callbacks, context and whatever
 * pendingResult holds that may later need undoing.
 */
public final class ContinuationRunner {
    public int stateIndex;
    public Object pendingResult;
    public final Object input;
    public final FunctionReferenceImpl callback;
    public final Object completion;
    public final Symbol scope;
    public final kotlin.coroutines.jvm.internal.SuspendLambda context;
    public final Function3 onCancel;
    public final ContinuationOwner owner;

    public ContinuationRunner(ContinuationOwner owner, Object input, Function3 callback, Function3 completion, Symbol scope, kotlin.coroutines.jvm.internal.SuspendLambda context, Function3 onCancel) {
        this.owner = owner;
        this.input = input;
        this.callback = (FunctionReferenceImpl) callback;
        this.completion = completion;
        this.scope = scope;
        this.context = context;
        this.onCancel = onCancel;
        // -1 means no slot index has been assigned yet; cancelPending passes stateIndex to Segment.onCancellation
        // as it stands.
        this.stateIndex = -1;
    }

    /**
     * A Segment is given the slot index and the owner's state, and a DisposableHandle has a() called. Any other
     * value, including null, is ignored.
     */
    public final void cancelPending() {
        Object object = this.pendingResult;
        if (object instanceof Segment) {
            ((Segment) object).onCancellation(this.stateIndex, null, this.owner.state);
        } else {
            DisposableHandle handle = object instanceof DisposableHandle ? (DisposableHandle) object : null;
            if (handle != null) {
                handle.a();
            }
        }
    }
}
