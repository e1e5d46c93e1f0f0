package app.galdara;

import app.concurrent.AppDependencies;
import app.concurrent.CoroutineDispatchers;
import app.concurrent.TaskScope;
import app.continuation.Resumable;
import app.coroutines.SuspendBlock;
import app.functions.BinaryFunction;
import app.lang.ModuleKoinModule;
import app.lang.UnitValue;

/**
 * Launched from the LessonViewModel constructor. Its only work is to run LessonLoadCoroutine.
 */
public final class LessonInitCoroutine extends SuspendBlock implements BinaryFunction {
    public final LessonViewModel viewModel;

    public LessonInitCoroutine(LessonViewModel lessonViewModel, Resumable continuation) {
        super(2, continuation);
        this.viewModel = lessonViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LessonInitCoroutine lessonInitCoroutine = (LessonInitCoroutine) create((TaskScope) obj, (Resumable) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        lessonInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new LessonInitCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ModuleKoinModule.throwOnFailure(result);
        LessonViewModel lessonViewModel = viewModel;
        // getClass throws NullPointerException when getDownloads returns null, which stops the
        // load before any subscription is made.
        lessonViewModel.getDownloads().getClass();
        CoroutineDispatchers.runBlocking(AppDependencies.INSTANCE, new LessonLoadCoroutine(lessonViewModel, null));
        return UnitValue.INSTANCE;
    }
}
