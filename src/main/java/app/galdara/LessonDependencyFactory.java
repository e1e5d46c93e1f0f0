/*
 * Supplies the lazily built values of a LessonViewModel, one per factoryKind. Kind 0 fetches the
 * audio controller from the Koin-registered AudioControllerHolder, and any other kind turns the
 * view model's eventSubject into LiveData.
 */
package app.galdara;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveDataReactiveStreams;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.java.KoinJavaComponent;

import java.util.Objects;

public final class LessonDependencyFactory extends Lambda implements Function0 {
    public final int factoryKind;
    public final LessonViewModel viewModel;

    public LessonDependencyFactory(LessonViewModel lessonViewModel, int arg) {
        super(0);
        factoryKind = arg;
        viewModel = lessonViewModel;
    }

    @Override
    public final Object invoke() {
        LessonViewModel lessonViewModel;
        switch (factoryKind) {
            case 0:
                lessonViewModel = viewModel;
                lessonViewModel.getClass();
                // Fails with a null check if the holder has no controller set.
                AudioServiceListener lazyToken = ((AudioControllerHolder) KoinJavaComponent.get(AudioControllerHolder.class)).controller;
                Intrinsics.checkNotNull(lazyToken);
                return lazyToken;
            default:
                lessonViewModel = viewModel;
                // LATEST keeps only the newest loaded element when the consumer falls behind. Work
                // subscribes on the compute scheduler and is delivered on the view model's scope
                // scheduler.
                io.reactivex.rxjava3.core.Flowable events = lessonViewModel.eventSubject.toFlowable(BackpressureStrategy.LATEST);
                Scheduler scheduler = lessonViewModel.computeDispatcher;
                Objects.requireNonNull(scheduler, "scheduler is null");
                io.reactivex.rxjava3.core.Flowable mapped = events.subscribeOn(scheduler).observeOn(lessonViewModel.scope);
                return LiveDataReactiveStreams.fromPublisher(mapped);
        }
    }
}
