/*
 * Emits one NetworkCapabilities2 into the monitor's state flow as a coroutine body whose label
 * field records where to continue after the emit suspends.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** NetworkMonitorCallback's publish step: emits one state into the monitor's state flow. */
public final class StatePublisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CellularMonitor monitor;
    public final NetworkCapabilities2 state;
    /**
     * 0 means not started; 1 means emit has been called and any resume only has to finish.
     */
    private int label;

    public StatePublisher(CellularMonitor monitor, NetworkCapabilities2 state, Continuation completion) {
        super(2, completion);
        this.monitor = monitor;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StatePublisher(this.monitor, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StatePublisher) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Marker returned by emit when it could not complete at once.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                // Set before calling emit, because a suspended emit resumes by calling
                // invokeSuspend again, which must then land in case 1 and not emit twice.
                this.label = 1;
                if (this.monitor.getStateFlow().emit(this.state, this) == suspended) {
                    // Returning the marker tells the caller to wait; the flow later resumes this
                    // continuation.
                    return suspended;
                }
                break;
            case 1:
                // A failure inside the suspended emit surfaces here as an exception.
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached only if resumed with a label other than 0 or 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
