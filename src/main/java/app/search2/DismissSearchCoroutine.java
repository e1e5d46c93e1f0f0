package app.search2;

import E0.W0_2;
import E0.t0_2;
import S.X_2;

public final class DismissSearchCoroutine extends x7.i_2 implements E7.n_2 {

    // Fields
    public final W0_2 job;
    public final Object onDismiss;
    public final X_2 visibleState;

    // Constructor
    public DismissSearchCoroutine(W0_2 controller, E7.a_2 function0, X_2 mutableState, v7.d_2 continuation) {
        super(2, continuation);
        this.job = controller;
        this.onDismiss = function0;
        this.visibleState = mutableState;
    }

    @Override
    public final Object m(Object o, Object o2) {
        DismissSearchCoroutine invokeSuspend = (DismissSearchCoroutine) q((d9.z_2) o, (v7.d_2) o2);
        r7.A_2 unitObj = r7.A_2.a;
        invokeSuspend.t(unitObj);
        return unitObj;
    }

    @Override
    public final v7.d_2 q(Object o, v7.d_2 continuation) {
        // The copy made for a new continuation keeps the same controller, callback and state.
        E7.a_2 function0 = (E7.a_2) this.onDismiss;
        X_2 mutableState = this.visibleState;
        return new DismissSearchCoroutine(job, function0, mutableState, continuation);
    }

    @Override
    public final Object t(Object o) {
        Object function0 = this.onDismiss;
        X_2 mutableState = this.visibleState;
        W0_2 controller = this.job;
        r7.a_2.e(o);
        // controller may be null, in which case only its a() call is skipped.
        if (controller != null) {
            ((t0_2) controller).a();
        }
        // visibleState already reads FALSE when the callback runs. Controller a() comes first, so
        // all three steps always run in this order.
        mutableState.setValue(Boolean.FALSE);
        ((E7.a_2) function0).c();
        return r7.A_2.a;
    }
}
