package app.theme;

import F7.n_2;

public final class ThemeValueFactory extends n_2 implements E7.a_2 {
    public static final ThemeValueFactory COLORS = new ThemeValueFactory(0, 0);
    public static final ThemeValueFactory PADDING = new ThemeValueFactory(0, 1);
    public final int kind;

    public ThemeValueFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                // 8388607 sets all 23 bits, so every field takes its light token and the zero
                // arguments are ignored.
                return new CustomColors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        8388607);
            // Any kind other than 0 yields padding.
            default:
                return new JwlComposePadding();
        }
    }
}
