/*
 * Serves the full list of sort order lookups from a lazily built Guava loading cache, so the DAO
 * is read only when an entry is missing or expired. get uses the cache only while the cache
 * manager reports caching enabled; when caching is off or the cache throws, it reads the DAO
 * directly. The loader ignores its key, so each key yields the same full table.
 */
package org.jw.jwlanguage.data.flashcard.lookup.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrder;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;
import org.jw.jwlanguage.data.flashcard.lookup.dao.impl.DefaultSortOrderLookupDAO;
import org.jw.jwlanguage.data.flashcard.lookup.impl.LookupCollectionKey;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Caches objects loaded from the database table backed by SortOrderLookup.
 * 
 */
public class SortOrderLookupCache implements ManagedCache<LookupCollectionKey, List<SortOrderLookup>> {
	public static SortOrderLookupCache getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private SortOrderLookupCache() {
	}

	private LoadingCache<LookupCollectionKey, List<SortOrderLookup>> cache;

	private LoadingCache<LookupCollectionKey, List<SortOrderLookup>> getCache() {
		if (cache == null) {
			// Entries expire after 120 minutes without access; recordStats lets stats() report
			// hits and loads.
			cache = CacheBuilder.newBuilder().maximumSize(getMaximumCacheSize()).expireAfterAccess(120L, TimeUnit.MINUTES).recordStats()
					.build(new CacheLoader<LookupCollectionKey, List<SortOrderLookup>>() {
						@Override
						public List<SortOrderLookup> load(LookupCollectionKey key) {
							return getObjectsNaturally();
						}
					});
		}
		return cache;
	}

	private int getMaximumCacheSize() {
		// One slot per SortOrder constant, so two entries.
		return SortOrder.values().length;
	}

	private List<SortOrderLookup> getObjectsNaturally() {
		return new ArrayList<>(DefaultSortOrderLookupDAO.getInstance().getAllLookups());
	}

	@Override
	public List<SortOrderLookup> get(LookupCollectionKey key) {
		List<SortOrderLookup> lookups = null;

		if (DefaultCacheManager.getInstance().isCachingEnabled()) {
			try {
				// Loader exceptions are logged here, and the null result then falls through to a
				// direct DAO read.
				lookups = getCache().get(key);
			} catch (Exception e) {
				JWLLogger.logException(e);
			}
		}

		if (lookups == null) {
			lookups = getObjectsNaturally();
		}

		return lookups;
	}

	@Override
	public void clear() {
		// Creates the cache if it was never used, then empties it so the next get reloads from the
		// DAO.
		getCache().invalidateAll();
	}

	@Override
	public CacheStats stats() {
		return getCache().stats();
	}

	// Holder
	private static class SingletonHolder {
		public static final SortOrderLookupCache INSTANCE = new SortOrderLookupCache();
	}
}
