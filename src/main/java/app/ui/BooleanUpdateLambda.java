package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambda that writes a new enabled flag into the home state. A fresh instance per call
 * holds that call's flag.
 */
public final class BooleanUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final HomeViewModel viewModel;

    public BooleanUpdateLambda(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        BooleanUpdateLambda booleanUpdateLambda = (BooleanUpdateLambda) create(Boolean.valueOf(booleanValue), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        booleanUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanUpdateLambda booleanUpdateLambda = new BooleanUpdateLambda(this.viewModel, continuation);
        booleanUpdateLambda.enabled = ((Boolean) obj).booleanValue();
        return booleanUpdateLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isEnabled = this.enabled;
        HomeViewModel homeViewModel = this.viewModel;
        ReadyState homeState = homeViewModel.getHomeState();
        // With no home state yet, nothing is stored and this flag value is lost.
        if (homeState != null) {
            // Only isEnabled is passed as a new value. Every other argument is null or false and
            // goes through copy together with the final mask.
            // Retry until the new state is swapped in
            MutableStateFlow flow = homeViewModel.homeState;
            while (true) {
                // copy is built from the value read on each try, so a state set meanwhile is kept.
                Object currentValue = flow.getValue();
                ReadyState copy = ReadyState.copy(currentValue instanceof ReadyState ? (ReadyState) currentValue : homeState, null, null, null, isEnabled, null, null, null, false, false, false, null, false, false, false, false, null, 131055);
                if (flow.compareAndSet(currentValue, copy)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
