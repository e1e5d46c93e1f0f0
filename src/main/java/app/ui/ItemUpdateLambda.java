/*
 * Coroutine block that receives an AlertModalMessage and sets it on the home view model's
 * ReadyState. invoke makes an instance holding the message through create and runs it once. The
 * body does nothing when getHomeState returns null. Otherwise it loops on compareAndSet against
 * the homeState flow until its update is stored.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import app.messages.AlertModalMessage;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ItemUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and read once by invokeSuspend.
     */
    public Object alertMessage;
    public final HomeViewModel viewModel;

    public ItemUpdateLambda(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemUpdateLambda itemUpdateLambda = (ItemUpdateLambda) create((AlertModalMessage) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        itemUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemUpdateLambda itemUpdateLambda = new ItemUpdateLambda(this.viewModel, continuation);
        itemUpdateLambda.alertMessage = obj;
        return itemUpdateLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AlertModalMessage alertModalMessage = (AlertModalMessage) this.alertMessage;
        HomeViewModel homeViewModel = this.viewModel;
        ReadyState homeState = homeViewModel.getHomeState();
        // A null home state skips the update entirely, whatever value the flow holds.
        if (homeState != null) {
            MutableStateFlow flow = homeViewModel.homeState;
            while (true) {
                // The message is applied to the value read here, so a state set after the
                // earlier read is kept and the message is added on top of it.
                Object currentValue = flow.getValue();
                // If the flow holds something other than a ReadyState, the state read earlier from
                // getHomeState is used as the base instead.
                ReadyState withModalMessage = (currentValue instanceof ReadyState ? (ReadyState) currentValue : homeState).withModalMessage(alertModalMessage);
                // compareAndSet fails when another writer has changed the value since it was read,
                // and the loop then retries with the newer value. Example: when an update lands
                // between the read and the set, the first try fails and the second applies the
                // message to that update.
                if (flow.compareAndSet(currentValue, withModalMessage)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
