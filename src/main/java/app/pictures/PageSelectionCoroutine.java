/*
 * Starts page selection as a separate job. invokeSuspend launches a SelectPageTask for the
 * repository and page index in the collection scope and returns at once, without waiting. invoke
 * uses create to make a fresh copy bound to the given continuation, then runs it with Unit.
 */
package app.pictures;


import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import app.scope.CollectionScope;
import app.ui2.LearningRepository;

public final class PageSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CollectionScope $collectionScope;
    public final LearningRepository repository;
    public final int pageIndex;

    public PageSelectionCoroutine(CollectionScope collectionScope, LearningRepository learningRepository, int i, Continuation continuation) {
        super(2, continuation);
        this.$collectionScope = collectionScope;
        this.repository = learningRepository;
        this.pageIndex = i;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The launch below targets the captured collection scope, not the scope passed in here.
        PageSelectionCoroutine pageSelectionCoroutine = (PageSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so its return value is dropped and Unit is returned.
        pageSelectionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new PageSelectionCoroutine(this.$collectionScope, this.repository, this.pageIndex, continuation);
    }

    @Override // app.coroutines.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the body is resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        int pageIndex = this.pageIndex;
        LearningRepository learningRepository = this.repository;
        SelectPageTask selectPageTask = new SelectPageTask(learningRepository, pageIndex, null);
        // The task runs as its own job in the scope, so a failure inside it is not thrown from
        // this body.
        kotlinx.coroutines.BuildersKt.launch(this.$collectionScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, selectPageTask);
        return Unit.INSTANCE;
    }
}
