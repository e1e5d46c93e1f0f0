/*
 * Management operations shared by both cache kinds: evicting by key or keys, clearing, statistics,
 * the size limit, and access to the underlying Guava cache.
 */
package org.jw.jwlanguage.data.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheStats;

public interface ManagedCache<K, T> {

	public void evict(K key);

	public void evict(Iterable<K> keys);

	public void clear();

	public CacheStats stats();

	public int getMaximumCacheSize();

	public Cache<K, T> getCache();

}
