/*
 * Replays a composable call with a stored PagerState and long. invoke casts its Composer, discards
 * the int argument, and passes the pager state, the long, the composer and the updated flags to
 * b_2.e, then returns Unit.
 */
package app.ui;

public final class MediaSessionContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.pager.PagerState theme;
    public final long sessionId;
    /**
     * Caller's changed bits, sent with bit 1 set through updateChangedFlags on every invocation.
     */
    public final int flags;

    public MediaSessionContent(androidx.compose.foundation.pager.PagerState theme, long sessionId, int flags) {
        // Arity two matches the Composer and int that invoke takes.
        super(2);
        this.theme = theme;
        this.sessionId = sessionId;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Bit 1 is always set on the stored flags before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and the p2 value is read but
        // never used.
        int changed = this.flags | 1;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);

        androidx.compose.foundation.pager.PagerState theme = this.theme;
        long sessionId = this.sessionId;
        android.support.v4.media.session.b_2.e(theme, sessionId, $composer, flags);

        return kotlin.Unit.INSTANCE;
    }
}
