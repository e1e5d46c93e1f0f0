/*
 * Checks how formatMegabytes rounds a megabyte amount into the localized COMMON_MB_FORMATTED
 * pattern, and how bytesToMegabytes scales bytes. format() builds a one-entry string dictionary
 * whose pattern is {0} MB, so each assertion compares only the number.
 */
package app.insets;

import static org.junit.Assert.assertEquals;

import app.downloads.LocalizedStringDictionary;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.robolectric.RobolectricTestRunner;

/** The megabyte label's rounding rules (FileSizeKt.formatMegabytes) and the byte conversion. */
@RunWith(RobolectricTestRunner.class)
public class FileSizeFormatTest {
    private static String format(String value) {
        LinkedHashMap<AppStringKey, String> strings = new LinkedHashMap<>();
        strings.put(AppStringKey.COMMON_MB_FORMATTED, "{0} MB");
        return FileSizeKt.formatMegabytes(new BigDecimal(value), new LocalizedStringDictionary("en", strings));
    }

    @Test
    public void smallSizesKeepOneDecimalAndLargerOnesAreWhole() {
        // The US locale fixes the decimal separator as a dot for the expected strings.
        Locale.setDefault(Locale.US);
        assertEquals("0 MB", format("0"));
        // Amounts below one keep one decimal and round up: 0.04 gives 0.1 and 0.25 gives 0.3.
        // 0.9996 reaches a whole 1, and 1.5 rounds to 2.
        assertEquals("0.1 MB", format("0.04"));
        assertEquals("0.3 MB", format("0.25"));
        assertEquals("1 MB", format("0.9996"));
        assertEquals("2 MB", format("1.5"));
        assertEquals("1 MB", format("-2"));
        // BigDecimal equals also compares scale, so 2500 bytes must give exactly 2.500 at scale 3.
        assertEquals(new BigDecimal("2.500"), FileSizeKt.bytesToMegabytes(2500));
        assertEquals(FileSizeKt.zero, FileSizeKt.bytesToMegabytes(0));
    }
}
