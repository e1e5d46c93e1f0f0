package app.settings;

import E7.Function2;
import F7.Lambda;
import app.ui.screens.UiHelpers;
import r7.Unit;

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
        S.p_2 composer = (S.p_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 of mask is forced on before it reaches S.d_2.V. The incoming int is read and
        // ignored, and flags is passed through unchanged.
        int updatedValue = S.d_2.V(this.mask | 1);
        UiHelpers.VerticalSpacer(this.width, this.height, composer, updatedValue, this.flags);
        return Unit.INSTANCE;
    }
}
