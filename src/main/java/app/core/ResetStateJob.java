package app.core;

public final class ResetStateJob extends x7.i_2 implements E7.n_2 {
    public final AppStateHolder owner;
    public final UiUrgency urgency;

    public ResetStateJob(AppStateHolder owner, UiUrgency urgency, v7.d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.urgency = urgency;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        // The value argument is ignored, and each new job keeps only owner and urgency.
        return new ResetStateJob(owner, urgency, completion);
    }

    @Override
    public final Object m(Object value, Object completion) {
        ResetStateJob job = (ResetStateJob) q((d9.z_2) value, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        job.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        g9.V_2 state = (g9.V_2) owner.scope.getValue();
        g9.m0_2 flow;
        Object current;
        // Atomically replace the current state with the given urgency
        do {
            flow = (g9.m0_2) state;
            current = flow.getValue();
        } while (!flow.j(current, urgency));
        return r7.A_2.a;
    }
}
