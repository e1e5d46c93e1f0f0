/*
 * Draws the label inside a confirmation dialog TextButton, with positiveButtonText for index 0 and
 * negativeButtonText for any other index. It receives the RowScope receiver, the Composer and a
 * flags integer, and it skips drawing when the flags and the Composer allow it.
 */
package app.messages;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissButtonContent extends Lambda implements Function3 {
    public final int index;
    public final ConfirmationModalMessage $message;

    public DismissButtonContent(ConfirmationModalMessage confirmationModalMessage, int index) {
        super(3);
        this.index = index;
        this.$message = confirmationModalMessage;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // A null RowScope throws a NullPointerException here before anything is drawn.
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        switch (this.index) {
            case 0:
                // Only flags whose bits under 81 equal exactly 16 can skip, and only when
                // composer.getSkipping() is true. Example: 16 & 81 = 16, but 17 & 81 = 17 always draws.
                if ((intValue & 81) != 16 || !composer.getSkipping()) {
                    app.compose.ComposeInterop.text(this.$message.positiveButtonText, null, null, 1, 0, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Index 0 uses the same skip rule. For example, flags 48 give 48 & 81 = 16 and may
                // skip, while flags 80 give 80 & 81 = 80 and always draw.
                if ((intValue & 81) != 16 || !composer.getSkipping()) {
                    app.compose.ComposeInterop.text(this.$message.negativeButtonText, null, null, 1, 0, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
