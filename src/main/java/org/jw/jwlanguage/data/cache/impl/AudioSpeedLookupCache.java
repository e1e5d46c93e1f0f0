/*
 * Caches the full list of audio speed lookups read from the user database. get() reads through a
 * Guava loading cache when caching is enabled, and otherwise, or after a logged failure, reads the
 * DAO directly.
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
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeed;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.util.JWLLogger;

class AudioSpeedLookupCache extends AbstractLazyCache<LookupCollectionKey, List<AudioSpeedLookup>> {

	private LoadingCache<LookupCollectionKey, List<AudioSpeedLookup>> cache;


	@Override
	public LoadingCache<LookupCollectionKey, List<AudioSpeedLookup>> getCache() {
		if (cache == null) {
			// Entries expire 60 seconds after loading, and soft values may be reclaimed under
			// memory pressure and reloaded on the next get.
			cache = CacheBuilder
				.newBuilder()
				.maximumSize(getMaximumCacheSize())
				.expireAfterWrite(60, TimeUnit.SECONDS)
				.softValues()
				.build(new CacheLoader<LookupCollectionKey, List<AudioSpeedLookup>>() {
					@Override
					public List<AudioSpeedLookup> load(final LookupCollectionKey key) {
						return getObjectNaturally(key);
					}
				});
		}
		return cache;
	}


	@Override
	public int getMaximumCacheSize() {
		// The size limit equals the number of AudioSpeed constants.
		return AudioSpeed.values().length;
	}


	@Override
	public List<AudioSpeedLookup> get(final LookupCollectionKey key) {
		List<AudioSpeedLookup> lookups = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				lookups = getCache().get(key);
			} catch (Exception exc) {
				JWLLogger.logException(exc);
			}
		}
		// Reached when caching is off or the cached load failed, so a list is still returned in
		// both cases.
		if (lookups == null) {
			lookups = getObjectNaturally(key);
		}
		return lookups;
	}


	/**
	 * The key is not used, so every key yields the same complete list of lookups.
	 */
	@Override
	public List<AudioSpeedLookup> getObjectNaturally(final LookupCollectionKey key) {
		// The DAO result is copied into a new ArrayList, so the cached list is a separate list
		// object from the one the DAO returned.
		return new ArrayList<AudioSpeedLookup>(UserDaoFactory
			.getAudioSpeedLookupDAO(null, true)
			.getAllLookups());
	}


}
