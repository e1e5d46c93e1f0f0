/*
 * Coroutine block that receives each ContentUpdateState and hands it to the home view model as a
 * state update. invoke makes a fresh instance through create, which stores the received state, and
 * then runs its body once. The body wraps the state in a UiActions and passes it to
 * HomeViewModel.updateState.
 */
package app.ui;

import app.actions.UiActions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FlowCollectorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value passed to create; invokeSuspend reads it once.
     */
    public Object state;
    public final HomeViewModel viewModel;

    public FlowCollectorLambda(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke runs it to completion on the new instance and returns
        // Unit.
        FlowCollectorLambda flowCollectorLambda = (FlowCollectorLambda) create((ContentUpdateState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        flowCollectorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlowCollectorLambda flowCollectorLambda = new FlowCollectorLambda(this.viewModel, continuation);
        flowCollectorLambda.state = obj;
        return flowCollectorLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a Result failure; invoke always passes Unit, which goes
        // through.
        kotlin.ResultKt.throwOnFailure(obj);
        ContentUpdateState contentUpdateState = (ContentUpdateState) this.state;
        // The state is wrapped with kind 2 before it updates home's state. Other uses of UiActions may pass
        // other kinds.
        UiActions actionHandler = new UiActions(UiActions.CONTENT_UPDATE_STATE, contentUpdateState);
        this.viewModel.updateState(actionHandler);
        return Unit.INSTANCE;
    }
}
