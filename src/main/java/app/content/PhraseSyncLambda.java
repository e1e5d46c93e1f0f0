/*
 * Suspend lambda that checks the collection action currently held in $state. For two of its kinds,
 * it starts that action through AppSupportKt.launchCollectionAction with the captured scope,
 * repository, progress holder and sheet state. invoke makes a fresh copy tied to the caller's
 * continuation and runs it at once.
 */
package app.content;

import app.settings.events.CollectionRepository;
import app.support.work.AppSupportKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.SheetState;
import app.util.TaskScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PhraseSyncLambda extends SuspendLambda implements Function1<Object, Object> {
    public final MutableState $state;
    public final TaskScope $scope;
    /**
     * Despite its name, this field holds the CollectionRepository, and $this_with holds the
     * SheetState.
     */
    public final CollectionRepository $settings;
    public final ProgressHolder $progress;
    public final SheetState $this_with;

    public PhraseSyncLambda(MutableState mutableState, TaskScope scope, CollectionRepository collectionRepository, ProgressHolder progressHolder, SheetState stateEmitter, Continuation continuation) {
        super(1, continuation);
        this.$state = mutableState;
        this.$scope = scope;
        this.$settings = collectionRepository;
        this.$progress = progressHolder;
        this.$this_with = stateEmitter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        ProgressHolder progressHolder = this.$progress;
        return new PhraseSyncLambda(this.$state, this.$scope, this.$settings, progressHolder, this.$this_with, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CollectionAction collectionAction = (CollectionAction) this.$state.getValue();
        // With no action set, the lambda does nothing and returns Unit.
        if (collectionAction != null) {
            int ordinal = collectionAction.ordinal();
            // Matches by declaration position: only the first and third constants of
            // CollectionAction trigger a launch, so reordering that enum changes which actions
            // run.
            if (ordinal == 0 || ordinal == 2) {
                AppSupportKt.launchCollectionAction(this.$scope, this.$settings, this.$progress, this.$this_with, this.$state);
            }
        }
        return Unit.INSTANCE;
    }
}
