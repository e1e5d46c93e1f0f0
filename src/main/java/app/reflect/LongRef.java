/*
 * Mutable long holder that callers share and update; toString prints the value.
 */
package app.reflect;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long value;

    public String toString() {
        return String.valueOf(value);
    }
}
