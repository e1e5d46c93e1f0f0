package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CustomColorsTest {
    // The light palette JwlTheme builds: every default bit but bit 2, so progressIndicator is the
    // passed colour and the rest are light tokens.
    @Test
    public void lightPaletteKeepsPassedProgressColourAndTakesLightTokens() {
        CustomColors colors = new CustomColors(42L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                8388603);
        assertEquals(42L, colors.progressIndicator);
        assertEquals(ThemeTokens.iconEnabledLight, colors.iconEnabled);
        assertEquals(ThemeTokens.semiTransparentLight, colors.semiTransparent);
    }

    // The dark palette sets bit 2 only among the parameter bits: progressIndicator falls back to
    // greenAccent and the passed dark colours are kept.
    @Test
    public void darkPaletteFallsBackToGreenAccentForProgress() {
        CustomColors colors = new CustomColors(0L, 7L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                399);
        assertEquals(ThemeTokens.greenAccent, colors.progressIndicator);
        assertEquals(7L, colors.iconEnabled);
        assertNotEquals(new CustomColors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                8388607), colors);
    }
}
