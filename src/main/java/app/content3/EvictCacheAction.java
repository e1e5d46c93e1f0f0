package app.content3;

// Evicts the SceneIdsLoader cache held by an ElementRepository
public final class EvictCacheAction extends x7.i_2 implements E7.n_2 {

    public final ElementRepository cache;

    public EvictCacheAction(ElementRepository cache, v7.d_2 completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object m(Object value, Object continuation) {
        // The work runs on a fresh instance from q; the value is not inspected, and the result of
        // t is dropped for unit.
        EvictCacheAction action = (EvictCacheAction) this.q(value, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        action.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        return new EvictCacheAction(this.cache, completion);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        Object cacheRef = this.cache.cache.getValue();
        SceneIdsLoader sceneIdsLoader = (SceneIdsLoader) cacheRef;
        // Clears all entries of the SceneIdsLoader held by the repository.
        sceneIdsLoader.evictAll();
        r7.A_2 unit = r7.A_2.a;
        return unit;
    }
}
