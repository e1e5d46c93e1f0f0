/*
 * A coroutine body with one suspension point: it passes the value it was created with to
 * WordsPhrasesViewModel.handleDownloadState and then finishes with Unit. label records the step: 0
 * before the call, and 1 once the call may have suspended.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs for each download status the content repository reports, and hands it to handleDownloadState.
 */
public final class HandleItemJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The collected status, set by create and cast to ContentState when it is used.
     */
    public Object latestValue;
    public int label;
    public final WordsPhrasesViewModel viewModel;

    public HandleItemJob(WordsPhrasesViewModel wordsPhrasesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = wordsPhrasesViewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each value gets its own instance from create, so latestValue is never shared between
        // values.
        return ((HandleItemJob) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        HandleItemJob job = new HandleItemJob(this.viewModel, continuation);
        job.latestValue = value;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resumption after a suspension lands in case 1 instead
                // of repeating the call.
                this.label = 1;
                Object outcome = WordsPhrasesViewModel.handleDownloadState(this.viewModel, (app.downloads.ContentState) this.latestValue, this);
                // When the call suspends, the caller later resumes this with its outcome in
                // result.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
