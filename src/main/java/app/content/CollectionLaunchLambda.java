/*
 * Suspend lambda that, when run in a coroutine, launches RunOnDefaultDispatcherJob for the
 * captured viewModel and index in the captured CollectionScope, then finishes at once without
 * waiting for that job.
 */
package app.content;

import app.actions.CollectionViewModel;
import app.collections.CollectionScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CollectionLaunchLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CollectionScope scope;
    public final CollectionViewModel viewModel;
    public final int index;

    public CollectionLaunchLambda(CollectionScope scope, CollectionViewModel viewModel, int index, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a fresh instance through create, bound to the given continuation, then
        // runs its body with Unit as the resume value.
        return ((CollectionLaunchLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new CollectionLaunchLambda(this.scope, this.viewModel, this.index, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Mask 3 leaves the context and start arguments at their defaults; the launched job runs
        // in scope, not in the coroutine running this lambda.
        BuildersKt.launch$default(this.scope, null, null, new RunOnDefaultDispatcherJob(this.viewModel, this.index, null), 3, null);
        return Unit.INSTANCE;
    }
}
