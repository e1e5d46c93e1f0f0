package app.galdara;
import kotlin.jvm.internal.Intrinsics;

import app.di.ScopeHolder;
import app.flows.FlowStage;
import app.flows.SubscribeOnFlow;
import app.functions.SupplierFunction;
import app.platform.ContainerPlatform;
import app.reflect.ArityFunction;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.schedulers.TaskScheduler;
import app.streams.EventFlow;

import java.util.Objects;

/**
 * Kind 0 supplies the session audio controller from the root scope. Every other kind wraps
 * eventSubject as a flow delivered on the view model scope.
 */
public final class LessonDependencyFactory extends ArityFunction implements SupplierFunction {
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
                PlaybackToken lazyToken = ((AudioControllerHolder) (ContentRepository) ((ScopeHolder) ContainerPlatform.current().scopeRegistry).rootScope.get(null, null, Reflection.getOrCreateKotlinClass(ContentRepository.class))).controller;
                // Fails at once when the repository holds no controller, instead of failing later
                // at the first cast.
                Intrinsics.checkNotNull(lazyToken);
                return lazyToken;
            default:
                lessonViewModel = viewModel;
                EventFlow events = lessonViewModel.eventSubject.toFlow(5);
                TaskScheduler scheduler = lessonViewModel.computeDispatcher;
                // A null scheduler fails here with a clear message, not later inside the flow.
                Objects.requireNonNull(scheduler, "scheduler is null");
                FlowStage mapped = new SubscribeOnFlow(events, scheduler).observeOn(lessonViewModel.scope);
                return new androidx.lifecycle.O(mapped);
        }
    }
}
