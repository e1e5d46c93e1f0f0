/*
 * Supplies the app theme to Compose content. provideTheme resolves the dark flag, a light and a
 * dark ColorScheme and a Typography. It then provides a JwlComposePadding and a CustomColors
 * palette through two composition locals and renders MaterialTheme via ColorsContent around the
 * caller's content. getColors and getPadding read those locals back; with no provider above them,
 * they get the ThemeValueFactory defaults instead. Each pass that gets a restart scope ends by
 * registering a ColorsUpdater, which re-enters provideTheme with the values just resolved.
 */
package app.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.ComposeInterop;
import kotlin.jvm.functions.Function2;

public final class JwlTheme {

    /**
     * Shared instance; ColorsUpdater keeps a reference to whichever instance ran provideTheme.
     */
    public static final JwlTheme INSTANCE = new JwlTheme();
    /**
     * Static locals: providing a different value recomposes everything below the provider, not
     * only the composables that read it.
     */
    public static final ProvidableCompositionLocal localPadding;
    public static final ProvidableCompositionLocal localColors;

    static {
        // Each local is given its default factory, used when a reader has no provider above it.
        ThemeValueFactory paddingFactory = ThemeValueFactory.PADDING;
        localPadding = new StaticProvidableCompositionLocal(paddingFactory);
        ThemeValueFactory colorsFactory = ThemeValueFactory.COLORS;
        localColors = new StaticProvidableCompositionLocal(colorsFactory);
    }

    /**
     * The cast holds because the only values this code provides for localColors are CustomColors.
     */
    public static CustomColors getColors(Composer composer) {
        return (CustomColors) composer.consume(localColors);
    }

    public static JwlComposePadding getPadding(Composer composer) {
        return (JwlComposePadding) composer.consume(localPadding);
    }

