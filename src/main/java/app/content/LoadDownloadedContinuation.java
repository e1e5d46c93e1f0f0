/*
 * A continuation frame for AppSupportKt.resetStateSuspend. Its fields keep the block, the
 * MutableState, the resume result and the label across a suspension, and invokeSuspend re-enters
 * that function with this frame.
 */
package app.content;

import app.support.work.AppSupportKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

/**
 * Holds the suspend state of a call into AppSupportKt.resetStateSuspend.
 */
public final class LoadDownloadedContinuation extends ContinuationImpl {
    public Function0 block;
    public Object result;
    public int label;
    public androidx.compose.runtime.MutableState state;

    public LoadDownloadedContinuation(Continuation d_) {
        super(d_);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entry, and the call passes null arguments with this
        // frame as the continuation.
        this.label |= Integer.MIN_VALUE;
        return AppSupportKt.resetStateSuspend(null, null, null, this);
    }
}
