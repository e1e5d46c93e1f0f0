package app.content.uninstall;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that WorkflowHostActivity runs when it is made: it works out where the app goes
 * at launch and posts it to the host's live data (loadLiveData in LiveDataLoadJob).
 */
public final class WorkflowHostInit extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final WorkflowHostActivity host;

    public WorkflowHostInit(WorkflowHostActivity host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((WorkflowHostInit) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new WorkflowHostInit(this.host, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            if (LiveDataLoadJobKt.loadLiveData(this.host, this) == suspended) {
                return suspended;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
