package app.messages;

import M.y3_2;

import S.p_2;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Button label: index 0 shows positiveButtonText, and any other index shows negativeButtonText.
 */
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
        p_2 composer = (p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // The receiver must be non-null; a null one throws before anything is drawn.
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        switch (this.index) {
            case 0:
                // Only flags whose bits under 81 equal exactly 16 can skip, and only when
                // composer.z() is true. Example: 16 & 81 = 16, but 17 & 81 = 17 always draws.
                if ((intValue & 81) != 16 || !composer.z()) {
                    y3_2.b(this.$message.positiveButtonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.M();
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 81) != 16 || !composer.z()) {
                    y3_2.b(this.$message.negativeButtonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.M();
                }
                return Unit.INSTANCE;
        }
    }
}
