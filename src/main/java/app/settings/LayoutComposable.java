package app.settings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.ui.screens.UiHelpers;
import kotlin.Unit;

public final class LayoutComposable extends Lambda implements Function2 {
    public final int mask;
    public final float width;
    public final int flags;
    public final float height;

    public LayoutComposable(float w, float h, int mask, int flags) {
        super(2);
        this.width = w;
        this.height = h;
        this.mask = mask;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 of mask is forced on before it reaches RecomposeScopeImplKt.updateChangedFlags. The incoming int is read and
        // ignored, and flags is passed through unchanged.
        int updatedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        UiHelpers.VerticalSpacer(this.width, this.height, composer, updatedValue, this.flags);
        return Unit.INSTANCE;
    }
}
