package app.galdara;

import java.util.Objects;

import di.KoinHolder;
import flowables.ObserveOnFlowable;
import functions.Function0;
import injection.KoinContext;
import reactive.Flowable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import runtime.Reflection;
import scheduling.CoroutineContextHolder;
import sources.FlowableSource;
import subjects.SequenceSubject;

/**
 * 0 resolves the audio controller through Koin. 1 and any other value wrap the command stream and
 * the sequence stream.
 */
public final class ViewModelProviderLambda extends Lambda implements Function0 {
    public final int switching_field;
    public final GaldaRaViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                AudioController controller = ((AudioControllerHolderImpl) (AudioControllerHolder) ((KoinHolder) KoinContext.getContext().koin).instanceBuilder.resolve(null, null, Reflection.factory.getOrCreateKotlinClass(AudioControllerHolder.class))).controller;
                // Throws if the resolved holder has no controller.
                Intrinsics.checkNotNull(controller);
                return controller;
            case 1:
                GaldaRaViewModel galdaRaViewModel = this.viewModel;
                // Both streams are observed on the view model's scheduler and then passed through
                // delay.
                Flowable flowable = galdaRaViewModel.commandSubject.toFlowable(5);
                CoroutineContextHolder coroutineContextHolder = galdaRaViewModel.scheduler;
                // A null scheduler fails here with the message "scheduler is null".
                Objects.requireNonNull(coroutineContextHolder, "scheduler is null");
                return new androidx.lifecycle.O(new ObserveOnFlowable(flowable, coroutineContextHolder).apply(galdaRaViewModel.delay));
            default:
                GaldaRaViewModel galdaRaViewModel2 = this.viewModel;
                SequenceSubject sequenceSubject = galdaRaViewModel2.sequenceSubject;
                Flowable flowable2 = new FlowableSource(sequenceSubject, 0).toFlowable(5);
                CoroutineContextHolder coroutineContextHolder2 = galdaRaViewModel2.scheduler;
                Objects.requireNonNull(coroutineContextHolder2, "scheduler is null");
                return new androidx.lifecycle.O(new ObserveOnFlowable(flowable2, coroutineContextHolder2).apply(galdaRaViewModel2.delay));
        }
    }

    public ViewModelProviderLambda(GaldaRaViewModel galdaRaViewModel, int switchingField) {
        super(0);
        this.switching_field = switchingField;
        this.viewModel = galdaRaViewModel;
    }
}
