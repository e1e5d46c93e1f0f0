package app.content3;

import java.util.List;

public final class UpdateStatesAction extends x7.i_2 implements E7.n_2 {

    public Object states;

    public final ContentRepository2 cache;

    public UpdateStatesAction(ContentRepository2 cache, v7.d_2 completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object m(Object value, Object continuation) {
        // The value must be a List; q stores it on the fresh instance, and t reads it from there.
        UpdateStatesAction action = (UpdateStatesAction) this.q((List) value, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        action.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        UpdateStatesAction action = new UpdateStatesAction(this.cache, completion);
        action.states = value;
        return action;
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        List newState = (List) this.states;
        ContentRepository2 owner = this.cache;
        g9.V_2 stateFlowRef = (g9.V_2) owner.storageRoot.getValue();
        Object prevState;
        g9.m0_2 atom;
        /* Atomically replace the current value with the new list */
        do {
            // Repeats until j succeeds for the value just read; newState does not depend on
            // prevState, so a retry only rereads it.
            atom = (g9.m0_2) stateFlowRef;
            prevState = atom.getValue();
        } while (!atom.j(prevState, newState));
        r7.A_2 unit = r7.A_2.a;
        return unit;
    }
}
