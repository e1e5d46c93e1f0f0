package app.ui;

import app.downloads.ContentState;

/**
 * Each collected ContentState reaches owner.reduce wrapped in a ContentStateReducer of kind 1.
 */
public final class StateCollectLambda extends x7.i_2 implements E7.n_2 {
    public Object collectedValue;
    public final HomeViewModel owner;

    public StateCollectLambda(HomeViewModel owner, v7.d_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object p1, Object p2) {
        StateCollectLambda lambda = (StateCollectLambda) this.q((ContentState) p1, (v7.d_2) p2);
        r7.A_2 result = r7.A_2.a;
        lambda.t(result);
        return result;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        // A fresh instance per value keeps one emission's collectedValue from being overwritten by
        // the next.
        StateCollectLambda cont = new StateCollectLambda(this.owner, completion);
        cont.collectedValue = value;
        return cont;
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        ContentState state = (ContentState) this.collectedValue;
        ContentStateReducer reducerResult = new ContentStateReducer(state, 1);
        this.owner.reduce(reducerResult);
        return r7.A_2.a;
    }
}
