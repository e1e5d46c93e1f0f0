/*
 * Renames the view model's collection as a coroutine body: invokeSuspend passes the captured title
 * and the owner's collectionId to FlashcardRepository.updateLabel. invoke builds a fresh copy
 * through create, runs it at once and returns Unit.
 */
package app.pictures;

import kotlin.jvm.functions.Function2;
import app.content3.FlashcardRepository;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RenameCollectionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ElementsViewModel owner;
    public final String title;

    public RenameCollectionAction(ElementsViewModel elementsViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = elementsViewModel;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The coroutine scope is not used by the body; create only binds the new continuation to a
        // copy of the captured values.
        RenameCollectionAction renameCollectionAction = (RenameCollectionAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        renameCollectionAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RenameCollectionAction(this.owner, this.title, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ElementsViewModel elementsViewModel = this.owner;
        FlashcardRepository flashcardRepository = elementsViewModel.getRepository();
        // collectionId is read when the body runs, not when the lambda is built, so the id current
        // at that moment is used.
        Integer collectionId = new Integer(elementsViewModel.collectionId);
        ((FlashcardRepository) flashcardRepository).updateLabel(collectionId, this.title);
        return Unit.INSTANCE;
    }
}
