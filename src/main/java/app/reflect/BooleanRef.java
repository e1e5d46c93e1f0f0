/*
 * Mutable boolean holder that callers share and update; toString prints the value.
 */
package app.reflect;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean value;

    public String toString() {
        return String.valueOf(value);
    }
}
