/*
 * Caches the full list of cellular data threshold lookups from the user database. get() uses a
 * Guava loading cache when caching is enabled and falls back to a direct DAO read when caching is
 * off or a load fails.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.LookupCollectionKey;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;
import org.jw.jwlanguage.data.model.user.lookup.SortOrder;
import org.jw.jwlanguage.util.JWLLogger;

class CellularDataThresholdLookupCache extends AbstractLazyCache<LookupCollectionKey, List<CellularDataThresholdLookup>> {

	private LoadingCache<LookupCollectionKey, List<CellularDataThresholdLookup>> cache;


	@Override
	public LoadingCache<LookupCollectionKey, List<CellularDataThresholdLookup>> getCache() {
		if (cache == null) {
			// Entries expire 60 seconds after loading, and soft values may be reclaimed under
			// memory pressure and reloaded on the next get.
			cache = CacheBuilder
				.newBuilder()
				.maximumSize(getMaximumCacheSize())
				.expireAfterWrite(60, TimeUnit.SECONDS)
				.softValues()
				.build(new CacheLoader<LookupCollectionKey, List<CellularDataThresholdLookup>>() {
					@Override
					public List<CellularDataThresholdLookup> load(final LookupCollectionKey key) {
						return getObjectNaturally(key);
					}
				});
		}
		return cache;
	}


	@Override
	public int getMaximumCacheSize() {
		// The size limit equals the number of SortOrder constants.
		return SortOrder.values().length;
	}


	@Override
	public List<CellularDataThresholdLookup> get(final LookupCollectionKey key) {
		List<CellularDataThresholdLookup> lookups = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				lookups = getCache().get(key);
			} catch (Exception exc) {
				JWLLogger.logException(exc);
			}
		}
		// Reached when caching is off or the cached load failed, so the caller still receives a
		// freshly read list.
		if (lookups == null) {
			lookups = getObjectNaturally(key);
		}
		return lookups;
	}


	/**
	 * The key is ignored, so every key yields the same complete list of lookups, copied into a new
	 * ArrayList.
	 */
	@Override
	public List<CellularDataThresholdLookup> getObjectNaturally(final LookupCollectionKey key) {
		return new ArrayList<CellularDataThresholdLookup>(UserDaoFactory
			.getCellularDataThresholdLookupDAO(null, true)
			.getAllLookups());
	}


}
