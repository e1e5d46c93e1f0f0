/*
 * Connects a LessonViewModel to its session audio controller, then starts loading the lesson
 * element. It subscribes to the controller's sessionStateFlow, keeps only states for the shown
 * element through LessonMatchFilter, and forwards them to progressSubject. The subscription joins
 * the view model's disposables so it ends with the view model. After that, subscribeToLessonEvents
 * loads the element into eventSubject.
 */
package app.galdara;
import kotlin.ResultKt;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LessonLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LessonViewModel viewModel;

    public LessonLoadCoroutine(LessonViewModel lessonViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = lessonViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LessonLoadCoroutine lessonLoadCoroutine = (LessonLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lessonLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LessonLoadCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LessonViewModel lessonViewModel = viewModel;
        CompositeDisposable cleanupHandle = lessonViewModel.disposables;
        // scopedLazyA is built on first access by LessonDependencyFactory kind 0.
        BehaviorSubject subject = ((SessionAudioController) lessonViewModel.scopedLazyA.getValue()).sessionStateFlow;
        subject.getClass();
        // State updates are subscribed on the compute scheduler and delivered on the view model's
        // scope scheduler.
        Observable sessionStates = subject.subscribeOn(lessonViewModel.computeDispatcher).observeOn(lessonViewModel.scope);
        LessonMatchFilter lessonMatchFilter = new LessonMatchFilter(lessonViewModel);
        ForwardingConsumer forwardingConsumer = new ForwardingConsumer(lessonViewModel, 0);
        // Only the audio states of the element this page shows are forwarded.
        Disposable callbackObserver = sessionStates.filter(lessonMatchFilter).subscribe(forwardingConsumer, Functions.ON_ERROR_MISSING);
        cleanupHandle.add(callbackObserver);
        lessonViewModel.subscribeToLessonEvents();
        return Unit.INSTANCE;
    }
}
