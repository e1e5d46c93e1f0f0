package app.messages;

import M.y3_2;

import S.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Index 0 draws the confirmation title; any other index draws its text.
 */
public final class MessageButtonContent extends Lambda implements Function2 {
    public final int index;
    public final ConfirmationModalMessage $message;

    public MessageButtonContent(ConfirmationModalMessage confirmationModalMessage, int index) {
        super(2);
        this.index = index;
        this.$message = confirmationModalMessage;
    }

    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        switch (this.index) {
            case 0:
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.z()) {
                    // Unlike the alert title, this title is drawn without a null or blank check.
                    y3_2.b(this.$message.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.M();
                }
                return Unit.INSTANCE;
            default:
                // Same skip rule as the title branch: flags & 11 equal to 2 with composer.z() true
                // calls M() instead.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.z()) {
                    y3_2.b(this.$message.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.M();
                }
                return Unit.INSTANCE;
        }
    }
}
