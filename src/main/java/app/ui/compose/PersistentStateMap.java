package app.ui.compose;

import androidx.compose.runtime.ValueHolder;
import androidx.compose.runtime.CompositionLocal;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode;

import java.util.Map;

public final class PersistentStateMap extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
        implements androidx.compose.runtime.CompositionLocalMap {

    /**
     * A shared empty map, built from TrieNode.EMPTY with 0 passed as the second argument.
     */
    public static final PersistentStateMap EMPTY = new PersistentStateMap(TrieNode.Companion.getEMPTY$runtime_release(), 0);

    /**
     * Keys of any type other than CompositionLocal are answered without a cast, so foreign keys give false
     * instead of throwing ClassCastException.
     */
    @Override
    public final boolean containsKey(Object key) {
        if (key instanceof CompositionLocal) {
            return super.containsKey((CompositionLocal) key);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value instanceof ValueHolder) {
            return super.containsValue((ValueHolder) value);
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof CompositionLocal)) {
            return null;
        }
        return (ValueHolder) super.get((CompositionLocal) key);
    }

    /**
     * A foreign key returns the default untouched. For a CompositionLocal key the default is cast to ValueHolder, so
     * a default of any other type throws ClassCastException.
     */
    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof CompositionLocal)) {
            return defaultValue;
        }
        return (ValueHolder) super.getOrDefault((CompositionLocal) key, (ValueHolder) defaultValue);
    }

    public PersistentStateMap(TrieNode trieNode, int i) {
        super(trieNode, i);
    }
}
