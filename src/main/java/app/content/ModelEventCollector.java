/*
 * Suspend lambda run once per emitted ContentState: create stores the state on a fresh instance,
 * and invokeSuspend hands the view model's updateState a ContentStateReducer built from that state
 * with selector 2.
 */
package app.content;

import app.downloads.ContentState;
import app.ui.ContentStateReducer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ModelEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object latestValue;
    public final WordsPhrasesViewModel viewModel;

    public ModelEventCollector(WordsPhrasesViewModel wordsPhrasesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = wordsPhrasesViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object contentState, Object continuation) {
        return ((ModelEventCollector) create((ContentState) contentState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ModelEventCollector collector = new ModelEventCollector(this.viewModel, continuation);
        // Each emission gets its own instance, so two emissions never share one latestValue.
        collector.latestValue = obj;
        return collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here before any state change is attempted.
        ResultKt.throwOnFailure(obj);
        // The reducer is created per event, so it sees only this emission's ContentState.
        this.viewModel.updateState(new ContentStateReducer((ContentState) this.latestValue, 2));
        return Unit.INSTANCE;
    }
}
