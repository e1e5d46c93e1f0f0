/*
 * Runs as a coroutine body that empties the sentence cache of one TranslationRepository. invoke
 * builds a fresh instance bound to the same repository and calls invokeSuspend at once, on the
 * calling thread. invokeSuspend fetches the lazy cache as a SearchTask and evicts all of its
 * entries.
 */
package app.content3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SentenceCacheEvictor extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TranslationRepository repository;

    public SentenceCacheEvictor(TranslationRepository outer, Continuation continuation) {
        repository = outer;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument is ignored by create. Every call works on a new instance that shares
        // only the repository.
        SentenceCacheEvictor task = (SentenceCacheEvictor) create(p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion here. Its return value is discarded, and Unit is returned
        // instead.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new SentenceCacheEvictor(repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // throwOnFailure rethrows when the passed result is a failure. invoke passes Unit, so the
        // body always proceeds.
        ResultKt.throwOnFailure(o);

        // The lazy value is created on first access, so the first eviction may build the cache
        // only to empty it.
        SearchTask task = (SearchTask) repository.sentenceCacheLazy.getValue();

        task.evictAll();
        return Unit.INSTANCE;
    }
}
