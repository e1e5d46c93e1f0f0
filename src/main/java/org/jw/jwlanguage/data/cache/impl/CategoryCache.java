/*
 * Caches the category tree for a pair of primary and target language codes. get() serves from a
 * one-entry Guava loading cache when caching is enabled. It rebuilds the tree from the publication
 * DAO when caching is off or the cached load fails.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.LanguagePairingKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.util.JWLLogger;

class CategoryCache extends AbstractLazyCache<LanguagePairingKey, CategoryNode> {

	private LoadingCache<LanguagePairingKey, CategoryNode> cache;


	@Override
	public LoadingCache<LanguagePairingKey, CategoryNode> getCache() {
		if (cache == null) {
			cache = CacheBuilder
				.newBuilder()
				.maximumSize(getMaximumCacheSize())
				.expireAfterWrite(60, TimeUnit.SECONDS)
				.softValues()
				.build(new CacheLoader<LanguagePairingKey, CategoryNode>() {
					@Override
					public CategoryNode load(final LanguagePairingKey key) {
						return getObjectNaturally(key);
					}
				});
		}
		return cache;
	}


	@Override
	public int getMaximumCacheSize() {
		// Only one tree is kept, so asking for a second language pairing evicts the first, and
		// returning to the first reloads it.
		return 1;
	}


	@Override
	public CategoryNode get(final LanguagePairingKey key) {
		CategoryNode categoryNode = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				categoryNode = getCache().get(key);
			} catch (Exception exc) {
				JWLLogger.logException(exc);
			}
		}
		// Guava rejects a null from the loader by throwing, so a null tree is logged in the catch
		// above and the DAO is then queried a second time here.
		if (categoryNode == null) {
			categoryNode = getObjectNaturally(key);
		}
		return categoryNode;
	}


	/**
	 * Reads the tree straight from the DAO without touching the cache, using both language codes
	 * from the key.
	 */
	@Override
	public CategoryNode getObjectNaturally(final LanguagePairingKey key) {
		return PublicationDaoFactory.getCategoryPairViewDAO(null, true).getCategoryTree(key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
	}


}
