/*
 * Turns a selection made in the picture collection sheet into a background coroutine. One lambda
 * class serves two callbacks, chosen by index: 0 takes an activity mode, and any other index takes
 * a new collection name. Each call checks its argument, builds the matching task and starts it in
 * the shared scope.
 */
package app.pictures;

import app.downloads2.ActivityMode;

/**
 * Both branches build a task from the same callbacks, stateEmitter and state, and pass it with
 * scope to kotlinx.coroutines.BuildersKt.launch$default. They return unit at once, without waiting on that task.
 */
public final class CreateCollectionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Selects the branch in invoke: 0 handles an activity mode and every other value handles a
     * collection name.
     */
    public final int index;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final PictureCollectionScreenCallbacks callbacks;
    public final androidx.compose.material3.SheetState stateEmitter;
    /**
     * The sheet state and this mutable state are handed unchanged to every task built here.
     */
    public final androidx.compose.runtime.MutableState state;

    public CreateCollectionLambda(kotlinx.coroutines.CoroutineScope coroutineScope, PictureCollectionScreenCallbacks pictureCollectionScreenCallbacks, androidx.compose.material3.SheetState stateEmitter2, androidx.compose.runtime.MutableState mutableState, int i) {
        super(1);
        this.index = i;
        this.scope = coroutineScope;
        this.callbacks = pictureCollectionScreenCallbacks;
        this.stateEmitter = stateEmitter2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                ActivityMode learningActivity = (ActivityMode) obj;
                // A null mode fails here with an exception before any task is started.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(learningActivity, "learningActivity");
                SelectLearningActivityTask action = new SelectLearningActivityTask(this.callbacks, learningActivity, this.stateEmitter, this.state, null);
                // The empty context adds nothing to the scope's own context, and DEFAULT start
                // schedules the task right away.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                return kotlin.Unit.INSTANCE;
            default:
                String newUserCollectionName = (String) obj;
                // A null name fails before a task exists; an empty name passes this check and
                // reaches the task.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newUserCollectionName, "newUserCollectionName");
                LoadLearningDataTask task = new LoadLearningDataTask(this.callbacks, newUserCollectionName, this.stateEmitter, this.state, null);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                return kotlin.Unit.INSTANCE;
        }
    }
}
