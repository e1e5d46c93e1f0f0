/*
 * Turns each emitted immutable list into a document update. invoke builds a fresh copy through
 * create that holds the emitted list. invokeSuspend wraps that list with 18 in an IndexedMapper
 * and passes it to the view model's updateDocument. Nothing here suspends, so each call finishes
 * before it returns.
 */
package app.content;

import app.ui.IndexedMapper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Hands each received event to the document update of the view model
public final class CollectionRefresher extends SuspendLambda implements Function2<kotlinx.collections.immutable.ImmutableList, Continuation<? super Unit>, Object> {
    /**
     * Set by create to the emitted list; every emission gets its own instance, so two calls never
     * share this field.
     */
    public Object event;
    public final PhraseDocumentViewModel viewModel;

    public CollectionRefresher(PhraseDocumentViewModel phraseDocumentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phraseDocumentViewModel;
    }

    @Override
    public final Object invoke(kotlinx.collections.immutable.ImmutableList value, Continuation<? super Unit> continuation) {
        return ((CollectionRefresher) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectionRefresher collectionRefresher = new CollectionRefresher(this.viewModel, continuation);
        collectionRefresher.event = obj;
        return collectionRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result; the resumed value is otherwise unused.
        ResultKt.throwOnFailure(obj);
        kotlinx.collections.immutable.ImmutableList value = (kotlinx.collections.immutable.ImmutableList) this.event;
        IndexedMapper reducer = new IndexedMapper(value, 18);
        this.viewModel.updateDocument(reducer);
        return Unit.INSTANCE;
    }
}
