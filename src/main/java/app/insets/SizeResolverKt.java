/*
 * Turns a size descriptor into a float. A PixelSize gives its pixels. Any other descriptor gives
 * Float.MIN_VALUE for the first SizeMode and Float.MAX_VALUE for the second, and any later ordinal
 * throws UnexpectedValueException.
 */
package app.insets;

import app.branch.UnexpectedValueException;
import app.size.Descriptors;
import app.size.PixelSize;
import app.size.SizeMode;

public final class SizeResolverKt {
    public static final float resolveSize(SizeResolverKt sizeResolverKt, Descriptors descriptors, SizeMode sizeMode) {
        sizeResolverKt.getClass();
        if (descriptors instanceof PixelSize) {
            return ((PixelSize) descriptors).pixels;
        }
        int iOrdinal = sizeMode.ordinal();
        if (iOrdinal == 0) {
            // Float.MIN_VALUE is the smallest positive float, not the most negative one.
            return Float.MIN_VALUE;
        }
        if (iOrdinal == 1) {
            return Float.MAX_VALUE;
        }
        throw new UnexpectedValueException(10);
    }
}
