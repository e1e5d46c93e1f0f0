/*
 * Fixed set of spacing sizes that JwlTheme provides through its localPadding local, formatted for
 * display by ComposeInterop.dpToString. Every instance holds the same eight values set in the
 * constructor, so any two instances are equal. equals, hashCode and toString walk the fields in
 * one shared order.
 */
package app.theme;

import app.compose.ComposeInterop;

public final class JwlComposePadding {
    public final float quarter;
    public final float half;
    public final float threeQuarters;
    public final float defaultPadding;
    public final float dialog;
    public final float doublePadding;
    public final float doubleLarge;
    public final float topAppBarHeight;

    /**
     * The values rise as 4, 8, 12, 16, 24, 32, 48 and 55. quarter, half and threeQuarters are
     * those fractions of defaultPadding (16), and doublePadding is twice it.
     */
    public JwlComposePadding() {
        this.quarter = 4;
        this.half = 8;
        this.threeQuarters = 12;
        this.defaultPadding = 16;
        this.dialog = 24;
        this.doublePadding = 32;
        this.doubleLarge = 48;
        this.topAppBarHeight = 55;
    }

    /**
     * Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0 from -0.0. That keeps
     * equals consistent with Float.hashCode in hashCode.
     */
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
        // Fields are compared with Float.compare in declaration order, matching the order used in
        // hashCode.
        if (Float.compare(this.quarter, otherQuarter) != 0) {
            return false;
        }
        if (Float.compare(this.half, padding.half) != 0) {
            return false;
        }
        if (Float.compare(this.threeQuarters, padding.threeQuarters) != 0) {
            return false;
        }
        if (Float.compare(this.defaultPadding, padding.defaultPadding) != 0) {
            return false;
        }
        if (Float.compare(this.dialog, padding.dialog) != 0) {
            return false;
        }
        if (Float.compare(this.doublePadding, padding.doublePadding) != 0) {
            return false;
        }
        if (Float.compare(this.doubleLarge, padding.doubleLarge) != 0) {
            return false;
        }
        if (Float.compare(this.topAppBarHeight, padding.topAppBarHeight) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold as CustomColors.hashCode, over the eight fields in declaration
        // order.
        int result = Float.hashCode(this.quarter) * 31;
        result = (result + Float.hashCode(this.half)) * 31;
        result = (result + Float.hashCode(this.threeQuarters)) * 31;
        result = (result + Float.hashCode(this.defaultPadding)) * 31;
        result = (result + Float.hashCode(this.dialog)) * 31;
        result = (result + Float.hashCode(this.doublePadding)) * 31;
        result = (result + Float.hashCode(this.doubleLarge)) * 31;
        // topAppBarHeight is added last, without a final multiply.
        return Float.hashCode(this.topAppBarHeight) + result;
    }

    /**
     * The labels default and double differ from the field names defaultPadding and doublePadding;
     * the other six match.
     */
    @Override
    public final String toString() {
        String quarterText = ComposeInterop.dpToString(this.quarter);
        String halfText = ComposeInterop.dpToString(this.half);
        String threeQuartersText = ComposeInterop.dpToString(this.threeQuarters);
        String defaultText = ComposeInterop.dpToString(this.defaultPadding);
        String dialogText = ComposeInterop.dpToString(this.dialog);
        String doubleText = ComposeInterop.dpToString(this.doublePadding);
        String doubleLargeText = ComposeInterop.dpToString(this.doubleLarge);
        String topAppBarHeightText = ComposeInterop.dpToString(this.topAppBarHeight);
        StringBuilder builder = new StringBuilder("JwlComposePadding(quarter=");
        builder.append(quarterText);
        builder.append(", half=");
        builder.append(halfText);
        builder.append(", threeQuarters=");
        builder.append(threeQuartersText).append(", default=").append(defaultText).append(", dialog=");
        builder.append(dialogText).append(", double=").append(doubleText).append(", doubleLarge=");
        return builder.append(doubleLargeText).append(", topAppBarHeight=").append(topAppBarHeightText).append(")")
                .toString();
    }
}
