/*
 * Implements eviction, clearing and statistics for dependent caches by delegating each call to the
 * Guava cache from getCache(). Subclasses supply getCache, the size limit and the loader-taking
 * get.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheStats;

import org.jw.jwlanguage.data.cache.DependentCache;

public abstract class AbstractDependentCache<K, T> implements DependentCache<K, T> {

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
		// Guava counts hits and misses only when the cache was built with recordStats(); otherwise
		// the returned counts stay at zero.
		return getCache().stats();
	}


}
