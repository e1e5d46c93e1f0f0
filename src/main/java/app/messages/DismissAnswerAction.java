/*
 * Click action for a confirmation dialog button that forwards the captured message to the positive
 * or negative dismiss callback, chosen by index.
 */
package app.messages;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAnswerAction extends Lambda implements Function0 {
    public final int index;
    public final ModalMessageCallbacks $callbacks;
    public final ConfirmationModalMessage $message;

    public DismissAnswerAction(ModalMessageCallbacks modalMessageCallbacks, ConfirmationModalMessage confirmationModalMessage, int index) {
        super(0);
        this.index = index;
        this.$callbacks = modalMessageCallbacks;
        this.$message = confirmationModalMessage;
    }

    public final Object invoke() {
        // Only index 0 reaches the positive callback, and any other value, such as 1 or 7, reaches
        // the negative one.
        switch (this.index) {
            case 0:
                this.$callbacks.onDismissConfirmationWithPositiveAnswer.invoke(this.$message);
                return Unit.INSTANCE;
            default:
                this.$callbacks.onDismissConfirmationWithNegativeAnswer.invoke(this.$message);
                return Unit.INSTANCE;
        }
    }
}
