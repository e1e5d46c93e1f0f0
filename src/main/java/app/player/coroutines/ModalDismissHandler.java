/*
 * Clears the modal message from the screen's ready state when called with a snackbar message (kind
 * 0) or an alert message (any other kind). Both branches check the argument, read the view model's
 * state and, only if it is a ReadyState, write clearMessage's result into uiState with a
 * compare-and-set loop. The message's own contents are not used. In any other state nothing
 * changes, and Unit is always returned.
 */
package app.player.coroutines;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.messages.AlertModalMessage;
import app.messages.SnackbarModalMessage;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ModalDismissHandler extends Lambda implements Function1 {
    public final int kind;
    public final UserCollectionsViewModel viewModel;

    public ModalDismissHandler(UserCollectionsViewModel userCollectionsViewModel, int i) {
        super(1);
        this.kind = i;
        this.viewModel = userCollectionsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ReadyState clearMessage;
        ReadyState readyState;
        int i = this.kind;
        UserCollectionsViewModel userCollectionsViewModel = this.viewModel;
        switch (i) {
            case 0:
                // A wrong type throws ClassCastException at the cast; null passes the cast and
                // fails the check.
                Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                Object value = userCollectionsViewModel.getState().getValue();
                readyState = value instanceof ReadyState ? (ReadyState) value : null;
                if (readyState != null) {
                    // Keeps strings, collections and the overlay flag, and replaces only the
                    // message state with an empty one.
                    clearMessage = readyState.clearMessage();
                    MutableStateFlow atomicStateRef;
                    Object value2;
                    // retry until the state swap succeeds
                    do {
                        atomicStateRef = userCollectionsViewModel.uiState;
                        value2 = atomicStateRef.getValue();
                    } while (!atomicStateRef.compareAndSet(value2, clearMessage));
                }
                break;
            default:
                // Every kind other than 0 expects an AlertModalMessage; the remaining steps match
                // kind 0.
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                Object value3 = userCollectionsViewModel.getState().getValue();
                readyState = value3 instanceof ReadyState ? (ReadyState) value3 : null;
                if (readyState != null) {
                    clearMessage = readyState.clearMessage();
                    MutableStateFlow atomicStateRef2;
                    Object value22;
                    do {
                        atomicStateRef2 = userCollectionsViewModel.uiState;
                        value22 = atomicStateRef2.getValue();
                    } while (!atomicStateRef2.compareAndSet(value22, clearMessage));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
