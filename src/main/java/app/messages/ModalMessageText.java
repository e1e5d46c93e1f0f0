/*
 * Draws the text parts of an alert message, with the title for index 0 and the message body for
 * any other index. The title is optional, so its branch draws nothing when the title is null or
 * blank.
 */
package app.messages;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ModalMessageText extends Lambda implements Function2 {
    public final int index;
    public final AlertModalMessage $message;

    public ModalMessageText(AlertModalMessage alertModalMessage, int index) {
        super(2);
        this.index = index;
        this.$message = alertModalMessage;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.index) {
            case 0: {
                // The skipToGroupEnd() path is taken only when the flags masked with 11 equal exactly 2 and
                // composer.getSkipping() is true. Example: flags 2 gives 2 & 11 = 2 and may skip, while 3
                // gives 3 and always draws.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    String title = this.$message.title;
                    // A null title ends here, and a non-null title is drawn only if it holds a
                    // non-whitespace character, so an empty or all-whitespace title draws nothing
                    // and still returns Unit.
                    if (title != null) {
                        AlertModalMessage alertMessage = this.$message;
                        if (!StringsKt.isBlank(alertMessage.title)) {
                            app.compose.ComposeInterop.text(alertMessage.title, null, null, 1, 0, null, composer, 0);
                            return Unit.INSTANCE;
                        }
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                // The body has no null or blank check and is always passed to text when the skip
                // rule does not apply. For example, flags 10 give 10 & 11 = 10 and always draw.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    app.compose.ComposeInterop.text(this.$message.message, null, null, 1, 0, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
