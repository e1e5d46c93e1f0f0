/*
 * Restart lambda for BottomSheetKt.Spacer. It is built as new SpacerContent(i, size, i1), so the
 * first argument is stored in changed and the third in flags. invoke reruns Spacer with changed
 * plus bit 0 through updateChangedFlags, and with flags as the defaults mask.
 */
package app.coroutines;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class SpacerContent extends Lambda implements Function2 {
    public final float size;
    public final int changed;
    public final int flags;

    public SpacerContent(int flags, float size, int changed) {
        super(2);
        this.size = size;
        this.changed = flags;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int z = this.flags;
        BottomSheetKt.Spacer(size, composer, flags, z);
        return Unit.INSTANCE;
    }
}
