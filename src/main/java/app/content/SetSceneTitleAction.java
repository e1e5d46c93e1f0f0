/*
 * Coroutine body that writes a new label for the view model's current deck through the flashcard
 * repository. invoke builds a fresh instance through create and runs invokeSuspend on it once.
 */
package app.content;


import kotlin.Unit;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetSceneTitleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed to updateLabel as given; nothing here checks for empty or blank text.
     */
    public final String $title;
    public final SearchViewModel $wordListRepo;

    public SetSceneTitleAction(SearchViewModel searchViewModel, String title, Continuation continuation) {
        super(2, continuation);
        this.$wordListRepo = searchViewModel;
        this.$title = title;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetSceneTitleAction action = (SetSceneTitleAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSceneTitleAction(this.$wordListRepo, this.$title, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before the repository is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        EventBus contentRepo = this.$wordListRepo.getContentRepo();
        // The deck id is read when the body runs, not when the action is built, so the label goes
        // to whichever deck is current at that moment.
        int i = this.$wordListRepo.getDeckId();
        Integer num = new Integer(i);
        ((FlashcardRepository) contentRepo).updateLabel(num, this.$title);
        return Unit.INSTANCE;
    }
}
