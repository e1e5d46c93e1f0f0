/*
 * Restart lambda that Compose calls to recompose AppIcon. It reruns BottomSheetKt.AppIcon with the
 * captured size and the original change flags, with bit 0 set and passed through
 * updateChangedFlags. The second (int) argument is read and ignored.
 */
package app.coroutines;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class AppIconContent extends Lambda implements Function2 {
    public final float size;
    public final int changed;

    public AppIconContent(int changed, float size) {
        super(2);
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        BottomSheetKt.AppIcon(size, composer, flags);
        return Unit.INSTANCE;
    }
}
