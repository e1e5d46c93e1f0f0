/*
 * Captures a modifier, two booleans, a size, a color, a callback and changed flags, and on invoke
 * passes them with the Composer to CommonWidgets.SearchOverlay.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressComposable extends Lambda implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $enabled;
    public final float $size;
    public final long $color;
    /**
     * Typed Object but filled from a Function0 in the constructor and cast back to Function0 in
     * invoke.
     */
    public final Object $icon;
    public final boolean $selected;
    public final int $$changed;

    public ProgressComposable(androidx.compose.ui.Modifier modifier, boolean z2, float f, long j, Function0 function0, boolean z3, int i2) {
        super(2);
        this.$modifier = modifier;
        this.$enabled = z2;
        this.$size = f;
        this.$color = j;
        this.$icon = function0;
        this.$selected = z3;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 of the captured flags is set before they are passed; the int argument to invoke is
        // not used.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Object icon = this.$icon;
        float size = this.$size;
        long color = this.$color;
        CommonWidgets.SearchOverlay(this.$modifier, this.$enabled, size, color, (Function0) icon, this.$selected, composer, changed);
        return Unit.INSTANCE;
    }
}
