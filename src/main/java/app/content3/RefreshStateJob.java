/*
 * Coroutine body that reloads the decks for the current language code and region code, converts
 * them with FileSizeFormatter.dateRangeOf, and stores the result in the repository's
 * flashcardFlow. The language settings are read through getLanguageSettings on every attempt.
 */
package app.content3;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import app.compose.content.FileSizeFormatter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshStateJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FlashcardRepository repository;
    public RefreshStateJob(FlashcardRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((RefreshStateJob) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new RefreshStateJob(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object current;
        ResultKt.throwOnFailure(obj);
        FlashcardRepository repository = this.repository;
        MutableStateFlow stateFlow = repository.flashcardFlow;
        // Retry until the freshly loaded decks replace the current state atomically.
        do {
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, FileSizeFormatter.dateRangeOf(repository.getDecksForLanguages(((LanguageRepository) repository.getLanguageSettings()).getLanguageCode(), ((LanguageRepository) repository.getLanguageSettings()).getRegionCode()))));
        return Unit.INSTANCE;
    }
}
