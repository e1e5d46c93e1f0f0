/*
 * Coroutine body that deletes, from the view model's current deck, each card whose primary text is
 * in a given set of keys. create builds a fresh copy bound to a new continuation, and invoke runs
 * that copy once with Unit. invokeSuspend then reads, filters and deletes in one pass without
 * suspending.
 */
package app.content;


import kotlin.Lazy;
import kotlin.Unit;

import app.content3.ElementRepository;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.deck.Card;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Set;

public final class FilterItemsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Compared with each card's primaryText; an empty set selects no cards, so deleteCards
     * receives an empty set.
     */
    public final Set $allowedKeys;
    public final SearchViewModel $wordListRepo;

    public FilterItemsAction(SearchViewModel searchViewModel, Set set, Continuation continuation) {
        super(2, continuation);
        this.$wordListRepo = searchViewModel;
        this.$allowedKeys = set;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps each run's continuation apart from the one this object
        // was built with.
        FilterItemsAction action = (FilterItemsAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterItemsAction(this.$wordListRepo, this.$allowedKeys, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any repository work.
        kotlin.ResultKt.throwOnFailure(obj);
        EventBus contentRepo = this.$wordListRepo.getContentRepo();
        ElementRepository elementSource = this.$wordListRepo.getElementRepository();
        int i = this.$wordListRepo.getDeckId();
        Integer num = new Integer(i);
        // Cards are read for the deck id current at run time, boxed as an Integer for the
        // repository call.
        Iterable iterable = elementSource.getListForId(num);
        Set allowedKeys = this.$allowedKeys;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            // Example: with allowed keys {"a"} and cards a, b and c, only card a is selected and b
            // and c stay in the deck.
            if (kotlin.collections.CollectionsKt.contains((Iterable) allowedKeys, ((Card) obj2).primaryText)) {
                arrayList.add(obj2);
            }
        }
        // Made a set so that a card listed twice is passed only once; the selected cards are then
        // deleted with the flag set to true.
        Set deleteCards = kotlin.collections.CollectionsKt.toSet(arrayList);
        ((FlashcardRepository) contentRepo).deleteCards(deleteCards, true);
        return Unit.INSTANCE;
    }
}
