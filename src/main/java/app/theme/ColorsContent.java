package app.theme;

import F7.n_2;

import M.Y_2;
import M.h2_2;
import M.i2_2;
import M.p0_2;
import M.z3;

import S.p_2;

import r7.A_2;

/**
 * Content lambda that provideTheme wraps around the caller's content. It picks the dark or light
 * palette from $isDark and passes it to p0_2.j, together with $typography and the shapes read from
 * i2_2.a.
 */
public final class ColorsContent extends n_2 implements E7.n_2 {
    public final boolean $isDark;
    public final Y_2 $darkColors;
    public final Y_2 $lightColors;
    public final z3 $typography;
    public final a0.b_2 $content;

    public ColorsContent(boolean isDark, Y_2 darkColors, Y_2 lightColors, z3 typography, a0.b_2 content) {
        super(2);
        this.$isDark = isDark;
        this.$darkColors = darkColors;
        this.$lightColors = lightColors;
        this.$typography = typography;
        this.$content = content;
    }

    @Override
    public final Object m(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        if ((((Number) changedObject).intValue() & 0xb) == 2 && composer.z()) {
            composer.M();
        } else {
            Y_2 colors = this.$isDark ? this.$darkColors : this.$lightColors;
            h2_2 shapes = (h2_2) composer.k(i2_2.a);
            a0.b_2 content = this.$content;
            p0_2.j(colors, this.$typography, shapes, content, composer, 0);
        }
        return A_2.a;
    }
}
