/*
 * Suspension state for MediaSessionHelper.awaitTaskResult. It holds a state counter and the
 * resumed result. On resume it stores the result, sets the sign bit of state and calls
 * awaitTaskResult again with null, 0 and itself.
 */
package app.insets;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.support.v4.media.session.MediaSessionHelper;

public final class WorkInfoContinuation extends ContinuationImpl {
    public int state;
    public Object result;

    public WorkInfoContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return MediaSessionHelper.awaitTaskResult(null, 0L, this);
    }
}
