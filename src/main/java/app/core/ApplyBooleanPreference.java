package app.core;

/**
 * Writes one boolean under key through the U1.b_2 that is passed in as scope.
 */
public final class ApplyBooleanPreference extends x7.i_2 implements E7.n_2 {
    public Object scope;
    public final U1.e_2 key;
    public final Boolean value;
    public final boolean defaultValue;

    public ApplyBooleanPreference(U1.e_2 key, Boolean value, boolean defaultValue, v7.d_2 completion) {
        this.key = key;
        this.value = value;
        this.defaultValue = defaultValue;
        super(2, completion);
    }

    @Override
    public final Object m(Object scope, Object completion) {
        ApplyBooleanPreference apply = (ApplyBooleanPreference) q((U1.b_2) scope, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        apply.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object scope, v7.d_2 completion) {
        Boolean b = value;
        boolean flag = defaultValue;
        ApplyBooleanPreference apply = new ApplyBooleanPreference(key, b, flag, completion);
        // scope is set only here, so t must run on an instance made by q, as m does.
        apply.scope = scope;
        return apply;
    }

    // Stores the given value, or the default when none was given
    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        U1.b_2 updater = (U1.b_2) scope;
        Boolean b = value;
        // A null value falls back to defaultValue, so null with a default of true stores true.
        Boolean resolved = b != null ? b.booleanValue() : defaultValue;
        updater.e(key, resolved);
        return r7.A_2.a;
    }
}
