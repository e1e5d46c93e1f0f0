package app.pictures;

import app.concurrency.CoroutineDispatchers;
import app.concurrency.CoroutineScope;
import app.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.lang.LazyFactory;
import app.lang.Unit;
import app.scope.CollectionScope;
import app.ui2.LearningRepository;

/**
 * Same shape as StartCollectionCoroutine, but carries a page index into the launched task.
 */
public final class PageSelectionCoroutine extends SuspendLambda implements Function2 {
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
        PageSelectionCoroutine pageSelectionCoroutine = (PageSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        pageSelectionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // pageIndex must be copied here, or a newly created instance would lose the page it has to
        // select.
        return new PageSelectionCoroutine(this.$collectionScope, this.repository, this.pageIndex, continuation);
    }

    @Override // app.coroutines.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        LazyFactory.throwOnFailure(obj);
        // The index comes from the field, so every run of this instance selects the same page. No
        // range check is done here.
        int pageIndex = this.pageIndex;
        LearningRepository learningRepository = this.repository;
        SelectPageTask selectPageTask = new SelectPageTask(learningRepository, pageIndex, null);
        // The task runs in collectionScope, so its lifetime is not tied to this coroutine.
        CoroutineDispatchers.launch(this.$collectionScope, null, null, selectPageTask, 3);
        return Unit.INSTANCE;
    }
}
