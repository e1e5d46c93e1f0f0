/*
 * Pushes each collected ContentState into the owning HomeViewModel. invoke builds a fresh instance
 * through create, storing the value in it, then runs invokeSuspend at once with Unit.
 * invokeSuspend wraps the state in a ContentStateReducer with the constant 1 and passes it to
 * updateState. The body never suspends, so invoke always returns Unit.
 */
package app.ui;

import app.downloads.ContentState;

public final class StateCollectLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set only by create on the new instance, so the instance that receives invoke keeps its own
     * value untouched.
     */
    public Object collectedValue;
    public final HomeViewModel owner;

    public StateCollectLambda(HomeViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        StateCollectLambda lambda = (StateCollectLambda) this.create((ContentState) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        StateCollectLambda cont = new StateCollectLambda(this.owner, completion);
        cont.collectedValue = value;
        return cont;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result carries a failure. invoke always supplies Unit, so on that path this
        // passes.
        kotlin.ResultKt.throwOnFailure(result);
        ContentState state = (ContentState) this.collectedValue;
        ContentStateReducer reducerResult = new ContentStateReducer(state, 1);
        this.owner.updateState(reducerResult);
        return kotlin.Unit.INSTANCE;
    }
}
