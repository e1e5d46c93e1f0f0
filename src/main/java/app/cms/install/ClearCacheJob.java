package app.cms.install;

import app.content3.LanguageRepository;
import app.content3.ValueSource;

public final class ClearCacheJob extends x7.i_2 implements E7.n_2 {

    public final DatabaseWriteTask manager;

    public ClearCacheJob(DatabaseWriteTask manager, v7.d_2 continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    // Invokes the suspending block within the given scope
    @Override
    public final Object m(Object scope, Object continuation) {
        ClearCacheJob job = (ClearCacheJob) q(
                (d9.z_2) scope, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        // The value returned by t is discarded, and m always returns the unit value.
        job.t(unit);
        return unit;
    }

    // Creates a new instance bound to the given continuation
    @Override
    public final v7.d_2 q(Object unused, v7.d_2 continuation) {
        return new ClearCacheJob(this.manager, continuation);
    }

    /**
     * Asks the language repository, resolved through the manager's lazy scope, to reload when it
     * decides it needs to.
     */
    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        ((LanguageRepository) ((ValueSource) ((r7.h_2) this.manager.scope).getValue())).reloadIfNeeded();
        return r7.A_2.a;
    }
}
