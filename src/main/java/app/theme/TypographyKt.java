/*
 * Builds the app's text styles. Each composable accessor reads a base TtsListener from the
 * Typography supplied through TypographyLocal, then returns a copy with a few slots replaced: a
 * color from AppTheme.currentColors or ViewHost.colors, an sp font size, and a FontStyle. Every
 * accessor brackets its reads in composer.startGroup/endGroup with its own key, so it must run
 * inside composition with a Composer. Some styles build on others: labelLarge starts from
 * bodySmall and displaySmall from displayMedium, while labelMedium, labelSmall and titleSmall
 * borrow the color of headlineLarge or displayMedium. unstyled is the only helper that needs no
 * Composer.
 */
package app.theme;

import compose.Colors;
import app.theme.Typography;
import compose.TypographyLocal;
import compose.ViewHost;
import runtime.Composer;
import speech.TtsListener;
import style.StringBase;
import text.FontStyle;
import units.Units;

public abstract class TypographyKt {
    public static final int r8$clinit = 0;
    /**
     * A 16sp value; titleMedium passes it in the tenth copy slot, after the color, size and style
     * slots.
     */
    public static final long DefaultColor = Units.sp(16);

    /**
     * Copies the given style, setting the second int argument to 2. The mask 16711679 is 0xFFFFFF
     * with only bit 16 cleared, so one slot is overridden and the rest keep the input's values. It
     * takes no Composer, so it can be called outside composition.
     */
    public static TtsListener unstyled(TtsListener ttsListener) {
        return TtsListener.copy(ttsListener, 0L, 0L, null, null, null, 0L, null, 0, 2, 0L, null, null, null, 16711679);
    }

