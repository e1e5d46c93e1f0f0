/*
 * Captures a modifier, a content object, a color, a label and changed flags, and on invoke passes
 * them with the Composer to one of three functions picked by kind. Each constructor fixes the kind
 * by parameter order and content type: (modifier, Function0, long, String) gives 1, (modifier,
 * String, Function0, long) gives 0, and the VectorPainter form gives 2. The int given to invoke is
 * discarded, and the captured flags are sent with bit 0 set.
 */
package app.compose;

import androidx.compose.material3.IconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r6.u0_2;

public final class ClickComposable extends Lambda implements Function2 {
    /**
     * Set only by the constructors; values other than 0 and 1 take the default branch, which casts
     * $content to VectorPainter.
     */
    public final int $kind;
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * Holds a Function0 for kinds 0 and 1 and an androidx.compose.ui.graphics.vector.VectorPainter for kind 2. Each case casts to match its
     * constructor.
     */
    public final Object $content;
    public final long $color;
    public final String $label;
    public final int $$changed;

    /**
     * Sets kind 1, so invoke casts $content back to Function0 and calls v0.c_2.c.
     */
    public ClickComposable(androidx.compose.ui.Modifier modifier, Function0 onClick, long j2, String str, int i3) {
        super(2);
        this.$kind = 1;
        this.$modifier = modifier;
        this.$content = onClick;
        this.$color = j2;
        this.$label = str;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // One class backs three lambdas; the kind selects the composable to call.
        switch (this.$kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    androidx.compose.ui.Modifier modifier = this.$modifier;
                    String label = this.$label;
                    Function0 onClick = (Function0) this.$content;
                    // This target takes the flags first and the label last, unlike the order of
                    // the captured fields.
                    u0_2.b(changed, this.$color, onClick, composer, modifier, label);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    androidx.compose.ui.Modifier modifier = this.$modifier;
                    Function0 onClick = (Function0) this.$content;
                    v0.c_2.c(changed, this.$color, onClick, composer, modifier, this.$label);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Kind 2's content must be a VectorPainter; any other type throws
                    // ClassCastException here.
                    androidx.compose.material3.IconKt.b((androidx.compose.ui.graphics.vector.VectorPainter) this.$content, this.$label, this.$modifier, this.$color, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 0. It differs from the kind-1 constructor only in where the String and Function0
     * sit, so moving an argument changes which function runs.
     */
    public ClickComposable(androidx.compose.ui.Modifier modifier, String str, Function0 onClick, long j2, int i3) {
        super(2);
        this.$kind = 0;
        this.$modifier = modifier;
        this.$label = str;
        this.$content = onClick;
        this.$color = j2;
        this.$$changed = i3;
    }

    /**
     * Overload (androidx.compose.ui.graphics.vector.VectorPainter, String, modifier, long) sets kind 2.
     */
    public ClickComposable(androidx.compose.ui.graphics.vector.VectorPainter icon, String str, androidx.compose.ui.Modifier modifier, long j2, int i3) {
        super(2);
        this.$kind = 2;
        this.$content = icon;
        this.$label = str;
        this.$modifier = modifier;
        this.$color = j2;
        this.$$changed = i3;
    }
}
