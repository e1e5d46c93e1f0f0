/*
 * Coroutine block that receives an ImmutableList and passes it to the home view model's
 * updateState, wrapped in an IndexedMapper created with the argument 13. invoke makes an instance
 * holding the list through create and runs its body once to completion.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TimeoutAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ImmutableList passed to create; invokeSuspend casts it back to that type.
     */
    public Object scope;
    public final HomeViewModel viewModel;

    public TimeoutAction(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TimeoutAction timeoutAction = (TimeoutAction) create((ImmutableList) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        timeoutAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TimeoutAction timeoutAction = new TimeoutAction(this.viewModel, continuation);
        timeoutAction.scope = obj;
        return timeoutAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ImmutableList dateRange = (ImmutableList) this.scope;
        // The constant 13 is passed unchanged to IndexedMapper together with the list.
        IndexedMapper indexedMapper = new IndexedMapper(dateRange, 13);
        this.viewModel.updateState(indexedMapper);
        return Unit.INSTANCE;
    }
}
