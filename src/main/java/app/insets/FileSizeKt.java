/*
 * Helpers for showing sizes in megabytes, plus two file conversions. bytesToMegabytes divides a
 * byte count by 1000 at three-decimal scale. formatMegabytes rounds such a value for display,
 * formats it with the default locale's NumberFormat and puts it into the localized
 * COMMON_MB_FORMATTED string at "{0}". toMegabyteString does the same with a dictionary resolved
 * from the Koin StringResolver. zero and one are precomputed at scale 3, so equals and compareTo
 * line up with the rounded inputs.
 */
package app.insets;

import app.core.StringResolver;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.support.work.AppSupportKt;
import app.util.OptionalValue;

import android.net.Uri;

import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;

public abstract class FileSizeKt {
    public static final BigDecimal one;
    public static final BigDecimal zero;

    static {
        BigDecimal ZERO = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(ZERO, "ZERO");
        zero = roundToThreeDecimals(ZERO);
        BigDecimal ONE = BigDecimal.ONE;
        Intrinsics.checkNotNullExpressionValue(ONE, "ONE");
        one = roundToThreeDecimals(ONE);
    }

    public static final String toMegabyteString(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        return formatMegabytes(bigDecimal, AppSupportKt.resolveDataStore((StringResolver) KoinJavaComponent.get(StringResolver.class)));
    }

    public static final String formatMegabytes(BigDecimal bigDecimal, LocalizedStringDictionary localizedStringDictionary) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        BigDecimal roundToThreeDecimals = roundToThreeDecimals(bigDecimal);
        // Values between 0 and 1 keep one decimal (at least 0.1), others are shown as whole numbers (at least 1)
        if (roundToThreeDecimals.equals(zero)) {
            if (bigDecimal.signum() == 0) {
                bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                bigDecimal = bigDecimal.stripTrailingZeros();
            }
        } else {
            BigDecimal roundToThreeDecimals2 = roundToThreeDecimals(bigDecimal);
            // Negative values also take this branch, and because they are below the minimum they
            // become 1. For example, 2.6 rounds HALF_UP to 3, and 0.9996 rounds to 1.000, so it
            // shows as 1.
            if (roundToThreeDecimals2.compareTo(zero) <= 0 || roundToThreeDecimals2.compareTo(one) >= 0) {
                BigDecimal minimum = new BigDecimal(String.valueOf(1.0d)).setScale(0, RoundingMode.HALF_UP);
                BigDecimal max = (bigDecimal.compareTo(minimum) < 0 ? minimum : bigDecimal).setScale(0, RoundingMode.HALF_UP);
                if (max.signum() == 0) {
                    bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
                } else {
                    // stripTrailingZeros can turn 100 into 1E+2, which NumberFormat still renders
                    // as 100.
                    bigDecimal = max.stripTrailingZeros();
                }
            } else {
                // Values from 0.001 to 0.999 keep one decimal, with a floor of 0.1. For example,
                // 0.04 becomes 0.1, 0.46 becomes 0.5, and 0.0005 rounds to 0.001 and so also
                // becomes 0.1.
                BigDecimal minimum2 = new BigDecimal(String.valueOf(0.1d)).setScale(1, RoundingMode.HALF_UP);
                BigDecimal max2 = (bigDecimal.compareTo(minimum2) < 0 ? minimum2 : bigDecimal).setScale(1, RoundingMode.HALF_UP);
                if (max2.signum() == 0) {
                    bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
                } else {
                    bigDecimal = max2.stripTrailingZeros();
                }
            }
        }
        // Grouping and the decimal separator follow the default locale.
        String format = NumberFormat.getNumberInstance().format(bigDecimal);
        String localizedString = localizedStringDictionary.getLocalizedString(AppStringKey.COMMON_MB_FORMATTED);
        Intrinsics.checkNotNull(format);
        // Only literal "{0}" occurrences are replaced, case-sensitively. For example, a template
        // such as "{0} MB" with 1.5 gives "1.5 MB".
        return StringsKt.replace(localizedString, "{0}", format, false);
    }

    public static final BigDecimal bytesToMegabytes(long bytes) {
        // Counts below 1, including negatives, map to zero. Otherwise 1500 bytes become 1.500 and
        // 1 byte becomes 0.001. The exact divide cannot throw, because dividing by 1000 always
        // terminates.
        BigDecimal bigDecimalFromLong = bytes < 1 ? zero : roundToThreeDecimals(BigDecimal.valueOf(bytes)).divide(roundToThreeDecimals(new BigDecimal(1000)));
        Intrinsics.checkNotNullExpressionValue(bigDecimalFromLong, "divide(...)");
        return roundToThreeDecimals(bigDecimalFromLong);
    }

    public static final String stripAppPath(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        // Returns the part of the absolute path after the first occurrence of the marker string,
        // or the whole path when the marker is absent.
        return StringsKt.substringAfter(absolutePath, "org.jw.jwlanguage", absolutePath);
    }

    public static final Uri fileToUri(OptionalValue optionalValue) {
        File file = (File) optionalValue.value;
        // A null value, a missing path or a directory gives null rather than a Uri.
        if (file == null || !file.isFile()) {
            return null;
        }
        return Uri.fromFile(file);
    }

    public static final BigDecimal roundToThreeDecimals(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        // HALF_UP rounding: 0.0005 becomes 0.001 and 1.2344 becomes 1.234. setScale also pads, so
        // 1 becomes 1.000.
        BigDecimal scale = bigDecimal.setScale(3, RoundingMode.HALF_UP);
        Intrinsics.checkNotNullExpressionValue(scale, "setScale(...)");
        return scale;
    }
}
