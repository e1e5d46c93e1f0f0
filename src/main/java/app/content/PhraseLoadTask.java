/*
 * No-argument callback that starts a collection action through
 * AppSupportKt.launchCollectionAction, using five values captured at construction. The three
 * selector branches make the same call with the same arguments, so $r8$classId does not change
 * what happens.
 */
package app.content;

import app.settings.events.CollectionRepository;
import app.support.work.AppSupportKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.SheetState;
import app.util.TaskScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhraseLoadTask extends Lambda implements Function0 {
    public final int $r8$classId;
    public final TaskScope $scope;
    public final CollectionRepository $this_with;
    public final ProgressHolder $this_withProgress;
    public final SheetState $emitter;
    public final MutableState $state;

    /**
     * Here the selector comes last, unlike in the field order. The SheetState is stored in
     * $emitter and the MutableState in $state.
     */
    public PhraseLoadTask(TaskScope scope, CollectionRepository collectionRepository, ProgressHolder progressHolder, SheetState stateEmitter, MutableState mutableState, int i) {
        super(0);
        this.$r8$classId = i;
        this.$scope = scope;
        this.$this_with = collectionRepository;
        this.$this_withProgress = progressHolder;
        this.$emitter = stateEmitter;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Whatever launchCollectionAction returns is dropped; the callback always yields
                // Unit.
                AppSupportKt.launchCollectionAction(this.$scope, this.$this_with, this.$this_withProgress, this.$emitter, this.$state);
                return Unit.INSTANCE;
            case 1:
                AppSupportKt.launchCollectionAction(this.$scope, this.$this_with, this.$this_withProgress, this.$emitter, this.$state);
                return Unit.INSTANCE;
            default:
                AppSupportKt.launchCollectionAction(this.$scope, this.$this_with, this.$this_withProgress, this.$emitter, this.$state);
                return Unit.INSTANCE;
        }
    }
}