    // Bits of changed and defaults follow the Compose restart-group protocol.
    public final void provideTheme(boolean isDark, ColorScheme lightColors, ColorScheme darkColors, Typography typography, Function2 content,
            Composer composer, int changed, int defaults) {
        // The key identifies this call site in the slot table, and each start must be matched by
        // the endRestartGroup at the end.
        composer.startRestartGroup(-15213370);
        int dirty;
        // changed holds a 3-bit slot per parameter: isDark 0xe, lightColors 0x70, darkColors
        // 0x380, typography 0x1c00, content 0xe000, this 0x70000. An empty slot means the caller
        // gave no information, so isDark is marked changed (4) or unchanged (2) here. When
        // defaults bit 0 is set it counts as unchanged, because it is recomputed from the system
        // anyway.
        if ((changed & 0xe) == 0) {
            int isDarkState;
            if ((defaults & 1) == 0 && composer.changed(isDark)) {
                isDarkState = 4;
            } else {
                isDarkState = 2;
            }
            dirty = isDarkState | changed;
        } else {
            dirty = changed;
        }
        // lightColors, darkColors and typography get unchanged marks (0x10, 0x80, 0x400) without
        // asking the composer.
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
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        ColorScheme resolvedLight;
        ColorScheme resolvedDark;
        Typography resolvedTypography;
        // The test passes only when every slot holds an unchanged mark and bit 0 is clear.
        // Example: all six slots unchanged gives dirty and 0x5b6db equal to 0x12492 (74898), so
        // the group is skipped if the composer allows it. A changed isDark slot (4) clears bit 1
        // and forces the body to run. Since ColorsUpdater sets bit 0, a restarted pass never takes
        // this skip.
        if ((((0x70000 & changed) == 0 ? dirty | (composer.changed(this) ? 131072 : 65536) : dirty) & 0x5b6db) == 74898
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // On a skip the inputs are handed back as the resolved values so the next
            // ColorsUpdater captures them.
            resolvedLight = lightColors;
            resolvedDark = darkColors;
            resolvedTypography = typography;
        } else {
            // startDefaults and endDefaults bracket the default-value computation, so a restart
            // can skip it as a unit.
            composer.startDefaults();
            // ColorsUpdater sets bit 0 on restart. The values passed back are then reused unless
            // composer.getDefaultsInvalid() is true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedLight = lightColors;
                resolvedDark = darkColors;
                resolvedTypography = typography;
            } else {
                // Only with defaults bit 0 set is isDark read from the system dark-theme setting;
                // otherwise the caller's value stands.
                if ((defaults & 1) != 0) {
                    isDark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
                }
                int stable = ThemeTokens.stable;
                // On this branch lightColors, darkColors and typography are all rebuilt from
                // tokens and the current typography local, whatever the defaults bits say. Each
                // rebuild sits in its own replaceable group with a fixed key, and the start and
                // end calls must stay balanced.
                composer.startReplaceableGroup(379660396);
                long primary = ThemeTokens.primary;
                long primaryVariant = ThemeTokens.primaryVariant;
                long secondary = ThemeTokens.greenAccent;
                long secondaryVariant = ThemeTokens.secondaryVariant;
                // Both schemes share primary, primaryVariant, greenAccent as secondary, and
                // secondaryVariant; only the light one takes lightBackground.
                resolvedLight = ComposeInterop.lightColors(primary, primaryVariant, secondary, secondaryVariant,
                        ThemeTokens.lightBackground);
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-235470350);
                long black = ColorKt.Color(0xFF000000L);
                long darkError = ColorKt.Color(4291782265L);
                long white = ColorKt.Color(0xFFFFFFFFL);
                long darkSurface = ThemeTokens.darkSurface;
                // The remaining arguments follow the positional order ComposeInterop.colors
                // expects, so keep them aligned with that helper when editing.
                resolvedDark = ComposeInterop.colors(primary, primaryVariant, secondary, secondaryVariant, black, darkSurface,
                        darkError, black, black, white, white, black, false);
                composer.endReplaceableGroup();
                int typographyStable = TypographyTokens.stable;
                composer.startReplaceableGroup(1936063279);
                // The base styles come from whatever LocalTypography holds above this call, so an
                // outer theme's text styles carry through.
                ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
                Typography baseTypography = (Typography) composer.consume(localTypography);
                composer.startReplaceableGroup(-1424574446);
                // The caption style is bodySmall re-weighted to FontWeight.Medium, with the other
                // arguments passed to ComposeInterop.copyStyle as given.
                TextStyle captionStyle = ComposeInterop.copyStyle(((Typography) composer.consume(localTypography)).getBodySmall(), 0L,
                        Float.NaN, FontWeight.Companion.getMedium(), null, Float.NaN);
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-1053262086);
                // The button style is labelLarge passed with 16, the OpenType small-capitals
                // feature tags c2sc and smcp, and 0.2.
                TextStyle buttonStyle = ComposeInterop.copyStyle(((Typography) composer.consume(localTypography)).getLabelLarge(), 0L,
                        16F, null, "c2sc, smcp", 0.2F);
                composer.endReplaceableGroup();
                TextStyle heading1 = baseTypography.getDisplayLarge();
                TextStyle body2 = baseTypography.getBodyMedium();
                TextStyle overline = baseTypography.getLabelSmall();
                TextStyle heading2 = baseTypography.getDisplayMedium();
                TextStyle heading3 = baseTypography.getDisplaySmall();
                TextStyle heading4 = baseTypography.getHeadlineLarge();
                TextStyle heading5 = baseTypography.getHeadlineMedium();
                TextStyle heading6 = baseTypography.getHeadlineSmall();
                TextStyle subtitle1 = baseTypography.getTitleMedium();
                TextStyle subtitle2 = baseTypography.getTitleSmall();
                TextStyle body1 = baseTypography.getBodyLarge();
                // The caption (bodySmall) and button (labelLarge) slots take the rebuilt styles; the others
                // come from baseTypography unchanged.
                resolvedTypography = new Typography(heading1, heading2, heading3, heading4, heading5, heading6,
                        baseTypography.getTitleLarge(), subtitle1, subtitle2, body1, body2, captionStyle, buttonStyle,
                        baseTypography.getLabelMedium(), overline);
                composer.endReplaceableGroup();
            }
            composer.endDefaults();
            // The padding is the same fixed set in both modes.
            JwlComposePadding padding = new JwlComposePadding();
            ProvidedValue paddingProvider = JwlTheme.localPadding.provides(padding);
            CustomColors colors;
            // Dark mode passes defaults 399 (0x18F), which sets bits 0 to 3, 7 and 8. Of those
            // only bit 2 has a fallback, so the 0L placeholder becomes greenAccent for
            // progressIndicator. Every other colour keeps the dark token passed here.
            if (isDark) {
                composer.startReplaceableGroup(-71470177);
                int stable = ThemeTokens.stable;
                composer.startReplaceableGroup(790007073);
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
                colors = new CustomColors(0L, iconEnabled, iconDisabled, whiteIconEnabled, majorHeading, drawerItem,
                        carouselBackground, carouselSubtitle, listItemSubtitle, widgetText, buttonText,
                        headingBackground, searchResultsHeadingText, elementTextPrimary,
                        elementTextHeadingBackground, elementTextDisabled, audibleTextOrIcon, semiTransparent, 399);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-71410626);
                int stable = ThemeTokens.stable;
                composer.startReplaceableGroup(-1478698149);
                // In light mode progressIndicator is read from the colour-scheme local at this call site,
                // not from resolvedLight.
                long progressIndicator = ComposeInterop.primaryOf(composer.consume(ColorSchemeKt.getLocalColorScheme()));
                // Defaults 8388603 is 0x7FFFFB, bits 0 to 22 except bit 2. progressIndicator keeps
                // the primary colour read above, and every other colour falls back to its light
                // token, so all the 0L placeholders are discarded.
                colors = new CustomColors(progressIndicator, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 8388603);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
            // Both locals are provided in one call. Wrapping ColorsContent in composableLambda
            // under a fixed key lets Compose keep one lambda instance across passes and update its
            // captured values.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{paddingProvider, JwlTheme.localColors.provides(colors)},
                    (Function2) ComposableLambdaKt.composableLambda(composer, -520162938, true,
                            new ColorsContent(isDark, resolvedDark, resolvedLight, resolvedTypography, content)),
                    composer, 56);
        }
        // endRestartGroup returns null when nothing in this group can trigger a restart; then no
        // callback is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The callback captures the resolved values, not the caller's arguments, together with
            // the original changed and defaults masks.
            scope.updateScope(new ColorsUpdater(this, isDark, resolvedLight, resolvedDark, resolvedTypography, content,
                    changed, defaults));
        }
    }
}
