package app.theme;

import M.A3_2;
import M.Y_2;
import M.a0_2;
import M.z3;

import M0.I_2;

import R0.k;

import S.N0_2;
import S.k0_2;
import S.l0_2;
import S.p_2;

import l0.K_2;
import l0.u_2;

/**
 * provideTheme installs the padding and colour locals and wraps the content in ColorsContent.
 */
public final class JwlTheme {

    public static final JwlTheme INSTANCE = new JwlTheme();
    public static final N0_2 localPadding;
    public static final N0_2 localColors;

    static {
        ThemeValueFactory paddingFactory = ThemeValueFactory.PADDING;
        localPadding = new N0_2(paddingFactory);
        ThemeValueFactory colorsFactory = ThemeValueFactory.COLORS;
        localColors = new N0_2(colorsFactory);
    }

    public static CustomColors getColors(p_2 composer) {
        return (CustomColors) composer.k(localColors);
    }

    public static JwlComposePadding getPadding(p_2 composer) {
        return (JwlComposePadding) composer.k(localPadding);
    }

    // Bits of changed and defaults follow the Compose restart-group protocol.
    public final void provideTheme(boolean isDark, Y_2 lightColors, Y_2 darkColors, z3 typography, a0.b_2 content,
            p_2 composer, int changed, int defaults) {
        composer.U(-15213370);
        int dirty;
        // Each argument owns a three-bit slot: isDark bits 1-3, lightColors 4-6, darkColors 7-9,
        // typography 10-12, content 13-15, this 16-18. Within a slot 2 means unchanged and 4
        // changed, shifted by the slot: 0x10 = 2<<3, 8192 = 2<<12, 16384 = 4<<12.
        if ((changed & 0xe) == 0) {
            int isDarkState;
            // When defaults bit 0 is set the passed isDark is replaced later, so it is recorded as
            // unchanged without comparing it.
            if ((defaults & 1) == 0 && composer.g(isDark)) {
                isDarkState = 4;
            } else {
                isDarkState = 2;
            }
            dirty = isDarkState | changed;
        } else {
            dirty = changed;
        }
        // lightColors, darkColors and typography are marked unchanged without asking the composer.
        if ((changed & 0x70) == 0) {
            dirty |= 0x10;
        }
        if ((changed & 0x380) == 0) {
            dirty |= 0x80;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= 0x400;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composer.h(content) ? 16384 : 8192;
        }
        Y_2 resolvedLight;
        Y_2 resolvedDark;
        z3 resolvedTypography;
        // The call skips only if bit 0 is clear and every slot reads unchanged. The mask 0x5b6db
        // keeps bit 0 plus the first and third bit of each slot, and 74898 =
        // 2+16+128+1024+8192+65536. The this slot is tested here but not kept in dirty.
        if ((((0x70000 & changed) == 0 ? dirty | (composer.f(this) ? 131072 : 65536) : dirty) & 0x5b6db) == 74898
                && composer.z()) {
            composer.M();
            resolvedLight = lightColors;
            resolvedDark = darkColors;
            resolvedTypography = typography;
        } else {
            composer.O();
            // ColorsUpdater sets bit 0 on restart. The values passed back are then reused unless
            // composer.y() is true.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.M();
                resolvedLight = lightColors;
                resolvedDark = darkColors;
                resolvedTypography = typography;
            } else {
                // On this branch the passed lightColors, darkColors and typography are not read;
                // all three are rebuilt. isDark is kept only when defaults bit 0 is clear.
                if ((defaults & 1) != 0) {
                    isDark = j8.b_2.j(composer);
                }
                int stable = ThemeTokens.stable;
                composer.S(379660396);
                long primary = ThemeTokens.primary;
                long primaryVariant = ThemeTokens.primaryVariant;
                // The light and dark palettes share primary and secondary values. Secondary is
                // greenAccent, the same token that CustomColors.greenAccent holds.
                long secondary = ThemeTokens.greenAccent;
                long secondaryVariant = ThemeTokens.secondaryVariant;
                resolvedLight = a0_2.c(primary, primaryVariant, secondary, secondaryVariant,
                        ThemeTokens.lightBackground, 4064);
                composer.q(false);
                composer.S(-235470350);
                long black = u_2.b;
                long darkError = K_2.d(4291782265L);
                long white = u_2.d;
                long darkSurface = ThemeTokens.darkSurface;
                resolvedDark = new Y_2(primary, primaryVariant, secondary, secondaryVariant, black, darkSurface,
                        darkError, black, black, white, white, black, false);
                composer.q(false);
                int typographyStable = TypographyTokens.stable;
                composer.S(1936063279);
                N0_2 localTypography = A3_2.b;
                z3 baseTypography = (z3) composer.k(localTypography);
                composer.S(-1424574446);
                I_2 captionStyle = I_2.a(((z3) composer.k(localTypography)).l, 0L, 0L, k.B, null, null, 0L, null,
                        0, 0, 0L, null, null, null, 16777211);
                composer.q(false);
                composer.S(-1053262086);
                // The button style turns on the OpenType small-caps features c2sc and smcp.
                I_2 buttonStyle = I_2.a(((z3) composer.k(localTypography)).k, 0L, p5.a_2.E(16), null, null,
                        "c2sc, smcp", 0L, new X0.a_2(0.2F), 0, 0, 0L, null, null, null, 16776893);
                composer.q(false);
                I_2 heading1 = baseTypography.a;
                I_2 body2 = baseTypography.j;
                I_2 overline = baseTypography.m;
                I_2 heading2 = baseTypography.b;
                I_2 heading3 = baseTypography.c;
                I_2 heading4 = baseTypography.d;
                I_2 heading5 = baseTypography.e;
                I_2 heading6 = baseTypography.f;
                I_2 subtitle1 = baseTypography.g;
                I_2 subtitle2 = baseTypography.h;
                I_2 body1 = baseTypography.i;
                // Positions 11 and 12 take the rebuilt button and caption styles; the other eleven
                // come from baseTypography unchanged.
                resolvedTypography = new z3(heading1, heading2, heading3, heading4, heading5, heading6, subtitle1,
                        subtitle2, body1, body2, buttonStyle, captionStyle, overline);
                composer.q(false);
            }
            composer.r();
            JwlComposePadding padding = new JwlComposePadding();
            k0_2 paddingProvider = JwlTheme.localPadding.a(padding);
            CustomColors colors;
            if (isDark) {
                composer.S(-71470177);
                int stable = ThemeTokens.stable;
                composer.S(790007073);
                long iconEnabled = ThemeTokens.iconEnabledDark;
                long iconDisabled = ThemeTokens.iconDisabledDark;
                long whiteIconEnabled = ThemeTokens.whiteIconEnabledDark;
                long majorHeading = ThemeTokens.majorHeadingDark;
                long drawerItem = ThemeTokens.drawerItemDark;
                long carouselBackground = ThemeTokens.carouselBackgroundDark;
                long carouselSubtitle = ThemeTokens.carouselSubtitleDark;
                long listItemSubtitle = ThemeTokens.listItemSubtitleDark;
                long widgetText = ThemeTokens.widgetTextDark;
                long buttonText = ThemeTokens.buttonTextDark;
                long headingBackground = ThemeTokens.headingBackgroundDark;
                long searchResultsHeadingText = ThemeTokens.searchResultsHeadingTextDark;
                long elementTextPrimary = ThemeTokens.elementTextPrimaryDark;
                long elementTextHeadingBackground = ThemeTokens.elementTextHeadingBackgroundDark;
                long elementTextDisabled = ThemeTokens.elementTextDisabledDark;
                long audibleTextOrIcon = ThemeTokens.audibleTextOrIconDark;
                long semiTransparent = ThemeTokens.semiTransparentDark;
                // 399 = 0x18F sets bits 0, 1, 2, 3, 7 and 8. Only bit 2 maps to a parameter, so
                // progressIndicator becomes greenAccent and its 0L is ignored, while every other
                // field keeps its dark token.
                colors = new CustomColors(0L, iconEnabled, iconDisabled, whiteIconEnabled, majorHeading, drawerItem,
                        carouselBackground, carouselSubtitle, listItemSubtitle, widgetText, buttonText,
                        headingBackground, searchResultsHeadingText, elementTextPrimary,
                        elementTextHeadingBackground, elementTextDisabled, audibleTextOrIcon, semiTransparent, 399);
                composer.q(false);
                composer.q(false);
            } else {
                composer.S(-71410626);
                int stable = ThemeTokens.stable;
                composer.S(-1478698149);
                // In light mode progressIndicator is read from the a0_2.a local at this call site,
                // not from resolvedLight.
                long progressIndicator = ((Y_2) composer.k(a0_2.a)).f();
                // 8388603 is 0x7FFFFF minus 4, so every field except progressIndicator takes its
                // light token.
                colors = new CustomColors(progressIndicator, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 8388603);
                composer.q(false);
                composer.q(false);
            }
            S.d_2.b(new k0_2[]{paddingProvider, JwlTheme.localColors.a(colors)},
                    a0.c_2.c(-520162938,
                            new ColorsContent(isDark, resolvedDark, resolvedLight, resolvedTypography, content),
                            composer),
                    composer, 56);
        }
        // The restart lambda is registered on both the skip path and the run path. It carries
        // whichever colours and typography were in effect and the resolved isDark.
        l0_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ColorsUpdater(this, isDark, resolvedLight, resolvedDark, resolvedTypography, content,
                    changed, defaults);
        }
    }
}