    public static final TtsListener bodyLarge(Composer composer) {
        // Opens a group with this accessor's own key; the endGroup below closes it before
        // returning, and every accessor follows this same open, read, close order.
        composer.startGroup(2016276464);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).body;
        // The color comes from ViewHost.colors and the size is 18sp. The mask 16777212 is 0xFFFFFF
        // minus 3, so bits 0 and 1 are cleared to match the two filled slots; the other slots stay
        // as in body.
        TtsListener copy = TtsListener.copy(ttsListener, ((Colors) composer.consume(ViewHost.colors)).get(), Units.sp(18), null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777212);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener bodyMedium(Composer composer) {
        composer.startGroup(455882376);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).body;
        long sp = Units.sp(14);
        AppTheme appTheme = AppTheme.INSTANCE;
        // Uses the same body base as bodyLarge, but at 14sp with the theme's bodyMedium color; the
        // mask again clears bits 0 and 1.
        TtsListener copy = TtsListener.copy(ttsListener, AppTheme.currentColors(composer).bodyMedium, sp, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777212);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener bodySmall(Composer composer) {
        composer.startGroup(1641431878);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).label;
        FontStyle fontStyle = FontStyle.Normal;
        long sp = Units.sp(10);
        AppTheme appTheme = AppTheme.INSTANCE;
        // Starts from label rather than body. The mask 16777208 is 0xFFFFFF minus 7, clearing bits
        // 0 to 2, so the color, the 10sp size and FontStyle.Normal all replace the base values.
        TtsListener copy = TtsListener.copy(ttsListener, AppTheme.currentColors(composer).bodySmall, sp, fontStyle, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777208);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener labelLarge(Composer composer) {
        composer.startGroup(315309182);
        // The nested bodySmall call opens and closes its own group inside this one.
        TtsListener bodySmall = bodySmall(composer);
        AppTheme appTheme = AppTheme.INSTANCE;
        // Only bit 0 is cleared (0xFFFFFF minus 1), so only the color changes to titleMedium; the
        // 10sp size and Normal style come from bodySmall.
        TtsListener copy = TtsListener.copy(bodySmall, AppTheme.currentColors(composer).titleMedium, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777214);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener titleMedium(Composer composer) {
        composer.startGroup(1379712810);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).body;
        // The color argument is 0L and its bit stays set, so body's color is kept. The mask
        // 16646141 is 0xFFFFFF minus 0x20002, clearing bit 1 for the 14sp size and bit 17 for
        // DefaultColor.
        TtsListener copy = TtsListener.copy(ttsListener, 0L, Units.sp(14), null, null, null, 0L, null, 0, 0, DefaultColor, null, null, null, 16646141);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener labelMedium(Composer composer) {
        composer.startGroup(-1144044150);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).display;
        // Takes display as the base but borrows the resolved color of headlineLarge, which runs
        // its own nested group here.
        TtsListener copy = TtsListener.copy(ttsListener, headlineLarge(composer).color(), 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777214);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener displayMedium(Composer composer) {
        composer.startGroup(1090128650);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).title;
        AppTheme appTheme = AppTheme.INSTANCE;
        // The mask 16777210 clears bits 0 and 2, setting the captionStyle color and Italic while
        // keeping title's size.
        TtsListener copy = TtsListener.copy(ttsListener, AppTheme.currentColors(composer).captionStyle, 0L, FontStyle.Italic, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777210);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener displaySmall(Composer composer) {
        composer.startGroup(1466910846);
        TtsListener displayMedium = displayMedium(composer);
        AppTheme appTheme = AppTheme.INSTANCE;
        // Keeps displayMedium's Italic title style and swaps only the color, to the theme's
        // tabLabel.
        TtsListener copy = TtsListener.copy(displayMedium, AppTheme.currentColors(composer).tabLabel, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777214);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener displayLarge(Composer composer) {
        composer.startGroup(1771772586);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).title;
        AppTheme appTheme = AppTheme.INSTANCE;
        // Same base and color as displayMedium, but 18sp and Bold; the mask clears bits 0 to 2.
        TtsListener copy = TtsListener.copy(ttsListener, AppTheme.currentColors(composer).captionStyle, Units.sp(18), FontStyle.Bold, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777208);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener labelSmall(Composer composer) {
        composer.startGroup(-1753507996);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).title;
        long sp = Units.sp(12);
        // Builds a full displayMedium only to read its color, which is the theme's captionStyle;
        // the size becomes 12sp.
        TtsListener copy = TtsListener.copy(ttsListener, displayMedium(composer).color(), sp, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777212);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener titleSmall(Composer composer) {
        composer.startGroup(-442539702);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).display;
        // Display base with displayMedium's color. Only bit 0 is cleared, so display keeps its own
        // size and style.
        TtsListener copy = TtsListener.copy(ttsListener, displayMedium(composer).color(), 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777214);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener headlineLarge(Composer composer) {
        composer.startGroup(-33563500);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).title;
        // Same color source as bodyLarge, with Italic added. labelMedium reuses this color.
        TtsListener copy = TtsListener.copy(ttsListener, ((Colors) composer.consume(ViewHost.colors)).get(), 0L, FontStyle.Italic, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777210);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener titleLarge(Composer composer) {
        composer.startGroup(211761482);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).display;
        // Only bit 2 is cleared (16777211 is 0xFFFFFF minus 4), so Italic is applied and the 0L
        // color is not.
        TtsListener copy = TtsListener.copy(ttsListener, 0L, 0L, FontStyle.Italic, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777211);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener headlineMedium(Composer composer) {
        composer.startGroup(1372401930);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).display;
        AppTheme appTheme = AppTheme.INSTANCE;
        TtsListener copy = TtsListener.copy(ttsListener, AppTheme.currentColors(composer).titleLarge, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777214);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener headlineSmall(Composer composer) {
        composer.startGroup(-371471254);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).display;
        AppTheme appTheme = AppTheme.INSTANCE;
        // Gives the same style as headlineMedium: display with the theme's titleLarge color.
        TtsListener copy = TtsListener.copy(ttsListener, AppTheme.currentColors(composer).titleLarge, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777214);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener emphasized(Composer composer) {
        composer.startGroup(1501389256);
        // Returns title unchanged; the group still wraps the consume call.
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).title;
        composer.endGroup(false);
        return ttsListener;
    }

    public static final TtsListener overline(Composer composer) {
        composer.startGroup(-410290454);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).headline;
        long sp = Units.sp(20);
        AppTheme appTheme = AppTheme.INSTANCE;
        // Headline base at 20sp with the theme's caption color; bits 0 and 1 are cleared.
        TtsListener copy = TtsListener.copy(ttsListener, AppTheme.currentColors(composer).caption, sp, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777212);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener caption(Composer composer) {
        composer.startGroup(-425957430);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).title;
        // The mask 16383997 is 0xFFFFFF minus 0x60002, clearing bit 1 for the 10sp size, bit 17
        // for the 15sp value and bit 18 for the StringBase built from two 1sp values. Title's
        // color is kept.
        TtsListener copy = TtsListener.copy(ttsListener, 0L, Units.sp(10), null, null, null, 0L, null, 0, 0, Units.sp(15), new StringBase(Units.sp(1), Units.sp(1)), null, null, 16383997);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener plain(Composer composer) {
        composer.startGroup(1835471708);
        // Like emphasized, this returns title as is.
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).title;
        composer.endGroup(false);
        return ttsListener;
    }

    public static final TtsListener button(Composer composer) {
        composer.startGroup(-1600056918);
        // Label base at 14sp and Bold. The mask 16777209 clears bits 1 and 2 only, so label's
        // color is kept.
        TtsListener copy = TtsListener.copy(((Typography) composer.consume(TypographyLocal.current)).label, 0L, Units.sp(14), FontStyle.Bold, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777209);
        composer.endGroup(false);
        return copy;
    }

    public static final TtsListener tabLabel(Composer composer) {
        composer.startGroup(-744638646);
        TtsListener ttsListener = ((Typography) composer.consume(TypographyLocal.current)).display;
        FontStyle fontStyle = FontStyle.Bold;
        AppTheme appTheme = AppTheme.INSTANCE;
        // Display base with the theme's labelLarge color and Bold. The mask 16777210 clears bits 0
        // and 2, so the size stays as in display.
        TtsListener copy = TtsListener.copy(ttsListener, AppTheme.currentColors(composer).labelLarge, 0L, fontStyle, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777210);
        composer.endGroup(false);
        return copy;
    }
}
