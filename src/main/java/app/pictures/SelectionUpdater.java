/*
 * Deletes from the owning view model's deck every card whose primaryText is among the selected
 * keys, as a coroutine body. It looks up the element repository through Koin, lists the cards for
 * the deck id, keeps the matching ones, and hands them as a set to
 * FlashcardRepository.deleteCards. invoke builds a fresh copy via create and runs it at once.
 */
package app.pictures;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import app.deck.Card;
import app.content3.ElementRepository;
import org.koin.java.KoinJavaComponent;
import app.content3.FlashcardRepository;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SelectionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ElementsViewModel owner;
    public final Set selectedKeys;

    public SelectionUpdater(ElementsViewModel elementsViewModel, Set set, Continuation continuation) {
        super(2, continuation);
        this.owner = elementsViewModel;
        this.selectedKeys = set;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectionUpdater selectionUpdater = (SelectionUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectionUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionUpdater(this.owner, this.selectedKeys, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ElementsViewModel elementsViewModel = this.owner;
        FlashcardRepository flashcardRepository = (FlashcardRepository) elementsViewModel.getRepository();
        // Resolved from the global Koin container on each run; Koin throws if no ElementRepository
        // definition is registered.
        ElementRepository deckRepository = KoinJavaComponent.get(ElementRepository.class);
        Integer collectionId = new Integer(elementsViewModel.getDeckId());
        Iterable cardsForDeckId = deckRepository.getListForId(collectionId);
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : cardsForDeckId) {
            Card card = (Card) obj2;
            // Matching is by primaryText only, so with a key set of {"cat"}, two cards whose text
            // is "cat" both go into the delete set.
            if (kotlin.collections.CollectionsKt.contains((Iterable) this.selectedKeys, card.primaryText)) {
                arrayList.add(obj2);
            }
        }
        // An empty selection yields an empty set, which is still passed to deleteCards.
        Set set = kotlin.collections.CollectionsKt.toSet(arrayList);
        flashcardRepository.deleteCards(set, true);
        return Unit.INSTANCE;
    }
}
