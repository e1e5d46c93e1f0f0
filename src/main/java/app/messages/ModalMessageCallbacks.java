/*
 * Bundles five non-null Function1 callbacks for snackbar action and dismissal, positive and
 * negative confirmation answers, and alert dismissal. Each one is checked at construction, so
 * equals, hashCode and toString use all five fields without null handling. The masked constructor
 * lets callers pass only some callbacks and take MessageValidator variants for the rest, and two
 * holders are equal when their five callbacks are equal pair by pair.
 */
package app.messages;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ModalMessageCallbacks {
    public final Function1 onDismissAlert;
    public final Function1 onDismissConfirmationWithNegativeAnswer;
    public final Function1 onDismissConfirmationWithPositiveAnswer;
    public final Function1 onSnackbarActionPerformed;
    public final Function1 onSnackbarDismissed;
    /**
     * Both static members are shared by all instances, and the value of defaultCallbacks$delegate
     * is computed on its first access rather than when the class loads.
     */
    public static final LazyMessageAccessor Companion = new LazyMessageAccessor();
    public static final Lazy defaultCallbacks$delegate = LazyKt.lazy(LazyMessageProvider.VARIANT_1);

    public ModalMessageCallbacks(Function1 onSnackbarActionPerformed, Function1 onSnackbarDismissed, Function1 onDismissConfirmationWithPositiveAnswer, Function1 onDismissConfirmationWithNegativeAnswer, Function1 onDismissAlert) {
        // Each check throws a NullPointerException that names the parameter, so a holder is never
        // built with a null callback.
        Intrinsics.checkNotNullParameter(onSnackbarActionPerformed, "onSnackbarActionPerformed");
        Intrinsics.checkNotNullParameter(onSnackbarDismissed, "onSnackbarDismissed");
        Intrinsics.checkNotNullParameter(onDismissConfirmationWithPositiveAnswer, "onDismissConfirmationWithPositiveAnswer");
        Intrinsics.checkNotNullParameter(onDismissConfirmationWithNegativeAnswer, "onDismissConfirmationWithNegativeAnswer");
        Intrinsics.checkNotNullParameter(onDismissAlert, "onDismissAlert");
        this.onSnackbarActionPerformed = onSnackbarActionPerformed;
        this.onSnackbarDismissed = onSnackbarDismissed;
        this.onDismissConfirmationWithPositiveAnswer = onDismissConfirmationWithPositiveAnswer;
        this.onDismissConfirmationWithNegativeAnswer = onDismissConfirmationWithNegativeAnswer;
        this.onDismissAlert = onDismissAlert;
    }

    // Bits of mask select the default callback for the first four parameters.
    public ModalMessageCallbacks(Function1 onSnackbarActionPerformed, Function1 onSnackbarDismissed, Function1 onDismissConfirmationWithPositiveAnswer, Function1 onDismissConfirmationWithNegativeAnswer, Function1 onDismissAlert, int mask) {
        // With mask 5 (bits 1 and 4), VARIANT_0 and VARIANT_2 replace the first and third
        // callbacks and the passed second and fourth are kept. Bits above 8 have no effect.
        this((mask & 1) != 0 ? MessageValidator.VARIANT_0 : onSnackbarActionPerformed, (mask & 2) != 0 ? MessageValidator.VARIANT_1 : onSnackbarDismissed, (mask & 4) != 0 ? MessageValidator.VARIANT_2 : onDismissConfirmationWithPositiveAnswer, (mask & 8) != 0 ? MessageValidator.VARIANT_3 : onDismissConfirmationWithNegativeAnswer, onDismissAlert);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModalMessageCallbacks)) {
            return false;
        }
        ModalMessageCallbacks modalMessageCallbacks = (ModalMessageCallbacks) obj;
        // Fields are compared in the order action, dismissed, positive, negative, alert, and the
        // first unequal pair ends the check.
        return Intrinsics.areEqual(this.onSnackbarActionPerformed, modalMessageCallbacks.onSnackbarActionPerformed) && Intrinsics.areEqual(this.onSnackbarDismissed, modalMessageCallbacks.onSnackbarDismissed) && Intrinsics.areEqual(this.onDismissConfirmationWithPositiveAnswer, modalMessageCallbacks.onDismissConfirmationWithPositiveAnswer) && Intrinsics.areEqual(this.onDismissConfirmationWithNegativeAnswer, modalMessageCallbacks.onDismissConfirmationWithNegativeAnswer) && Intrinsics.areEqual(this.onDismissAlert, modalMessageCallbacks.onDismissAlert);
    }

    public final int hashCode() {
        // Combines the five hashes in constructor order as (((a*31 + b)*31 + c)*31 + d)*31 + e,
        // wrapping on int overflow, and equal holders get equal hashes because equals compares the
        // same five fields.
        return (((((((this.onSnackbarActionPerformed.hashCode() * 31) + this.onSnackbarDismissed.hashCode()) * 31) + this.onDismissConfirmationWithPositiveAnswer.hashCode()) * 31) + this.onDismissConfirmationWithNegativeAnswer.hashCode()) * 31) + this.onDismissAlert.hashCode();
    }

    public final String toString() {
        return "ModalMessageCallbacks(onSnackbarActionPerformed=" + this.onSnackbarActionPerformed + ", onSnackbarDismissed=" + this.onSnackbarDismissed + ", onDismissConfirmationWithPositiveAnswer=" + this.onDismissConfirmationWithPositiveAnswer + ", onDismissConfirmationWithNegativeAnswer=" + this.onDismissConfirmationWithNegativeAnswer + ", onDismissAlert=" + this.onDismissAlert + ")";
    }
}
