/*
 * Default-value factory for JwlTheme's two composition locals: kind 0 builds a CustomColors, and
 * any other kind builds a JwlComposePadding.
 */
package app.theme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeValueFactory extends Lambda implements Function0 {
    public static final ThemeValueFactory COLORS = new ThemeValueFactory(0, 0);
    public static final ThemeValueFactory PADDING = new ThemeValueFactory(0, 1);
    public final int kind;

    public ThemeValueFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // 8388607 is 0x7FFFFF, bits 0 to 22. Every colour therefore falls back,
                // progressIndicator to greenAccent and the rest to their light tokens, and none of
                // the zero arguments is used.
                return new CustomColors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        8388607);
            default:
                return new JwlComposePadding();
        }
    }
}
