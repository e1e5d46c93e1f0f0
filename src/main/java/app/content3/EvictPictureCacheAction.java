package app.content3;

public final class EvictPictureCacheAction extends x7.i_2 implements E7.n_2 {

    public final ContentRepository2 cache;

    public EvictPictureCacheAction(ContentRepository2 cache, v7.d_2 completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object m(Object value, Object continuation) {
        // Unlike the phrase variant, the value is not cast, so any type is accepted; the work runs
        // on a fresh instance from q.
        EvictPictureCacheAction action = (EvictPictureCacheAction) this.q(value, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        action.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 completion) {
        return new EvictPictureCacheAction(this.cache, completion);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        Object cacheRef = this.cache.listProvider.getValue();
        RecommendationProvider recommendationsCache = (RecommendationProvider) cacheRef;
        // Drops all cached lists, both phrase and picture.
        recommendationsCache.evictAll();
        r7.A_2 unit = r7.A_2.a;
        return unit;
    }
}
