/*
 * Coroutine lambda bound to one GaldaRaViewModel: create copies that binding into a fresh
 * instance, and invoke runs the body once on it and returns Unit.
 */
package app.content.uninstall;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Moves the workflow to the GaldaRaFragment stage, then closes its stage channel.
 */
public final class GrammarViewModel extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GaldaRaViewModel workflow;

    public GrammarViewModel(GaldaRaViewModel galdaRaViewModel, Continuation continuation) {
        super(2, continuation);
        this.workflow = galdaRaViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GrammarViewModel(this.workflow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GrammarViewModel continuation = (GrammarViewModel) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed Result before the workflow is touched.
        ResultKt.throwOnFailure(obj);
        GaldaRaFragment galdaRaFragment = GaldaRaFragment.INSTANCE;
        // The stage is set before the channel closes; stageChannel is read through its Lazy and
        // closed with no cause, so stages already buffered can still be received but later sends
        // throw ClosedSendChannelException.
        this.workflow.updateStage(galdaRaFragment);
        ((kotlinx.coroutines.channels.Channel) this.workflow.stageChannel.getValue()).close(null);
        return Unit.INSTANCE;
    }
}
