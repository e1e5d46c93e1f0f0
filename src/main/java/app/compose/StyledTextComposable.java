/*
 * Captures a modifier, two padding floats, text and changed flags, and on invoke passes them with
 * the Composer to CommonWidgets.InsetText.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StyledTextComposable extends Lambda implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final float $leftPadding;
    public final float $topPadding;
    public final String $text;
    public final int $$changed;

    /**
     * f becomes $leftPadding and f2 $topPadding, and they are passed on in that order.
     */
    public StyledTextComposable(androidx.compose.ui.Modifier modifier, float f, float f2, String str, int i2) {
        super(2);
        this.$modifier = modifier;
        this.$leftPadding = f;
        this.$topPadding = f2;
        this.$text = str;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // The int argument is ignored; the captured flags are sent with bit 0 set.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CommonWidgets.InsetText(this.$modifier, this.$leftPadding, this.$topPadding, this.$text, composer, changed);
        return Unit.INSTANCE;
    }
}
