package app.theme;

import K8.H_2;

import l0.u_2;

/**
 * Holds 23 colour values as longs, read through JwlTheme.getColors. equals, hashCode and toString
 * each walk all 23 fields in declaration order. A new field has to be added to all three, or equal
 * instances could hash or print differently.
 */
public final class CustomColors {
    public final long greenAccent;
    public final long jwLanguageIconGreen;
    public final long progressIndicator;
    public final long logoPlaceholder;
    public final long iconEnabled;
    public final long iconDisabled;
    public final long whiteIconEnabled;
    public final long whiteIconDisabled;
    public final long darkerGray;
    public final long majorHeading;
    public final long drawerItem;
    public final long carouselBackground;
    public final long carouselSubtitle;
    public final long listItemSubtitle;
    public final long widgetText;
    public final long buttonText;
    public final long headingBackground;
    public final long searchResultsHeadingText;
    public final long elementTextPrimary;
    public final long elementTextHeadingBackground;
    public final long elementTextDisabled;
    public final long audibleTextOrIcon;
    public final long semiTransparent;

    // Each set bit in defaults replaces the matching argument with its theme token.
    public CustomColors(long progressIndicator, long iconEnabled, long iconDisabled, long whiteIconEnabled,
            long majorHeading, long drawerItem, long carouselBackground, long carouselSubtitle,
            long listItemSubtitle, long widgetText, long buttonText, long headingBackground,
            long searchResultsHeadingText, long elementTextPrimary, long elementTextHeadingBackground,
            long elementTextDisabled, long audibleTextOrIcon, long semiTransparent, int defaults) {
        // Bit positions follow field declaration order, not parameter order. greenAccent is bit 0
        // (1), progressIndicator is bit 2 (4), iconEnabled is bit 4 (0x10) and semiTransparent is
        // bit 22 (0x400000). All 23 bits together are 0x7FFFFF (8388607).
        this.greenAccent = ThemeTokens.greenAccent;
        // Bits 0, 1, 3, 7 and 8 belong to fields that have no parameter, so setting them changes
        // nothing. Those five fields always take their tokens.
        this.jwLanguageIconGreen = ThemeTokens.jwLanguageIconGreen;
        // progressIndicator falls back to greenAccent rather than to a token of its own, so the
        // two match whenever bit 2 is set.
        this.progressIndicator = (defaults & 4) != 0 ? ThemeTokens.greenAccent : progressIndicator;
        this.logoPlaceholder = ThemeTokens.logoPlaceholder;
        // The fallbacks here are the Light tokens. A dark palette must pass its Dark tokens with
        // the matching bits cleared, as JwlTheme does.
        this.iconEnabled = (defaults & 0x10) != 0 ? ThemeTokens.iconEnabledLight : iconEnabled;
        this.iconDisabled = (defaults & 0x20) != 0 ? ThemeTokens.iconDisabledLight : iconDisabled;
        this.whiteIconEnabled = (defaults & 0x40) != 0 ? ThemeTokens.whiteIconEnabledLight : whiteIconEnabled;
        this.whiteIconDisabled = ThemeTokens.whiteIconDisabled;
        this.darkerGray = ThemeTokens.darkerGray;
        // majorHeading is the only fallback not taken from ThemeTokens; it uses u_2.b.
        this.majorHeading = (defaults & 0x200) != 0 ? u_2.b : majorHeading;
        this.drawerItem = (defaults & 0x400) != 0 ? ThemeTokens.drawerItemLight : drawerItem;
        this.carouselBackground = (defaults & 0x800) != 0 ? ThemeTokens.carouselBackgroundLight : carouselBackground;
        this.carouselSubtitle = (defaults & 0x1000) != 0 ? ThemeTokens.carouselSubtitleLight : carouselSubtitle;
        this.listItemSubtitle = (defaults & 0x2000) != 0 ? ThemeTokens.listItemSubtitleLight : listItemSubtitle;
        this.widgetText = (defaults & 0x4000) != 0 ? ThemeTokens.widgetTextLight : widgetText;
        this.buttonText = (defaults & 0x8000) != 0 ? ThemeTokens.buttonTextLight : buttonText;
        this.headingBackground = (defaults & 0x10000) != 0 ? ThemeTokens.headingBackgroundLight : headingBackground;
        this.searchResultsHeadingText = (defaults & 0x20000) != 0 ? ThemeTokens.searchResultsHeadingTextLight
                : searchResultsHeadingText;
        this.elementTextPrimary = (defaults & 0x40000) != 0 ? ThemeTokens.elementTextPrimaryLight : elementTextPrimary;
        this.elementTextHeadingBackground = (defaults & 0x80000) != 0
                ? ThemeTokens.elementTextHeadingBackgroundLight : elementTextHeadingBackground;
        this.elementTextDisabled = (defaults & 0x100000) != 0 ? ThemeTokens.elementTextDisabledLight
                : elementTextDisabled;
        this.audibleTextOrIcon = (defaults & 0x200000) != 0 ? ThemeTokens.audibleTextOrIconLight : audibleTextOrIcon;
        this.semiTransparent = (defaults & 0x400000) != 0 ? ThemeTokens.semiTransparentLight : semiTransparent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomColors)) {
            return false;
        }
        CustomColors colors = (CustomColors) other;
        long otherGreenAccent = colors.greenAccent;
        // Fields are compared with u_2.c in declaration order, and the first mismatch returns
        // false. Keep this list identical to the one in hashCode.
        if (!u_2.c(this.greenAccent, otherGreenAccent)) {
            return false;
        }
        if (!u_2.c(this.jwLanguageIconGreen, colors.jwLanguageIconGreen)) {
            return false;
        }
        if (!u_2.c(this.progressIndicator, colors.progressIndicator)) {
            return false;
        }
        if (!u_2.c(this.logoPlaceholder, colors.logoPlaceholder)) {
            return false;
        }
        if (!u_2.c(this.iconEnabled, colors.iconEnabled)) {
            return false;
        }
        if (!u_2.c(this.iconDisabled, colors.iconDisabled)) {
            return false;
        }
        if (!u_2.c(this.whiteIconEnabled, colors.whiteIconEnabled)) {
            return false;
        }
        if (!u_2.c(this.whiteIconDisabled, colors.whiteIconDisabled)) {
            return false;
        }
        if (!u_2.c(this.darkerGray, colors.darkerGray)) {
            return false;
        }
        if (!u_2.c(this.majorHeading, colors.majorHeading)) {
            return false;
        }
        if (!u_2.c(this.drawerItem, colors.drawerItem)) {
            return false;
        }
        if (!u_2.c(this.carouselBackground, colors.carouselBackground)) {
            return false;
        }
        if (!u_2.c(this.carouselSubtitle, colors.carouselSubtitle)) {
            return false;
        }
        if (!u_2.c(this.listItemSubtitle, colors.listItemSubtitle)) {
            return false;
        }
        if (!u_2.c(this.widgetText, colors.widgetText)) {
            return false;
        }
        if (!u_2.c(this.buttonText, colors.buttonText)) {
            return false;
        }
        if (!u_2.c(this.headingBackground, colors.headingBackground)) {
            return false;
        }
        if (!u_2.c(this.searchResultsHeadingText, colors.searchResultsHeadingText)) {
            return false;
        }
        if (!u_2.c(this.elementTextPrimary, colors.elementTextPrimary)) {
            return false;
        }
        if (!u_2.c(this.elementTextHeadingBackground, colors.elementTextHeadingBackground)) {
            return false;
        }
        if (!u_2.c(this.elementTextDisabled, colors.elementTextDisabled)) {
            return false;
        }
        if (!u_2.c(this.audibleTextOrIcon, colors.audibleTextOrIcon)) {
            return false;
        }
        if (!u_2.c(this.semiTransparent, colors.semiTransparent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int colorStable = u_2.i;
        // The first field is multiplied by 31 and each following call folds in one more field. The
        // last field is added without a further multiply.
        int result = Long.hashCode(this.greenAccent) * 31;
        result = p3.b_2.e(result, 31, this.jwLanguageIconGreen);
        result = p3.b_2.e(result, 31, this.progressIndicator);
        result = p3.b_2.e(result, 31, this.logoPlaceholder);
        result = p3.b_2.e(result, 31, this.iconEnabled);
        result = p3.b_2.e(result, 31, this.iconDisabled);
        result = p3.b_2.e(result, 31, this.whiteIconEnabled);
        result = p3.b_2.e(result, 31, this.whiteIconDisabled);
        result = p3.b_2.e(result, 31, this.darkerGray);
        result = p3.b_2.e(result, 31, this.majorHeading);
        result = p3.b_2.e(result, 31, this.drawerItem);
        result = p3.b_2.e(result, 31, this.carouselBackground);
        result = p3.b_2.e(result, 31, this.carouselSubtitle);
        result = p3.b_2.e(result, 31, this.listItemSubtitle);
        result = p3.b_2.e(result, 31, this.widgetText);
        result = p3.b_2.e(result, 31, this.buttonText);
        result = p3.b_2.e(result, 31, this.headingBackground);
        result = p3.b_2.e(result, 31, this.searchResultsHeadingText);
        result = p3.b_2.e(result, 31, this.elementTextPrimary);
        result = p3.b_2.e(result, 31, this.elementTextHeadingBackground);
        result = p3.b_2.e(result, 31, this.elementTextDisabled);
        result = p3.b_2.e(result, 31, this.audibleTextOrIcon);
        return Long.hashCode(this.semiTransparent) + result;
    }

    @Override
    public final String toString() {
        String greenAccentText = u_2.i(this.greenAccent);
        String jwLanguageIconGreenText = u_2.i(this.jwLanguageIconGreen);
        String progressIndicatorText = u_2.i(this.progressIndicator);
        String logoPlaceholderText = u_2.i(this.logoPlaceholder);
        String iconEnabledText = u_2.i(this.iconEnabled);
        String iconDisabledText = u_2.i(this.iconDisabled);
        String whiteIconEnabledText = u_2.i(this.whiteIconEnabled);
        String whiteIconDisabledText = u_2.i(this.whiteIconDisabled);
        String darkerGrayText = u_2.i(this.darkerGray);
        String majorHeadingText = u_2.i(this.majorHeading);
        String drawerItemText = u_2.i(this.drawerItem);
        String carouselBackgroundText = u_2.i(this.carouselBackground);
        String carouselSubtitleText = u_2.i(this.carouselSubtitle);
        String listItemSubtitleText = u_2.i(this.listItemSubtitle);
        String widgetTextText = u_2.i(this.widgetText);
        String buttonTextText = u_2.i(this.buttonText);
        String headingBackgroundText = u_2.i(this.headingBackground);
        String searchResultsHeadingTextText = u_2.i(this.searchResultsHeadingText);
        String elementTextPrimaryText = u_2.i(this.elementTextPrimary);
        String elementTextHeadingBackgroundText = u_2.i(this.elementTextHeadingBackground);
        String elementTextDisabledText = u_2.i(this.elementTextDisabled);
        String audibleTextOrIconText = u_2.i(this.audibleTextOrIcon);
        String semiTransparentText = u_2.i(this.semiTransparent);
        // Each p3.b_2.r call appends a value, the next label, that label's value and the label
        // after it. Labels must stay in field order and spelled as the field names.
        StringBuilder builder = new StringBuilder("CustomColors(greenAccent=");
        builder.append(greenAccentText);
        builder.append(", jwLanguageIconGreen=");
        builder.append(jwLanguageIconGreenText);
        builder.append(", progressIndicator=");
        p3.b_2.r(builder, progressIndicatorText, ", logoPlaceholder=", logoPlaceholderText, ", iconEnabled=");
        p3.b_2.r(builder, iconEnabledText, ", iconDisabled=", iconDisabledText, ", whiteIconEnabled=");
        p3.b_2.r(builder, whiteIconEnabledText, ", whiteIconDisabled=", whiteIconDisabledText, ", darkerGray=");
        p3.b_2.r(builder, darkerGrayText, ", majorHeading=", majorHeadingText, ", drawerItem=");
        p3.b_2.r(builder, drawerItemText, ", carouselBackground=", carouselBackgroundText, ", carouselSubtitle=");
        p3.b_2.r(builder, carouselSubtitleText, ", listItemSubtitle=", listItemSubtitleText, ", widgetText=");
        p3.b_2.r(builder, widgetTextText, ", buttonText=", buttonTextText, ", headingBackground=");
        p3.b_2.r(builder, headingBackgroundText, ", searchResultsHeadingText=", searchResultsHeadingTextText,
                ", elementTextPrimary=");
        p3.b_2.r(builder, elementTextPrimaryText, ", elementTextHeadingBackground=", elementTextHeadingBackgroundText,
                ", elementTextDisabled=");
        p3.b_2.r(builder, elementTextDisabledText, ", audibleTextOrIcon=", audibleTextOrIconText,
                ", semiTransparent=");
        return H_2.k(builder, semiTransparentText, ")");
    }
}
