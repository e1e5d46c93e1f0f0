/*
 * Provides zero-argument callbacks and factories chosen by kind. Kinds 0 and 1 do nothing and
 * return Unit, kind 2 builds a default UserCollectionsScreenCallbacks, and any other kind returns
 * CollectionsHelpItem.INSTANCE. The four shared instances cover kinds 0 to 3, and kind 2 uses
 * kinds 0 and 1 as its no-op navigation callbacks.
 */
package app.player.coroutines;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.compose.CollectionsHelpItem;
import app.messages.LazyMessageAccessor;
import app.messages.ModalMessageCallbacks;

public final class CallbacksProvider extends Lambda implements Function0 {
    public final int kind;

    public static final CallbacksProvider emptyCallback = new CallbacksProvider(0, 0);
    public static final CallbacksProvider emptyCallbackAlt = new CallbacksProvider(0, 1);
    public static final CallbacksProvider callbacksFactory = new CallbacksProvider(0, 2);
    public static final CallbacksProvider defaultCallback = new CallbacksProvider(0, 3);


    public CallbacksProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return Unit.INSTANCE;
        }
        if (i != 1) {
            if (i != 2) {
                // Kind 3, defaultCallback, lands here, as does any kind above 2.
                return CollectionsHelpItem.INSTANCE;
            }
            CallbacksProvider callbacksProvider = emptyCallback;
            CallbacksProvider callbacksProvider2 = emptyCallbackAlt;
            MessageSelector messageSelector = MessageSelector.validator;
            ModalMessageCallbacks.Companion.getClass();
            // The result's settings and help actions do nothing, and its collection action only
            // checks that its argument is non-null.
            return new UserCollectionsScreenCallbacks(callbacksProvider, callbacksProvider2, messageSelector, LazyMessageAccessor.get());
        }
        return Unit.INSTANCE;
    }
}
