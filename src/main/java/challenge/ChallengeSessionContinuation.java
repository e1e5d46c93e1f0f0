/*
 * Holds the suspended state of a call to BookLookup.isAvailable so that the call can be resumed.
 * invokeSuspend stores the resumed value in result, sets the top bit of stateBits and calls
 * isAvailable again with this continuation, so it can continue from its saved state.
 */
package challenge;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class ChallengeSessionContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final BookLookup owner;

    public ChallengeSessionContinuation(BookLookup owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspended call.
        this.stateBits |= 0x80000000;
        return this.owner.isAvailable(null, this);
    }
}
