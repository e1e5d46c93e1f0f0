/*
 * Immutable palette of packed colour values that JwlTheme provides to composables through its
 * localColors local. The constructor mixes caller-supplied colours with ThemeTokens fallbacks,
 * chosen by a defaults bit mask. Five fields are always fixed tokens whatever is passed in.
 * equals, hashCode and toString each walk all 23 fields in declaration order. A field added to one
 * must therefore be added to all three, or value equality and the debug text drift apart.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

import app.compose.ComposeInterop;

public final class CustomColors {
    /**
     * greenAccent, jwLanguageIconGreen, logoPlaceholder, whiteIconDisabled and darkerGray are
     * fixed: no constructor argument or defaults bit reaches them.
     */
    public final long greenAccent;
    public final long jwLanguageIconGreen;
    /**
     * Controlled by defaults bit 2, whose fallback is greenAccent rather than a light-theme token.
     */
    public final long progressIndicator;
    public final long logoPlaceholder;
    /**
     * iconEnabled, iconDisabled and whiteIconEnabled use defaults bits 4, 5 and 6.
     */
    public final long iconEnabled;
    public final long iconDisabled;
    public final long whiteIconEnabled;
    public final long whiteIconDisabled;
    public final long darkerGray;
    /**
     * From majorHeading through semiTransparent the defaults bits run from 9 up to 22, one per
     * field in declaration order.
     */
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
    /**
     * Last field in declaration order; equals, hashCode and toString all end with it.
     */
    public final long semiTransparent;

    // Each set bit in defaults replaces the matching argument with its theme token.
    public CustomColors(long progressIndicator, long iconEnabled, long iconDisabled, long whiteIconEnabled,
            long majorHeading, long drawerItem, long carouselBackground, long carouselSubtitle,
            long listItemSubtitle, long widgetText, long buttonText, long headingBackground,
            long searchResultsHeadingText, long elementTextPrimary, long elementTextHeadingBackground,
            long elementTextDisabled, long audibleTextOrIcon, long semiTransparent, int defaults) {
        // Bit n of defaults belongs to the field declared n-th, counting from zero. Bits 0, 1, 3,
        // 7 and 8 therefore fall on the five fixed fields and change nothing, and bits above 22
        // are not read. Example: defaults 0x30 sets bits 4 and 5. That replaces iconEnabled and
        // iconDisabled with iconEnabledLight and iconDisabledLight and keeps every other argument
        // as passed.
        this.greenAccent = ThemeTokens.greenAccent;
        this.jwLanguageIconGreen = ThemeTokens.jwLanguageIconGreen;
        // The fallback is the same greenAccent token as the fixed field, so with bit 2 set the two
        // fields hold equal values.
        this.progressIndicator = (defaults & 4) != 0 ? ThemeTokens.greenAccent : progressIndicator;
        this.logoPlaceholder = ThemeTokens.logoPlaceholder;
        // Every fallback from here on is a Light token, so a dark palette must pass its own values
        // with the matching bits clear. JwlTheme's dark branch does exactly that.
        this.iconEnabled = (defaults & 0x10) != 0 ? ThemeTokens.iconEnabledLight : iconEnabled;
        this.iconDisabled = (defaults & 0x20) != 0 ? ThemeTokens.iconDisabledLight : iconDisabled;
        this.whiteIconEnabled = (defaults & 0x40) != 0 ? ThemeTokens.whiteIconEnabledLight : whiteIconEnabled;
        this.whiteIconDisabled = ThemeTokens.whiteIconDisabled;
        this.darkerGray = ThemeTokens.darkerGray;
        // majorHeading is the only fallback not taken from ThemeTokens; it uses black.
        this.majorHeading = (defaults & 0x200) != 0 ? ColorKt.Color(0xFF000000L) : majorHeading;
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

    /**
     * Value equality over all 23 colours. null and objects of any other class fail the instanceof
     * test and are unequal.
     */
    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits the field walk.
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomColors)) {
            return false;
        }
        CustomColors colors = (CustomColors) other;
        long otherGreenAccent = colors.greenAccent;
        // Fields are compared as packed colour values in declaration order, and the first mismatch returns
        // false. Keep this list identical to the one in hashCode.
        if ((this.greenAccent != otherGreenAccent)) {
            return false;
        }
        if ((this.jwLanguageIconGreen != colors.jwLanguageIconGreen)) {
            return false;
        }
        if ((this.progressIndicator != colors.progressIndicator)) {
            return false;
        }
        if ((this.logoPlaceholder != colors.logoPlaceholder)) {
            return false;
        }
        if ((this.iconEnabled != colors.iconEnabled)) {
            return false;
        }
        if ((this.iconDisabled != colors.iconDisabled)) {
            return false;
        }
        if ((this.whiteIconEnabled != colors.whiteIconEnabled)) {
            return false;
        }
        if ((this.whiteIconDisabled != colors.whiteIconDisabled)) {
            return false;
        }
        if ((this.darkerGray != colors.darkerGray)) {
            return false;
        }
        if ((this.majorHeading != colors.majorHeading)) {
            return false;
        }
        if ((this.drawerItem != colors.drawerItem)) {
            return false;
        }
        if ((this.carouselBackground != colors.carouselBackground)) {
            return false;
        }
        if ((this.carouselSubtitle != colors.carouselSubtitle)) {
            return false;
        }
        if ((this.listItemSubtitle != colors.listItemSubtitle)) {
            return false;
        }
        if ((this.widgetText != colors.widgetText)) {
            return false;
        }
        if ((this.buttonText != colors.buttonText)) {
            return false;
        }
        if ((this.headingBackground != colors.headingBackground)) {
            return false;
        }
        if ((this.searchResultsHeadingText != colors.searchResultsHeadingText)) {
            return false;
        }
        if ((this.elementTextPrimary != colors.elementTextPrimary)) {
            return false;
        }
        if ((this.elementTextHeadingBackground != colors.elementTextHeadingBackground)) {
            return false;
        }
        if ((this.elementTextDisabled != colors.elementTextDisabled)) {
            return false;
        }
        if ((this.audibleTextOrIcon != colors.audibleTextOrIcon)) {
            return false;
        }
        if ((this.semiTransparent != colors.semiTransparent)) {
            return false;
        }
        // Reached only after every one of the 23 fields matched.
        return true;
    }

    /**
     * Folds all 23 fields in the same order as equals, so instances that equals accepts always
     * hash alike.
     */
    @Override
    public final int hashCode() {
        int colorStable = ThemeTokens.stable;
        // Each step adds one field's Long.hashCode and multiplies by 31 in int arithmetic.
        // Overflow simply wraps, which is harmless for a hash.
        int result = Long.hashCode(this.greenAccent) * 31;
        result = (result + Long.hashCode(this.jwLanguageIconGreen)) * 31;
        result = (result + Long.hashCode(this.progressIndicator)) * 31;
        result = (result + Long.hashCode(this.logoPlaceholder)) * 31;
        result = (result + Long.hashCode(this.iconEnabled)) * 31;
        result = (result + Long.hashCode(this.iconDisabled)) * 31;
        result = (result + Long.hashCode(this.whiteIconEnabled)) * 31;
        result = (result + Long.hashCode(this.whiteIconDisabled)) * 31;
        result = (result + Long.hashCode(this.darkerGray)) * 31;
        result = (result + Long.hashCode(this.majorHeading)) * 31;
        result = (result + Long.hashCode(this.drawerItem)) * 31;
        result = (result + Long.hashCode(this.carouselBackground)) * 31;
        result = (result + Long.hashCode(this.carouselSubtitle)) * 31;
        result = (result + Long.hashCode(this.listItemSubtitle)) * 31;
        result = (result + Long.hashCode(this.widgetText)) * 31;
        result = (result + Long.hashCode(this.buttonText)) * 31;
        result = (result + Long.hashCode(this.headingBackground)) * 31;
        result = (result + Long.hashCode(this.searchResultsHeadingText)) * 31;
        result = (result + Long.hashCode(this.elementTextPrimary)) * 31;
        result = (result + Long.hashCode(this.elementTextHeadingBackground)) * 31;
        result = (result + Long.hashCode(this.elementTextDisabled)) * 31;
        result = (result + Long.hashCode(this.audibleTextOrIcon)) * 31;
        // The last field is added without a final multiply. The result is therefore the sum of
        // hash(field i) times 31 to the power (22 minus i), for i from 0 to 22.
        return Long.hashCode(this.semiTransparent) + result;
    }

    /**
     * Produces CustomColors(name=value, ...) with every colour formatted by
     * ComposeInterop.colorToString.
     */
    @Override
    public final String toString() {
        // All 23 values are formatted up front, then joined in field order below.
        String greenAccentText = ComposeInterop.colorToString(this.greenAccent);
        String jwLanguageIconGreenText = ComposeInterop.colorToString(this.jwLanguageIconGreen);
        String progressIndicatorText = ComposeInterop.colorToString(this.progressIndicator);
        String logoPlaceholderText = ComposeInterop.colorToString(this.logoPlaceholder);
        String iconEnabledText = ComposeInterop.colorToString(this.iconEnabled);
        String iconDisabledText = ComposeInterop.colorToString(this.iconDisabled);
        String whiteIconEnabledText = ComposeInterop.colorToString(this.whiteIconEnabled);
        String whiteIconDisabledText = ComposeInterop.colorToString(this.whiteIconDisabled);
        String darkerGrayText = ComposeInterop.colorToString(this.darkerGray);
        String majorHeadingText = ComposeInterop.colorToString(this.majorHeading);
        String drawerItemText = ComposeInterop.colorToString(this.drawerItem);
        String carouselBackgroundText = ComposeInterop.colorToString(this.carouselBackground);
        String carouselSubtitleText = ComposeInterop.colorToString(this.carouselSubtitle);
        String listItemSubtitleText = ComposeInterop.colorToString(this.listItemSubtitle);
        String widgetTextText = ComposeInterop.colorToString(this.widgetText);
        String buttonTextText = ComposeInterop.colorToString(this.buttonText);
        String headingBackgroundText = ComposeInterop.colorToString(this.headingBackground);
        String searchResultsHeadingTextText = ComposeInterop.colorToString(this.searchResultsHeadingText);
        String elementTextPrimaryText = ComposeInterop.colorToString(this.elementTextPrimary);
        String elementTextHeadingBackgroundText = ComposeInterop.colorToString(this.elementTextHeadingBackground);
        String elementTextDisabledText = ComposeInterop.colorToString(this.elementTextDisabled);
        String audibleTextOrIconText = ComposeInterop.colorToString(this.audibleTextOrIcon);
        String semiTransparentText = ComposeInterop.colorToString(this.semiTransparent);
        // Each line appends a value, the next label, that label's value and the label after it. Labels must stay in field order and spelled as the field names.
        StringBuilder builder = new StringBuilder("CustomColors(greenAccent=");
        builder.append(greenAccentText);
        builder.append(", jwLanguageIconGreen=");
        builder.append(jwLanguageIconGreenText);
        builder.append(", progressIndicator=");
        builder.append(progressIndicatorText).append(", logoPlaceholder=").append(logoPlaceholderText).append(", iconEnabled=");
        builder.append(iconEnabledText).append(", iconDisabled=").append(iconDisabledText).append(", whiteIconEnabled=");
        builder.append(whiteIconEnabledText).append(", whiteIconDisabled=").append(whiteIconDisabledText).append(", darkerGray=");
        builder.append(darkerGrayText).append(", majorHeading=").append(majorHeadingText).append(", drawerItem=");
        builder.append(drawerItemText).append(", carouselBackground=").append(carouselBackgroundText).append(", carouselSubtitle=");
        builder.append(carouselSubtitleText).append(", listItemSubtitle=").append(listItemSubtitleText).append(", widgetText=");
        builder.append(widgetTextText).append(", buttonText=").append(buttonTextText).append(", headingBackground=");
        builder.append(headingBackgroundText).append(", searchResultsHeadingText=").append(searchResultsHeadingTextText).append(", elementTextPrimary=");
        builder.append(elementTextPrimaryText).append(", elementTextHeadingBackground=").append(elementTextHeadingBackgroundText).append(", elementTextDisabled=");
        builder.append(elementTextDisabledText).append(", audibleTextOrIcon=").append(audibleTextOrIconText).append(", semiTransparent=");
        // The final value is followed by the closing parenthesis instead of another label.
        return builder.append(semiTransparentText).append(")").toString();
    }
}
