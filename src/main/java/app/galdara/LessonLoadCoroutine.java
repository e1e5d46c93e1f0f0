package app.galdara;

import app.callbacks.Callbacks;
import app.concurrent.TaskScope;
import app.continuation.Resumable;
import app.coroutines.SuspendBlock;
import app.disposables.CleanupHandle;
import app.errors.ErrorReporter;
import app.functional.ErrorCallback;
import app.functions.BinaryFunction;
import app.lang.ModuleKoinModule;
import app.lang.UnitValue;
import app.rx.callbacks.CallbackObserver;
import app.rx.subjects.ValueSubject;
import app.streams.EventStream;
import app.streams.ops.FilteringObserver;
import app.streams.ops.SubjectStream;

/**
 * Subscribes the view model to the session audio state, then starts the lesson event subscription.
 */
public final class LessonLoadCoroutine extends SuspendBlock implements BinaryFunction {
    public final LessonViewModel viewModel;

    public LessonLoadCoroutine(LessonViewModel lessonViewModel, Resumable continuation) {
        super(2, continuation);
        this.viewModel = lessonViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LessonLoadCoroutine lessonLoadCoroutine = (LessonLoadCoroutine) create((TaskScope) obj, (Resumable) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        // Runs the body directly with a Unit result. The body has no suspension points.
        lessonLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new LessonLoadCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ModuleKoinModule.throwOnFailure(result);
        LessonViewModel lessonViewModel = viewModel;
        CleanupHandle cleanupHandle = lessonViewModel.disposables;
        ValueSubject subject = ((SessionAudioController) (PlaybackToken) lessonViewModel.scopedLazyA.getValue()).sessionStateFlow;
        subject.getClass();
        // States are subscribed on the compute dispatcher and delivered on the view model scope.
        EventStream stage3Observable = new SubjectStream(subject, 1).subscribeOn(lessonViewModel.computeDispatcher).observeOn(lessonViewModel.scope);
        LessonMatchFilter lessonMatchFilter = new LessonMatchFilter(lessonViewModel);
        ForwardingConsumer forwardingConsumer = new ForwardingConsumer(lessonViewModel, 0);
        ErrorCallback containerHook = Callbacks.ON_ERROR_MISSING;
        CallbackObserver callbackObserver = new CallbackObserver(forwardingConsumer, containerHook);
        try {
            // Only states for the element currently in eventSubject reach progressSubject.
            stage3Observable.subscribe(new FilteringObserver(callbackObserver, lessonMatchFilter, 0));
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } catch (Throwable th) {
            com.bumptech.glide.d_2.k0(th);
            ErrorReporter.report(th);
            NullPointerException e2 = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            e2.initCause(th);
            throw e2;
        }
        // Added to disposables only after subscribe has returned without throwing.
        cleanupHandle.add(callbackObserver);
        // The event subscription starts only once the state subscription is in place.
        lessonViewModel.subscribeToLessonEvents();
        return UnitValue.INSTANCE;
    }
}
