package app.ui;

public final class MediaSessionContent extends F7.n_2 implements E7.n_2 {
    public final D.e_2 theme;
    public final long sessionId;
    public final int flags;

    public MediaSessionContent(D.e_2 theme, long sessionId, int flags) {
        super(2);
        this.theme = theme;
        this.sessionId = sessionId;
        this.flags = flags;
    }

    @Override
    public final Object m(Object p1, Object p2) {
        S.p_2 $composer = (S.p_2) p1;
        ((Number) p2).intValue();
        // Bit 1 is always set on the stored flags before S.d_2.V, and the p2 value is read but
        // never used.
        int changed = this.flags | 1;
        int flags = S.d_2.V(changed);

        D.e_2 theme = this.theme;
        long sessionId = this.sessionId;
        android.support.v4.media.session.b_2.e(theme, sessionId, $composer, flags);

        return r7.A_2.a;
    }
}
