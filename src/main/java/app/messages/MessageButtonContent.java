/*
 * Draws text from a confirmation message in a composable slot, with the title for index 0 and the
 * message body for any other index, and skips drawing when the flags and the Composer allow it.
 */
package app.messages;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MessageButtonContent extends Lambda implements Function2 {
    public final int index;
    public final ConfirmationModalMessage $message;

    public MessageButtonContent(ConfirmationModalMessage confirmationModalMessage, int index) {
        super(2);
        this.index = index;
        this.$message = confirmationModalMessage;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.index) {
            case 0:
                // Drawing is skipped only when flags & 11 equal 2 and getSkipping() is true. For
                // example, 10 & 11 = 10 always draws, while flags 2 or 6 may skip.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    app.compose.ComposeInterop.text(this.$message.title, null, null, 1, 0, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Same skip rule as the title branch: flags & 11 equal to 2 with composer.getSkipping() true
                // calls skipToGroupEnd() instead.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    app.compose.ComposeInterop.text(this.$message.message, null, null, 1, 0, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
