package app.galdara;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import app.category.DeferredTask;
import app.concurrent.CoroutineDispatchers;
import app.content.uninstall.InjectedViewModel;
import app.content3.ContentSource;
import app.core.MarkerInterface;
import app.graphics.shadow.DispatchingFunction;
import app.inject.Injector;
import app.lang.LazyValue2;
import app.lang.ModuleKoinModule;
import app.rx.observers.ConsumerObserver;
import app.rx.observers.ObserveOnObserver;
import app.rx.observers.SubscribeOnObserver;
import app.rx.sources.CallableSource;
import app.rx.sources.DefaultingSingle;
import app.rx.subjects.ValueSubject;
import app.schedulers.TaskScheduler;
import app.support.work.AppSupportKt;
import app.util.OptionalValue;

import java.util.Objects;

/**
 * Holds the lesson progress and event subjects. Both start as EMPTY and are completed when the
 * view model is cleared.
 */
public final class LessonViewModel extends InjectedViewModel {
    /**
     * Resolved on first use. LessonLoadCoroutine casts this value to SessionAudioController.
     */
    public final LazyValue2 scopedLazyA = ModuleKoinModule.lazy(new LessonDependencyFactory(this, 0));
    public final ValueSubject progressSubject = new ValueSubject(OptionalValue.EMPTY);
    public final ValueSubject eventSubject = new ValueSubject(OptionalValue.EMPTY);
    public final GaldaRaPageNavArgs navArgs;
    public final Object analyticsLazy = Injector.inject(MarkerInterface.class, null, 6);
    public final Object repositoryLazy = Injector.inject(ContentSource.class, null, 6);
    public final LazyValue2 scopedLazyB = ModuleKoinModule.lazy(new LessonDependencyFactory(this, 1));

    public LessonViewModel(GaldaRaPageNavArgs navArgs) {
        this.navArgs = navArgs;
        // Loading starts as soon as the view model is built.
        CoroutineDispatchers.launch(ViewModelKt.getViewModelScope(this), null, null, new LessonInitCoroutine(this, null), 3).invokeOnCompletion(new DispatchingFunction(27, this));
    }

    /**
     * Every call adds one more subscription to disposables. LessonMatchFilter.accept and
     * LessonLoadCoroutine both call this method.
     */
    public final void subscribeToLessonEvents() {

        DeferredTask action = new DeferredTask(3, this);
        CallableSource callableSource = new CallableSource(1, action);
        AppSupportKt task = new DefaultingSingle(callableSource, null, OptionalValue.EMPTY);
        TaskScheduler scheduler = this.computeDispatcher;
        Objects.requireNonNull(scheduler, "scheduler is null");
        ForwardingConsumer handler = new ForwardingConsumer(this, 1);
        ConsumerObserver consumerObserver = new ConsumerObserver(handler);
        // Any failure other than a NullPointerException is rethrown as a NullPointerException with
        // its cause kept.
        try {
            ObserveOnObserver observeOnObserver = new ObserveOnObserver(consumerObserver, scheduler);
            try {
                task.subscribe(new SubscribeOnObserver(observeOnObserver));
            } catch (NullPointerException e1) {
                throw e1;
            } catch (Throwable e1) {
                com.bumptech.glide.d_2.k0(e1);
                NullPointerException e2 = new NullPointerException("subscribeActual failed");
                e2.initCause(e1);
                throw e2;
            }
        } catch (NullPointerException e1) {
            throw e1;
        } catch (Throwable e1) {
            com.bumptech.glide.d_2.k0(e1);
            NullPointerException e2 = new NullPointerException("subscribeActual failed");
            e2.initCause(e1);
            throw e2;
        }
        // Added only after subscribe has returned normally.
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void onClearedCleanup() {
        // Both streams are completed before the base cleanup runs.
        this.eventSubject.complete();
        this.progressSubject.complete();
        super.onClearedCleanup();
    }
}
