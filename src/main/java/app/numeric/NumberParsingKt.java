/*
 * Parses decimal text into an Integer or Long without throwing, returning null for empty text, a
 * lone sign, any non-digit or an out-of-range value; throwInvalidNumber is the separate path that
 * throws. Both parsers share one scheme: an optional leading '+' or '-', digits accumulated as a
 * negative total, and a two-stage overflow guard checked before each multiply by ten.
 */
package app.numeric;

import debug.ConstraintDebug;
import koin.KoinContext;
import app.reflect.Intrinsics;

public abstract class NumberParsingKt extends StringBase {
    /**
     * Never returns normally; the bad text is placed in the NumberFormatException message.
     */
    public static final void throwInvalidNumber(String str) {
        throw new NumberFormatException(ConstraintDebug.concat('\'', "Invalid number format: '", str));
    }

    /**
     * Parses a decimal int, returning null when the text is not a valid number.
     * The value is accumulated as a negative number so that Integer.MIN_VALUE fits.
     */
    public static Integer parseIntOrNull(String str) {
        Intrinsics.checkParameterNotNull(str, "<this>");
        KoinContext.checkRadix(10);
        int length = str.length();
        Integer num = null;
        if (length != 0) {
            int result = 0;
            char charAt = str.charAt(0);
            // The most negative total a non-negative result may reach, minus Integer.MAX_VALUE; a
            // leading '-' widens it to Integer.MIN_VALUE.
            int limit = -2147483647;
            int startIndex;
            int isNegative;
            // A first char at or above '0' starts digit parsing at index 0, and letters above '0'
            // are then rejected by the digit check; a char below '0' must be a sign.
            if (Intrinsics.compare((int) charAt, 48) >= 0) {
                isNegative = 0;
                startIndex = 0;
            } else {
                startIndex = 1;
                if (length == 1) {
                    return num;
                }
                if (charAt == '-') {
                    limit = Integer.MIN_VALUE;
                    isNegative = 1;
                } else if (charAt != '+') {
                    return num;
                } else {
                    isNegative = 0;
                }
            }
            // Loose first threshold: once the total drops below it, it is replaced by limit / 10
            // and rechecked, and a second crossing returns null. For "2147483648", after nine
            // digits the total is -214748364, equal to limit / 10, then -2147483640 < limit + 8 =
            // -2147483639 returns null.
            int limitBeforeMultiply = -59652323;
            for (int index = startIndex; index < length; index++) {
                // Character.digit also accepts non-ASCII Unicode decimal digits, so such text
                // parses too.
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return num;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -59652323) {
                        return num;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        return num;
                    }
                }
                int multiplied = result * 10;
                // Rejects a step where total * 10 - digit would fall below the limit; limit +
                // digit cannot overflow since digit is at most 9.
                if (multiplied < limit + digit) {
                    return num;
                }
                result = multiplied - digit;
            }
            // Non-negative results are negated back; Integer.MIN_VALUE only arises with a leading
            // '-', where no negation is done.
            return isNegative != 0 ? Integer.valueOf(result) : Integer.valueOf(-result);
        }
        return num;
    }

    /**
     * Parses a decimal long, returning null when the text is not a valid number.
     * The value is accumulated as a negative number so that Long.MIN_VALUE fits.
     */
    public static Long parseLongOrNull(String str) {
        Intrinsics.checkParameterNotNull(str, "<this>");
        KoinContext.checkRadix(10);
        int length = str.length();
        Long l = null;
        if (length != 0) {
            int startIndex = 0;
            char charAt = str.charAt(0);
            // Minus Long.MAX_VALUE, the floor for non-negative results; a leading '-' lowers it to
            // Long.MIN_VALUE.
            long limit = -9223372036854775807L;
            int isNegative;
            if (Intrinsics.compare((int) charAt, 48) >= 0) {
                isNegative = 0;
            } else {
                // Set before the sign is known; the '+' branch resets it, and any other char below
                // '0' returns null.
                isNegative = 1;
                if (length == 1) {
                    return l;
                }
                if (charAt == '-') {
                    limit = Long.MIN_VALUE;
                    startIndex = 1;
                } else if (charAt != '+') {
                    return l;
                } else {
                    isNegative = 0;
                    startIndex = 1;
                }
            }
            long result = 0L;
            long limitBeforeMultiply = -256204778801521550L;
            for (int index = startIndex; index < length; index++) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return l;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -256204778801521550L) {
                        return l;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        return l;
                    }
                }
                long multiplied = result * 10;
                long digitValue = digit;
                if (multiplied < limit + digitValue) {
                    return l;
                }
                result = multiplied - digitValue;
            }
            // "-9223372036854775808" keeps its negative total Long.MIN_VALUE, while the same
            // digits with no sign fail the limit check and return null.
            return isNegative != 0 ? Long.valueOf(result) : Long.valueOf(-result);
        }
        return l;
    }
}
