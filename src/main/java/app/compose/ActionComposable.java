package app.compose;

import app.downloads.LocalizedStringDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


public final class ActionComposable extends Lambda implements Function2 {
    public final int $kind;
    public final androidx.compose.ui.Modifier $modifier;
    public final LocalizedStringDictionary $label;
    public final Function0 $onClick;
    public final long $color;
    public final int $$changed;

    /**
     * kind is the last parameter. The app builds only kind 2, the restart of UiHelpers.DeleteButton,
     * which every kind re-runs. No $$default is captured, unlike CardComposable.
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
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    ((Number) p2).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    app.ui.common.UiHelpers.DeleteButton(this.$modifier, this.$label, this.$onClick, this.$color, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
