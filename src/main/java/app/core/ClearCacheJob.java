package app.core;

public final class ClearCacheJob extends x7.i_2 implements E7.n_2 {
    public Object cache;

    public ClearCacheJob(int arity, v7.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        // The constructor accepts any arity, but q always builds with 2.
        ClearCacheJob job = new ClearCacheJob(2, completion);
        job.cache = value;
        return job;
    }

    @Override
    public final Object m(Object cache, Object completion) {
        ClearCacheJob job = (ClearCacheJob) q((U1.b_2) cache, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        job.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        // cache must have been set by q, or the b() call below throws NullPointerException.
        U1.b_2 preferences = (U1.b_2) cache;
        preferences.b();
        preferences.a.clear();
        return r7.A_2.a;
    }
}
