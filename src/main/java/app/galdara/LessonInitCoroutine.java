/*
 * Coroutine body launched from the LessonViewModel constructor. It checks that the downloads
 * object is present, then runs LessonLoadCoroutine to completion on the current thread.
 */
package app.galdara;
import kotlin.ResultKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LessonInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LessonViewModel viewModel;

    public LessonInitCoroutine(LessonViewModel lessonViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = lessonViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance for the given continuation and runs its body at
        // once, returning Unit.
        LessonInitCoroutine lessonInitCoroutine = (LessonInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lessonInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LessonInitCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LessonViewModel lessonViewModel = viewModel;
        // getClass() throws a NullPointerException if getDownloads() returns null, and the load
        // below then never starts.
        lessonViewModel.getDownloads().getClass();
        // runBlocking waits until the load coroutine finishes. If the wait is interrupted, the
        // thread's interrupt flag is set again.
        try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LessonLoadCoroutine(lessonViewModel, null)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return Unit.INSTANCE;
    }
}
