/*
 * Provides Punycode helpers: the "xn--" prefix as UTF-8 bytes, bias adaptation between encoded
 * code points, and mapping of base-36 digits to ASCII.
 */
package app.codec;

import okio.ByteString;


public abstract class Punycode {
    public static final ByteString acePrefix = ByteString.Companion.encodeUtf8("xn--");

    /**
     * Punycode bias adaptation. The first adaptation divides the delta by 700, later ones by 2; numPoints
     * must not be 0.
     */
    public static final int adaptBias(int delta, int numPoints, boolean firstTime) {
        int scaledDelta = firstTime ? delta / 700 : delta / 2;
        int adjustedDelta = scaledDelta + (scaledDelta / numPoints);
        int k = 0;
        while (adjustedDelta > 455) {
            adjustedDelta /= 35;
            k += 36;
        }
        return ((adjustedDelta * 36) / (adjustedDelta + 38)) + k;
    }

    public static final int digitToChar(int i) {
        // Digits 0-25 map to 'a'-'z' (0 gives 97) and 26-35 map to '0'-'9' (26 gives 48); 36 and
        // above throw.
        if (i < 26) {
            return i + 97;
        }
        if (i < 36) {
            return i + 22;
        }
        throw new IllegalStateException(("unexpected digit: " + i).toString());
    }
}
