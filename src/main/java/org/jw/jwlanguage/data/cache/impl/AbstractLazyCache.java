/*
 * Implements eviction, clearing and statistics for self-loading caches by forwarding each call to
 * whatever Guava cache the subclass's getCache() returns.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheStats;

import org.jw.jwlanguage.data.cache.LazyCache;

public abstract class AbstractLazyCache<K, T> implements LazyCache<K, T> {

	@Override
	public void evict(K key) {
		getCache().invalidate(key);
	}


	@Override
	public void evict(Iterable<K> keys) {
		getCache().invalidateAll(keys);
	}


	@Override
	public void clear() {
		getCache().invalidateAll();
	}


	@Override
	public CacheStats stats() {
		return getCache().stats();
	}


}
