/*
 * Supplies default values through shared zero-argument lambdas: each static instance has a caseId
 * that picks what invoke returns. Two instances return Unit and serve as no-op callbacks, and one
 * builds a PhrasesScreenCallbacks filled with placeholder handlers. The others return the default
 * icon provider, unlimited channels or a new MutableLiveData.
 */
package app.content;

import app.compose.DefaultIconProvider;
import app.messages.ModalMessageCallbacks;
import app.messages.LazyMessageAccessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryLambda extends Lambda implements Function0 {
    /**
     * All instances pass arity 0 and differ only in caseId.
     */
    public static final FactoryLambda emptyUnitProvider = new FactoryLambda(0, 0);
    public static final FactoryLambda unitProvider = new FactoryLambda(0, 1);
    public static final FactoryLambda viewModelProvider = new FactoryLambda(0, 2);
    public static final FactoryLambda settingsProvider = new FactoryLambda(0, 3);
    public static final FactoryLambda flowProvider = new FactoryLambda(0, 4);
    public static final FactoryLambda sharedFlowProvider = new FactoryLambda(0, 5);
    public static final FactoryLambda lifecycleOwnerProvider = new FactoryLambda(0, 6);
    public final int caseId;

    public FactoryLambda(int arity, int caseId) {
        super(arity);
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2: {
                Object companion = PhrasesScreenCallbacks.Companion;
                LazyScreenFactory variant29 = LazyScreenFactory.Variant29;
                FactoryLambda emptyUnit = emptyUnitProvider;
                ChangeHandler action0 = ChangeHandler.ON_CATEGORY_CLICK_NO_OP;
                ChangeHandler action2 = ChangeHandler.ON_OPEN_NO_OP;
                ChangeHandler action3 = ChangeHandler.ON_DELETE_NO_OP;
                FactoryLambda unitCallback = unitProvider;
                ChangeHandler action4 = ChangeHandler.ON_EVENT_NO_OP;
                ChangeHandler action5 = ChangeHandler.ON_CANCEL_NO_OP;
                ChangeHandler action6 = ChangeHandler.ON_EXPAND_NO_OP;
                LazyScreenFactory variant27 = LazyScreenFactory.Variant27;
                CallbackLambdas callback8 = CallbackLambdas.Callback8;
                LazyScreenFactory variant28 = LazyScreenFactory.Variant28;
                ModalMessageCallbacks.Companion.getClass();
                ModalMessageCallbacks messageCallbacks = LazyMessageAccessor.get();
                // A new PhrasesScreenCallbacks is built on every call. It is made of no-op
                // ChangeHandler entries, the two Unit providers above, fixed factory and callback
                // constants, and message callbacks from LazyMessageAccessor.
                return new PhrasesScreenCallbacks(variant29, emptyUnit, action0, action2, action3, unitCallback, action4, action5, action6, variant27, callback8, variant28, messageCallbacks);
            }
            case 3:
                return DefaultIconProvider.instance;
            case 4:
                // A capacity of Integer.MAX_VALUE makes the channel unlimited, so a send never
                // waits despite SUSPEND. The ChangeHandler passed third receives any element that
                // is not delivered.
                return kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, ChangeHandler.LOG_UNDELIVERED_ALL_TAB);
            case 5:
                return kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, ChangeHandler.LOG_UNDELIVERED_DOWNLOADED_TAB);
            // Any caseId above 5, including the 6 used by lifecycleOwnerProvider, returns a new
            // empty MutableLiveData on each call.
            default:
                return new androidx.lifecycle.MutableLiveData();
        }
    }
}
