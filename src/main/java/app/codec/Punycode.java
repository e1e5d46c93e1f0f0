package app.codec;

import okio.ByteString;


public abstract class Punycode {
    public static final ByteString acePrefix = ByteString.Companion.encodeUtf8("xn--");

    /**
     * Punycode bias adaptation. The first adaptation divides the delta by 700, later ones by 2; i2
     * must not be 0.
     */
    public static final int adaptBias(int i, int i2, boolean z) {
        int i3 = z ? i / 700 : i / 2;
        int i4 = i3 + (i3 / i2);
        int i5 = 0;
        while (i4 > 455) {
            i4 /= 35;
            i5 += 36;
        }
        return ((i4 * 36) / (i4 + 38)) + i5;
    }

    public static final int digitToChar(int i) {
        // Digits 0 to 25 map to 'a' to 'z' and 26 to 35 to '0' to '9'; e.g. 26 + 22 = 48, which is
        // '0'.
        if (i < 26) {
            return i + 97;
        }
        if (i < 36) {
            return i + 22;
        }
        throw new IllegalStateException(("unexpected digit: " + i).toString());
    }
}
