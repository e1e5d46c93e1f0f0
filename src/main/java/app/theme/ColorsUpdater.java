package app.theme;

import F7.n_2;

import M.Y_2;
import M.z3;

import S.p_2;

import r7.A_2;

/**
 * Restart lambda that provideTheme stores in its scope; it re-calls provideTheme with the values
 * captured at the end of the previous run. The constructor takes lightColors before darkColors,
 * the reverse of ColorsContent.
 */
public final class ColorsUpdater extends n_2 implements E7.n_2 {
    public final JwlTheme this$0;
    public final boolean $isDark;
    public final Y_2 $lightColors;
    public final Y_2 $darkColors;
    public final z3 $typography;
    public final a0.b_2 $content;
    public final int $$changed;
    public final int $$default;

    public ColorsUpdater(JwlTheme jwlTheme, boolean isDark, Y_2 lightColors, Y_2 darkColors, z3 typography,
            a0.b_2 content, int changed, int defaults) {
        super(2);
        this.this$0 = jwlTheme;
        this.$isDark = isDark;
        this.$lightColors = lightColors;
        this.$darkColors = darkColors;
        this.$typography = typography;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object m(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        ((Number) changedObject).intValue();
        // Setting bit 0 sends provideTheme down its reuse branch, which keeps these captured
        // colours and typography unless composer.y() is true. The incoming changed argument is
        // ignored.
        int changed = S.d_2.V(this.$$changed | 1);
        a0.b_2 content = this.$content;
        Y_2 darkColors = this.$darkColors;
        int defaults = this.$$default;
        this.this$0.provideTheme(this.$isDark, this.$lightColors, darkColors, this.$typography, content, composer,
                changed, defaults);
        return A_2.a;
    }
}
