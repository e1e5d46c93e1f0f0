/*
 * Mutable object holder that callers share and update; a null value prints as "null".
 */
package app.reflect;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object value;

    public String toString() {
        return String.valueOf(value);
    }
}
