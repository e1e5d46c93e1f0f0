/*
 * Packages two coroutine-starting callbacks into one Function1: invoke casts and null-checks the
 * argument for the chosen kind, builds a task object that carries the repository, dialogs,
 * messages and that argument, and launches it on the scope. It returns at once and does not wait
 * for the task to finish.
 */
package app.content;

import app.downloads2.ActivityMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 takes an ActivityMode; any other kind takes a new collection name. Both pass the work to
 * kotlinx.coroutines.BuildersKt.launch$default along with the shared scope, dialogs and messages.
 */
public final class CollectionActions extends Lambda implements Function1 {
    /**
     * Set once at construction: 0 selects the ActivityMode path and any other value selects the
     * String path, so an argument of the wrong type fails with ClassCastException in invoke.
     */
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final PhraseCollectionScreenCallbacks repository;
    public final androidx.compose.material3.SheetState dialogs;
    public final androidx.compose.runtime.MutableState messages;

    public CollectionActions(kotlinx.coroutines.CoroutineScope scope, PhraseCollectionScreenCallbacks repository, androidx.compose.material3.SheetState dialogs, androidx.compose.runtime.MutableState messages, int kind) {
        // The arity of 1 matches Function1.
        super(1);
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.dialogs = dialogs;
        this.messages = messages;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ActivityMode learningActivity = (ActivityMode) obj;
                Intrinsics.checkNotNullParameter(learningActivity, "learningActivity");
                // EmptyCoroutineContext adds nothing to the scope's own context, and
                // CoroutineStart.DEFAULT schedules the task right away. The returned Job is not
                // kept, so cancelling the scope is the only way to stop it.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ColorUpdateListener(repository, learningActivity, dialogs, messages, null));
                return Unit.INSTANCE;
            default:
                String newUserCollectionName = (String) obj;
                Intrinsics.checkNotNullParameter(newUserCollectionName, "newUserCollectionName");
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedTask(repository, newUserCollectionName, dialogs, messages, null));
                return Unit.INSTANCE;
        }
    }
}
