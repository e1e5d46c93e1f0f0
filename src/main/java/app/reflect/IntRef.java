/*
 * Mutable int holder that callers share and update; toString prints the value.
 */
package app.reflect;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int value;

    public String toString() {
        return String.valueOf(value);
    }
}
