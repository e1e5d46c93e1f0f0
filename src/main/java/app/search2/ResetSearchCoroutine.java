package app.search2;

/**
 * Calls repository.b() once per run. m ignores what t returns and always yields r7.A_2.a.
 */
public final class ResetSearchCoroutine extends x7.i_2 implements E7.n_2 {

    // Fields
    public final j0.n_2 repository;

    // Constructor
    public ResetSearchCoroutine(j0.n_2 repository, v7.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object m(Object o, Object o2) {
        ResetSearchCoroutine invokeSuspend = (ResetSearchCoroutine) q((d9.z_2) o, (v7.d_2) o2);
        r7.A_2 unitObj = r7.A_2.a;
        invokeSuspend.t(unitObj);
        return unitObj;
    }

    @Override
    public final v7.d_2 q(Object o, v7.d_2 continuation) {
        return new ResetSearchCoroutine(repository, continuation);
    }

    @Override
    public final Object t(Object o) {
        r7.a_2.e(o);
        repository.b();
        return r7.A_2.a;
    }
}
