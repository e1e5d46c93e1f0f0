/*
 * Captures a modifier, localized label, click callback, color and changed and default flags, and
 * on invoke passes them with the Composer to one of two functions picked by kind. Kind 0 selects
 * the first; every other value, negative ones included, selects the second.
 */
package app.compose;

import app.downloads.LocalizedStringDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CardComposable extends Lambda implements Function2 {
    public final int $kind;
    public final androidx.compose.ui.Modifier $modifier;
    public final LocalizedStringDictionary $label;
    public final Function0 $onClick;
    public final long $color;
    public final int $$changed;
    public final int $$default;

    /**
     * i2 becomes the changed flags, i3 the default mask and the final int the kind.
     */
    public CardComposable(androidx.compose.ui.Modifier modifier, LocalizedStringDictionary label, Function0 onClick, long j2, int i2, int i3, int kind) {
        super(2);
        this.$kind = kind;
        this.$modifier = modifier;
        this.$label = label;
        this.$onClick = onClick;
        this.$color = j2;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // One class backs two lambdas; the kind selects the composable to call.
        switch (this.$kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    // The int argument is unboxed and discarded, so a non-Number throws
                    // ClassCastException. Bit 0 is set on the changed flags only; the default mask
                    // reaches the target unchanged.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    LocalizedStringDictionary label = this.$label;
                    int defaults = this.$$default;
                    e6.b_2.b(this.$modifier, label, this.$onClick, this.$color, composer, changed, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    LocalizedStringDictionary label = this.$label;
                    int defaults = this.$$default;
                    L2.q_2.d(this.$modifier, label, this.$onClick, this.$color, composer, changed, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
