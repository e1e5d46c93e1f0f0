package app.cache;

import android.util.LruCache;

public abstract class ComputingLruCache extends LruCache {
    // Returns the cached value, computing and caching it on a miss.
    public final Object getOrCompute(Object key) {
        Object value = get(key);
        // A null from compute is returned but not cached, so the next call for that key computes
        // again.
        if (value == null) {
            value = compute(key);
            if (value != null) {
                put(key, value);
            }
        }
        return value;
    }

    public abstract Object compute(Object key);

    public ComputingLruCache(int maxSize) {
        super(maxSize);
    }
}
