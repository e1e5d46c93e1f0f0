/*
 * Zero-argument factory for lazily built values of the lesson view model, chosen by kind number.
 * Kind 0 fetches the audio controller from the Koin container. Kind 1 turns the command subject
 * into LiveData, and any other kind turns the sequence subject into LiveData.
 */
package app.galdara;

import androidx.lifecycle.LiveDataReactiveStreams;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.java.KoinJavaComponent;

public final class ViewModelProviderLambda extends Lambda implements Function0 {
    public final int switching_field;
    public final GaldaRaViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // The holder is resolved from Koin on every call, and a null controller throws.
                AudioServiceListener controller = ((AudioControllerHolder) KoinJavaComponent.get(AudioControllerHolder.class)).controller;
                Intrinsics.checkNotNull(controller);
                return controller;
            case 1:
                GaldaRaViewModel galdaRaViewModel = this.viewModel;
                // Both streams are subscribed on the view model's background scheduler and delivered on
                // the main thread.
                return LiveDataReactiveStreams.fromPublisher(galdaRaViewModel.commandSubject.toFlowable(BackpressureStrategy.LATEST)
                        .subscribeOn(galdaRaViewModel.computeDispatcher).observeOn(AndroidSchedulers.mainThread()));
            default:
                GaldaRaViewModel galdaRaViewModel2 = this.viewModel;
                // distinctUntilChanged drops a sequence event equal to the one just before it.
                // LATEST keeps only the newest item when the observer falls behind.
                return LiveDataReactiveStreams.fromPublisher(galdaRaViewModel2.sequenceSubject.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)
                        .subscribeOn(galdaRaViewModel2.computeDispatcher).observeOn(AndroidSchedulers.mainThread()));
        }
    }

    public ViewModelProviderLambda(GaldaRaViewModel galdaRaViewModel, int switchingField) {
        super(0);
        this.switching_field = switchingField;
        this.viewModel = galdaRaViewModel;
    }
}
