/*
 * Captures a modifier, text, two booleans and changed and default flags, and on invoke passes them
 * with the Composer to CommonWidgets.LabeledProgressIndicator.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BooleanFlagComposable extends Lambda implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final String $text;
    public final boolean $enabled;
    public final boolean $checked;
    public final int $$changed;
    public final int $$default;

    /**
     * z2 becomes $enabled and z3 $checked, and they reach LabeledProgressIndicator in that order.
     */
    public BooleanFlagComposable(androidx.compose.ui.Modifier modifier, String str, boolean z2, boolean z3, int i2, int i3) {
        super(2);
        this.$modifier = modifier;
        this.$text = str;
        this.$enabled = z2;
        this.$checked = z3;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Only the changed flags get bit 0 set; the default mask is passed as captured, so
        // defaulted parameters stay defaulted.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String text = this.$text;
        int defaults = this.$$default;
        CommonWidgets.LabeledProgressIndicator(this.$modifier, text, this.$enabled, this.$checked, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
