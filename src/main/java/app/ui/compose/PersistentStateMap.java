package app.ui.compose;

import S.P0_2;
import S.j0_2;

import X.k;

import java.util.Map;

public final class PersistentStateMap extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
        implements androidx.compose.runtime.CompositionLocalMap {

    /**
     * A shared empty map, built from k.e with 0 passed as the second argument.
     */
    public static final PersistentStateMap EMPTY = new PersistentStateMap(k.e, 0);

    /**
     * Keys of any type other than j0_2 are answered without a cast, so foreign keys give false
     * instead of throwing ClassCastException.
     */
    @Override
    public final boolean containsKey(Object key) {
        if (key instanceof j0_2) {
            return super.containsKey((j0_2) key);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value instanceof P0_2) {
            return super.containsValue((P0_2) value);
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof j0_2)) {
            return null;
        }
        return (P0_2) super.get((j0_2) key);
    }

    /**
     * A foreign key returns the default untouched. For a j0_2 key the default is cast to P0_2, so
     * a default of any other type throws ClassCastException.
     */
    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof j0_2)) {
            return defaultValue;
        }
        return (P0_2) super.getOrDefault((j0_2) key, (P0_2) defaultValue);
    }

    public PersistentStateMap(k trieNode, int i) {
        super(trieNode, i);
    }
}
