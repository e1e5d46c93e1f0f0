package app.coroutines;

import F7.Lambda;

import E7.Function2;

import S.d_2;

import r7.Unit;

public final class SpacerContent extends Lambda implements Function2 {
    public final float size;
    public final int changed;
    public final int flags;

    public SpacerContent(int flags, float size, int changed) {
        super(2);
        this.size = size;
        // The parameter names are swapped against the fields: the first argument becomes changed
        // and the third becomes flags.
        this.changed = flags;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // Replays Spacer on recomposition with the captured size and default mask.
        int flags = d_2.V(changed | 1);
        int z = this.flags;
        BottomSheetKt.Spacer(size, composer, flags, z);
        return Unit.INSTANCE;
    }
}
