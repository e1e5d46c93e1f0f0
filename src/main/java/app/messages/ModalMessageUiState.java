/*
 * Holds up to three optional modal messages in slots for a snackbar, a confirmation and an alert.
 * fromMessage fills exactly one slot from a ModalMessage by applying copy$default to the empty
 * state, so the other two stay null. equals, hashCode and toString use only the three messages, so
 * the lazily built messages$delegate never affects comparison.
 */
package app.messages;

import kotlin.NoWhenBranchMatchedException;
import app.ui.LazyStateValue;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ModalMessageUiState {
    public final AlertModalMessage alertMessage;
    public final ConfirmationModalMessage confirmationMessage;
    public final Lazy messages$delegate;
    public final SnackbarModalMessage snackbarMessage;

    public ModalMessageUiState(SnackbarModalMessage snackbarModalMessage, ConfirmationModalMessage confirmationModalMessage, AlertModalMessage alertModalMessage) {
        this.snackbarMessage = snackbarModalMessage;
        this.confirmationMessage = confirmationModalMessage;
        this.alertMessage = alertModalMessage;
        // The lazy value is computed on its first access rather than here, and it is given this
        // state. The constructor accepts null for all three slots.
        this.messages$delegate = LazyKt.lazy(new LazyStateValue(6, this));
    }

    public static final ModalMessageUiState empty() {
        return new ModalMessageUiState((SnackbarModalMessage) null, (ConfirmationModalMessage) null, (AlertModalMessage) null);
    }

    // Bits of mask keep the current value of the corresponding message.
    public static ModalMessageUiState copy$default(ModalMessageUiState modalMessageUiState, SnackbarModalMessage snackbarModalMessage, ConfirmationModalMessage confirmationModalMessage, AlertModalMessage alertModalMessage, int mask) {
        // A set bit copies the existing field over the argument, and a clear bit uses the argument
        // even when it is null. For example, mask 6 keeps the confirmation and alert and takes the
        // passed snackbar.
        if ((mask & 1) != 0) {
            snackbarModalMessage = modalMessageUiState.snackbarMessage;
        }
        if ((mask & 2) != 0) {
            confirmationModalMessage = modalMessageUiState.confirmationMessage;
        }
        if ((mask & 4) != 0) {
            alertModalMessage = modalMessageUiState.alertMessage;
        }
        return new ModalMessageUiState(snackbarModalMessage, confirmationModalMessage, alertModalMessage);
    }

    public static ModalMessageUiState fromMessage(ModalMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ModalMessageUiState modalMessageUiState;
        if (message instanceof SnackbarModalMessage) {
            // Starting from empty(), mask 6 keeps the null confirmation and alert, so only the
            // snackbar slot is set, and masks 5 and 3 below do the same for the confirmation and
            // alert slots.
            modalMessageUiState = copy$default(empty(), (SnackbarModalMessage) message, (ConfirmationModalMessage) null, (AlertModalMessage) null, 6);
        } else if (message instanceof ConfirmationModalMessage) {
            modalMessageUiState = copy$default(empty(), (SnackbarModalMessage) null, (ConfirmationModalMessage) message, (AlertModalMessage) null, 5);
        } else {
            if (!(message instanceof AlertModalMessage)) {
                // Any ModalMessage that is none of the three handled types throws here instead of
                // returning a state.
                throw new NoWhenBranchMatchedException();
            }
            modalMessageUiState = copy$default(empty(), (SnackbarModalMessage) null, (ConfirmationModalMessage) null, (AlertModalMessage) message, 3);
        }
        return modalMessageUiState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModalMessageUiState)) {
            return false;
        }
        ModalMessageUiState modalMessageUiState = (ModalMessageUiState) obj;
        return Intrinsics.areEqual(this.snackbarMessage, modalMessageUiState.snackbarMessage) && Intrinsics.areEqual(this.confirmationMessage, modalMessageUiState.confirmationMessage) && Intrinsics.areEqual(this.alertMessage, modalMessageUiState.alertMessage);
    }

    public final int hashCode() {
        SnackbarModalMessage snackbarModalMessage = this.snackbarMessage;
        int i = 0;
        // Null slots count as 0, so an all-null state hashes to (0*31 + 0)*31 + 0 = 0, the same as
        // empty().
        int hashCode = (snackbarModalMessage == null ? 0 : snackbarModalMessage.hashCode()) * 31;
        ConfirmationModalMessage confirmationModalMessage = this.confirmationMessage;
        int hashCode2 = (hashCode + (confirmationModalMessage == null ? 0 : confirmationModalMessage.hashCode())) * 31;
        AlertModalMessage alertModalMessage = this.alertMessage;
        if (alertModalMessage != null) {
            i = alertModalMessage.hashCode();
        }
        return hashCode2 + i;
    }

    public final String toString() {
        return "ModalMessageUiState(snackbarMessage=" + this.snackbarMessage + ", confirmationMessage=" + this.confirmationMessage + ", alertMessage=" + this.alertMessage + ")";
    }
}
