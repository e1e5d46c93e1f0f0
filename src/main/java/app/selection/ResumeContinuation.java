/*
 * Continuation that stores the value it is resumed with and sets the sign bit of resumeFlags with
 * Integer.MIN_VALUE. It then re-enters owner.resume with itself.
 */
package app.selection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public ContinuationOwner outerOwner;
    public final ContinuationOwner owner;
    public Object result;
    public int resumeFlags;

    public ResumeContinuation(ContinuationOwner continuationOwner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = continuationOwner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
