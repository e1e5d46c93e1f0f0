/*
 * Maps a single file id string to the set of CMS file ids of the CmsFile rows that match it. get()
 * reads through a Guava loading cache of up to 100 ids when caching is enabled. It queries the DAO
 * directly when caching is off or a load fails.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.util.JWLLogger;

class CmsFileIdCache extends AbstractLazyCache<String, Set<Integer>> {

	private LoadingCache<String, Set<Integer>> cache;


	@Override
	public LoadingCache<String, Set<Integer>> getCache() {
		if (cache == null) {
			// Entries expire 300 seconds after loading, and soft values may be reclaimed under
			// memory pressure and reloaded later.
			cache = CacheBuilder
				.newBuilder()
				.maximumSize(getMaximumCacheSize())
				.expireAfterWrite(300, TimeUnit.SECONDS)
				.softValues()
				.build(new CacheLoader<String, Set<Integer>>() {
					@Override
					public Set<Integer> load(final String key) {
						return getObjectNaturally(key);
					}
				});
		}
		return cache;
	}


	@Override
	public int getMaximumCacheSize() {
		return 100;
	}


	@Override
	public Set<Integer> get(final String key) {
		Set<Integer> cmsFileIds = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				cmsFileIds = getCache().get(key);
			} catch (Exception exc) {
				JWLLogger.logException(exc);
			}
		}
		if (cmsFileIds == null) {
			cmsFileIds = getObjectNaturally(key);
		}
		return cmsFileIds;
	}


	@Override
	public Set<Integer> getObjectNaturally(final String key) {
		// A concurrent sorted set is used, so the ids come back in ascending order. With no
		// matching rows the set is empty, and that empty set is cached too.
		final Set<Integer> cmsFileIds = new ConcurrentSkipListSet<Integer>();
		for (final CmsFile cmsFile : PublicationDaoFactory
			.getCmsFileDAO(null, true)
			.getCmsFilesByFileIds(Collections.singletonList(key))) {
			cmsFileIds.add(cmsFile.getCmsFileId());
		}
		return cmsFileIds;
	}


}
