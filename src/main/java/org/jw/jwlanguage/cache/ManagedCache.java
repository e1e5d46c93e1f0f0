/*
 * Keyed cache contract: value lookup, emptying, and Guava hit/miss statistics.
 */
package org.jw.jwlanguage.cache;

import com.google.common.cache.CacheStats;

public interface ManagedCache<K, T> {

    T get(K cacheKey);
    void clear();
    CacheStats stats();
}
