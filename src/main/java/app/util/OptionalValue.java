/*
 * Wraps one value and records once, at construction, whether it is non-null; EMPTY wraps null, so
 * its present flag is false.
 */
package app.util;

public final class OptionalValue {
    public static final OptionalValue EMPTY = new OptionalValue((Object)null);
    public final Object value;
    public final boolean present;

    public OptionalValue(Object value) {
        this.value = value;
        boolean isPresent = false;
        if (this.value != null) {
            isPresent = true;
        }

        this.present = isPresent;
    }
}
