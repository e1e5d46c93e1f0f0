/*
 * Holds one mutable int. toString shows it with the object's hash code in hexadecimal, for example
 * "IntRef(element = 5)@" followed by hex digits.
 */
package app.ui.compose;

/**
 * Mutable int holder.
 */
public final class IntRefBox {
    public int value;

    public IntRefBox(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        int pos = this.value;
        int hashCode = this.hashCode();
        kotlin.text.CharsKt.checkRadix(16);
        // Radix 16 has been validated by checkRadix just above.
        String hexPos = Integer.toString(hashCode, 16);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hexPos, "toString(this, checkRadix(radix))");
        return "IntRef(element = " + pos + ")@" + hexPos;
    }
}
