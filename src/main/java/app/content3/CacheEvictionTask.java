package app.content3;

/**
 * Coroutine task that empties the element-pair cache and the document-element cache. m runs a
 * fresh copy built by q.
 */
public final class CacheEvictionTask extends x7.i_2 implements E7.n_2 {
    public final ElementRepository2 this$0;

    public CacheEvictionTask(ElementRepository2 downloadStorage, v7.d_2 continuation) {
        super(2, continuation);
        this.this$0 = downloadStorage;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        CacheEvictionTask task = (CacheEvictionTask) q(obj, (v7.d_2) obj2);
        r7.A_2 unit = r7.A_2.a;
        task.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object obj, v7.d_2 continuation) {
        return new CacheEvictionTask(this.this$0, continuation);
    }

    @Override
    public final Object t(Object obj) {
        r7.a_2.e(obj);
        ((ElementPairCacheLoader) this.this$0.pairSearchLazy.getValue()).evictAll();
        ((DocumentElementLoader) this.this$0.relatedSearchLazy.getValue()).evictAll();
        return r7.A_2.a;
    }
}
