package app.core;

/**
 * Writes one float under key through the U1.b_2 that is passed in as scope.
 */
public final class ApplyFloatPreference extends x7.i_2 implements E7.n_2 {
    public Object scope;
    public final U1.e_2 key;
    public final float value;

    public ApplyFloatPreference(U1.e_2 key, float value, v7.d_2 completion) {
        this.key = key;
        this.value = value;
        super(2, completion);
    }

    @Override
    public final Object m(Object scope, Object completion) {
        ApplyFloatPreference apply = (ApplyFloatPreference) q((U1.b_2) scope, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        apply.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object scope, v7.d_2 completion) {
        ApplyFloatPreference apply = new ApplyFloatPreference(key, value, completion);
        // scope is set only here, and t casts it, so t must run on an instance made by q.
        apply.scope = scope;
        return apply;
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        U1.b_2 updater = (U1.b_2) scope;
        Float f = new Float(value);
        updater.e(key, f);
        return r7.A_2.a;
    }
}
