/*
 * Starts loading as a separate job. invokeSuspend launches a LoadRepositoryDefaultTask for the
 * repository in the collection scope and returns without waiting. invoke uses create to make a
 * fresh copy bound to the given continuation and runs it with Unit.
 */
package app.pictures;


import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import app.scope.CollectionScope;
import app.ui2.LearningRepository;

public final class StartCollectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CollectionScope $collectionScope;
    public final LearningRepository repository;

    public StartCollectionCoroutine(CollectionScope collectionScope, LearningRepository learningRepository, Continuation continuation) {
        super(2, continuation);
        this.$collectionScope = collectionScope;
        this.repository = learningRepository;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope passed here is not used; the launch targets the captured collection scope.
        StartCollectionCoroutine startCollectionCoroutine = (StartCollectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startCollectionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartCollectionCoroutine(this.$collectionScope, this.repository, continuation);
    }

    @Override // app.coroutines.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the body is resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        LoadRepositoryDefaultTask loadTask = new LoadRepositoryDefaultTask(this.repository, null);
        // A failure inside the task surfaces through the scope's job, not from this body.
        kotlinx.coroutines.BuildersKt.launch(this.$collectionScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loadTask);
        return Unit.INSTANCE;
    }
}
