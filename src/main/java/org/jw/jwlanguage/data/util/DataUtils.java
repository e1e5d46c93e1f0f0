package org.jw.jwlanguage.data.util;

import java.util.Arrays;
import java.util.Objects;

/**
 * Null-safe equality and hashing for the equals and hashCode methods of the data classes.
 */
public final class DataUtils {

    private DataUtils() {
    }

    /**
     * True when both are null or a.equals(b).
     */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * A hash over all the values, in order; null values count as 0.
     */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
