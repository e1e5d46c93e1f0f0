package app.search2;

import app.ui4.UiHelpers;

/**
 * content is a String for ids 0 and 1 and an E7.k for any other id. The casts in m depend on that
 * pairing.
 */
public final class SearchWrapperComposable extends F7.n_2 implements E7.n_2 {

    // Fields
    private final int $r8$classId;
    public final e0.p_2 modifier;
    public final int changedFlagsOuter;
    public final boolean isEnabled;
    public final int changedFlags;
    public final Object content;

    // Constructor
    public SearchWrapperComposable(e0.p_2 modifier, String str, int i, boolean z, int i2) {
        super(2);
        this.$r8$classId = 1;
        this.changedFlags = i;
        this.modifier = modifier;
        this.isEnabled = z;
        this.content = str;
        this.changedFlagsOuter = i2;
    }

    public SearchWrapperComposable(e0.p_2 modifier, boolean z, Object obj, int i, int i2, int i3) {
        super(2);
        this.$r8$classId = i3;
        this.modifier = modifier;
        this.isEnabled = z;
        this.content = obj;
        this.changedFlags = i;
        this.changedFlagsOuter = i2;
    }

    // Execution
    @Override
    public final Object m(Object o, Object o2) {
        S.p_2 $composer = (S.p_2) o;
        ((Number) o2).intValue();
        switch ($r8$classId) {
            case 0:
                // Id 0 sets bit 1 on changedFlags and passes changedFlagsOuter unchanged.
                int changedFlags = S.d_2.V(this.changedFlags | 1);
                int i = this.changedFlagsOuter;
                com.bumptech.glide.c_2.B(changedFlags, i, $composer, this.modifier, (String) this.content, this.isEnabled);
                return r7.A_2.a;
            case 1:
                // Id 1 sets the bit on changedFlagsOuter instead, and changedFlags goes first,
                // unchanged.
                int changedFlagsOuter = S.d_2.V(this.changedFlagsOuter | 1);
                android.support.v4.media.session.b_2.d(this.changedFlags, changedFlagsOuter, $composer, this.modifier, (String) this.content, this.isEnabled);
                return r7.A_2.a;
            default:
                // Same flag handling as id 0, but it renders through UiHelpers.renderToggle with
                // content as the E7.k.
                int changedFlags2 = S.d_2.V(this.changedFlags | 1);
                int i2 = this.changedFlagsOuter;
                UiHelpers.renderToggle(this.modifier, this.isEnabled, (E7.k) this.content, $composer, changedFlags2, i2);
                return r7.A_2.a;
        }
    }
}
