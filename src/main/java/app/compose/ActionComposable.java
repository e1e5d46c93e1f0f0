/*
 * Wraps a captured modifier, localized label, click callback, color and changed flags into a
 * function of a Composer and an int. When invoked, it passes those captured values and the
 * Composer to one of five functions chosen by kind, with every value outside 0 to 3 taking the
 * default branch. The incoming int is unboxed and ignored; only the captured flags, with bit 0
 * set, are passed along.
 */
package app.compose;

import app.downloads.LocalizedStringDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r6.u0_2;

public final class ActionComposable extends Lambda implements Function2 {
    /**
     * 0 to 3 pick their own case; any other value, negative ones included, takes the default
     * branch.
     */
    public final int $kind;
    public final androidx.compose.ui.Modifier $modifier;
    public final LocalizedStringDictionary $label;
    public final Function0 $onClick;
    public final long $color;
    /**
     * Captured at creation; invoke passes it on through updateChangedFlags with the lowest bit set
     * to 1.
     */
    public final int $$changed;

    /**
     * The kind is the last parameter, after the changed flags i2, so swapping the two ints changes
     * both the target and the flags.
     */
    public ActionComposable(androidx.compose.ui.Modifier modifier, LocalizedStringDictionary label, Function0 onClick, long j2, int i2, int kind) {
        super(2);
        this.$kind = kind;
        this.$modifier = modifier;
        this.$label = label;
        this.$onClick = onClick;
        this.$color = j2;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // One class backs several lambdas; the kind selects the composable to call.
        switch (this.$kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    // Every branch uses this argument order: modifier, label, onClick, color,
                    // composer, flags.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    p5.a_2.d(this.$modifier, this.$label, this.$onClick, this.$color, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    H7.a_2.g(this.$modifier, this.$label, this.$onClick, this.$color, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    app.ui.common.UiHelpers.DeleteButton(this.$modifier, this.$label, this.$onClick, this.$color, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    u0_2.c(this.$modifier, this.$label, this.$onClick, this.$color, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    v0.c_2.d(this.$modifier, this.$label, this.$onClick, this.$color, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
