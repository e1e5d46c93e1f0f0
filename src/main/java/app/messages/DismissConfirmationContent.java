/*
 * Builds one button of a confirmation dialog as a TextButton whose click runs a
 * DismissAnswerAction and whose label is a DismissButtonContent, both given the same index, so
 * index 0 gives the positive button and any other index the negative one. The action is stored in
 * the Composer between recompositions and is rebuilt when the callbacks or the message change, so
 * the button keeps one click handler while its inputs stay equal.
 */
package app.messages;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DismissConfirmationContent extends Lambda implements Function2 {
    public final int index;
    public final ModalMessageCallbacks $callbacks;
    public final ConfirmationModalMessage $message;

    public DismissConfirmationContent(ModalMessageCallbacks modalMessageCallbacks, ConfirmationModalMessage confirmationModalMessage, int index) {
        super(2);
        this.index = index;
        this.$callbacks = modalMessageCallbacks;
        this.$message = confirmationModalMessage;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.index) {
            case 0: {
                // Composition is skipped through M() only when the flags masked with 11 equal 2
                // and z() returns true. For example, 6 & 11 = 2 may skip, while 3 & 11 = 3 always
                // composes.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.z()) {
                    composer.S(1952110408);
                    ModalMessageCallbacks modalMessageCallbacks = this.$callbacks;
                    // The single bar evaluates both f calls every time, whereas || would skip the
                    // second call whenever the first returned true.
                    boolean changed = composer.f(modalMessageCallbacks) | composer.f(this.$message);
                    Object rememberedValue = composer.I();
                    // The action is rebuilt only when the callbacks or message changed, or when
                    // I() returns androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored instance is reused.
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new DismissAnswerAction(modalMessageCallbacks, this.$message, 0);
                        composer.c0(rememberedValue);
                    }
                    composer.q(false);
                    // The label lambda gets the same index as the action, which keeps button text
                    // and answer paired, so changing one index without the other would show one
                    // answer and send the other.
                    androidx.compose.material3.ButtonKt.TextButton((Function0) rememberedValue, null, false, null, ComposableLambdaKt.composableLambda(composer, 758234255, true, new DismissButtonContent(this.$message, 0)), composer, 805306368, 510);
                } else {
                    composer.M();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Index 0 uses the same skip rule, and flags 7 give 7 & 11 = 3, which always
                // composes.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.z()) {
                    composer.S(1952121576);
                    ModalMessageCallbacks modalMessageCallbacks2 = this.$callbacks;
                    boolean changed2 = composer.f(modalMessageCallbacks2) | composer.f(this.$message);
                    Object rememberedValue2 = composer.I();
                    // The same rule as the positive branch applies: rebuild on a change or on
                    // androidx.compose.runtime.Composer.Companion.getEmpty(), otherwise reuse.
                    if (changed2 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue2 = new DismissAnswerAction(modalMessageCallbacks2, this.$message, 1);
                        composer.c0(rememberedValue2);
                    }
                    composer.q(false);
                    androidx.compose.material3.ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, ComposableLambdaKt.composableLambda(composer, 1256791057, true, new DismissButtonContent(this.$message, 1)), composer, 805306368, 510);
                } else {
                    composer.M();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
