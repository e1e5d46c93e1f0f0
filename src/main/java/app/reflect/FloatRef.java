/*
 * Mutable float holder that callers share and update; toString prints the value.
 */
package app.reflect;

import java.io.Serializable;

public final class FloatRef implements Serializable {
    public float value;

    public String toString() {
        return String.valueOf(value);
    }
}
