package app.content3;

/**
 * A coroutine body that empties the repository's sentence cache each time it runs. It always
 * returns the unit value and takes nothing from its inputs.
 */
public final class SentenceCacheEvictor extends x7.i_2 implements E7.n_2 {

    public final TranslationRepository repository;

    public SentenceCacheEvictor(TranslationRepository outer, v7.d_2 continuation) {
        repository = outer;
        super(2, continuation);
    }

    @Override
    public final Object m(Object p0, Object p1) {
        SentenceCacheEvictor task = (SentenceCacheEvictor) q(p0, (v7.d_2) p1);
        r7.A_2 unit = r7.A_2.a;
        task.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object o, v7.d_2 completion) {
        return new SentenceCacheEvictor(repository, completion);
    }

    @Override
    public final Object t(Object o) {
        r7.a_2.e(o);

        SearchTask task = (SearchTask) repository.sentenceCacheLazy.getValue();

        task.evictAll();
        return r7.A_2.a;
    }
}
