package app.theme;

/**
 * Spacing sizes as floats. Every instance is built from the same eight constants, so any two
 * instances hold identical values.
 */
public final class JwlComposePadding {
    public final float quarter;
    public final float half;
    public final float threeQuarters;
    public final float defaultPadding;
    public final float dialog;
    public final float doublePadding;
    public final float doubleLarge;
    public final float topAppBarHeight;

    public JwlComposePadding() {
        // The fractional names are relative to defaultPadding = 16: quarter 4 = 16/4, half 8 =
        // 16/2, threeQuarters 12 = 16*3/4 and doublePadding 32 = 16*2. dialog 24 and doubleLarge
        // 48 are 1.5 and 3 times 16. topAppBarHeight 55 is off that scale.
        this.quarter = 4;
        this.half = 8;
        this.threeQuarters = 12;
        this.defaultPadding = 16;
        this.dialog = 24;
        this.doublePadding = 32;
        this.doubleLarge = 48;
        this.topAppBarHeight = 55;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JwlComposePadding)) {
            return false;
        }
        JwlComposePadding padding = (JwlComposePadding) other;
        float otherQuarter = padding.quarter;
        // Fields are compared with Z0.e_2.a in declaration order, matching the order used in
        // hashCode.
        if (!Z0.e_2.a(this.quarter, otherQuarter)) {
            return false;
        }
        if (!Z0.e_2.a(this.half, padding.half)) {
            return false;
        }
        if (!Z0.e_2.a(this.threeQuarters, padding.threeQuarters)) {
            return false;
        }
        if (!Z0.e_2.a(this.defaultPadding, padding.defaultPadding)) {
            return false;
        }
        if (!Z0.e_2.a(this.dialog, padding.dialog)) {
            return false;
        }
        if (!Z0.e_2.a(this.doublePadding, padding.doublePadding)) {
            return false;
        }
        if (!Z0.e_2.a(this.doubleLarge, padding.doubleLarge)) {
            return false;
        }
        if (!Z0.e_2.a(this.topAppBarHeight, padding.topAppBarHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.quarter) * 31;
        result = p3.b_2.d(result, this.half, 31);
        result = p3.b_2.d(result, this.threeQuarters, 31);
        result = p3.b_2.d(result, this.defaultPadding, 31);
        result = p3.b_2.d(result, this.dialog, 31);
        result = p3.b_2.d(result, this.doublePadding, 31);
        result = p3.b_2.d(result, this.doubleLarge, 31);
        return Float.hashCode(this.topAppBarHeight) + result;
    }

    @Override
    public final String toString() {
        String quarterText = Z0.e_2.d(this.quarter);
        String halfText = Z0.e_2.d(this.half);
        String threeQuartersText = Z0.e_2.d(this.threeQuarters);
        String defaultText = Z0.e_2.d(this.defaultPadding);
        String dialogText = Z0.e_2.d(this.dialog);
        String doubleText = Z0.e_2.d(this.doublePadding);
        String doubleLargeText = Z0.e_2.d(this.doubleLarge);
        String topAppBarHeightText = Z0.e_2.d(this.topAppBarHeight);
        StringBuilder builder = new StringBuilder("JwlComposePadding(quarter=");
        builder.append(quarterText);
        builder.append(", half=");
        builder.append(halfText);
        builder.append(", threeQuarters=");
        // toString labels defaultPadding as "default=" and doublePadding as "double=", not by
        // their field names.
        p3.b_2.r(builder, threeQuartersText, ", default=", defaultText, ", dialog=");
        p3.b_2.r(builder, dialogText, ", double=", doubleText, ", doubleLarge=");
        return builder.append(doubleLargeText).append(", topAppBarHeight=").append(topAppBarHeightText).append(")")
                .toString();
    }
}
