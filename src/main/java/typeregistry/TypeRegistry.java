/*
 * Holds a shared default LoadRoute, built once at class load with Object.class for every type and
 * a single DecodeStep using Converter(0), plus a per-instance ArrayCache and an AtomicReference
 * that starts empty.
 */
package typeregistry;

import app.cache.ArrayCache;
import app.convert.Converter;
import app.path.DecodeStep;
import app.path.LoadRoute;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {
    public static final LoadRoute DEFAULT;

    static {
        DecodeStep[] bindings = new DecodeStep[1];
        bindings[0] = new DecodeStep(Object.class, Object.class, Object.class, Collections.emptyList(), new Converter(0), null);
        // singletonList makes the default route's step list fixed at one element.
        DEFAULT = new LoadRoute(Object.class, Object.class, Object.class, Collections.singletonList(bindings[0]), null);
    }

    public final ArrayCache cache = new ArrayCache(0);
    public final AtomicReference reference = new AtomicReference<>();
}
