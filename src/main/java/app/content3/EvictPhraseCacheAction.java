package app.content3;

public final class EvictPhraseCacheAction extends x7.i_2 implements E7.n_2 {

    public final ContentRepository2 cache;

    public EvictPhraseCacheAction(ContentRepository2 cache, v7.d_2 completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object m(Object value, Object continuation) {
        // A value that is not an r7.A_2 fails this cast. The work runs on a fresh instance from q,
        // and the result of t is dropped for unit.
        EvictPhraseCacheAction action = (EvictPhraseCacheAction) this.q((r7.A_2) value, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        action.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        return new EvictPhraseCacheAction(this.cache, completion);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        Object cacheRef = this.cache.linkResolver.getValue();
        LargeCacheHolder relatedDocumentsCache = (LargeCacheHolder) cacheRef;
        // Clears every entry of the cache behind linkResolver.
        relatedDocumentsCache.evictAll();
        r7.A_2 unit = r7.A_2.a;
        return unit;
    }
}
