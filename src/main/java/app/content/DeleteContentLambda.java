/*
 * A coroutine body that reads the view model's refreshJob once, when it runs, and, if one is set,
 * casts it to ContentUninstaller and starts the uninstall.
 */
package app.content;

import app.content.uninstall.ContentUninstaller;
import app.content.uninstall.ContentUninstallerApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched when the removal flow reports that the deletion is confirmed: starts the removal held
 * in refreshJob. Without one it does nothing.
 */
public final class DeleteContentLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WordsPhrasesViewModel viewModel;

    public DeleteContentLambda(WordsPhrasesViewModel wordsPhrasesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = wordsPhrasesViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each launch gets a fresh copy from create, which runs at once with Unit as its result.
        return ((DeleteContentLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The scope argument is not kept; only the view model carries over to the copy.
        return new DeleteContentLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure before doing any work.
        ResultKt.throwOnFailure(result);
        // Read when the body runs rather than at launch, so a job set in between is the one
        // started.
        ContentUninstallerApi uninstaller = this.viewModel.refreshJob;
        if (uninstaller != null) {
            ((ContentUninstaller) uninstaller).startUninstall();
        }
        return Unit.INSTANCE;
    }
}
