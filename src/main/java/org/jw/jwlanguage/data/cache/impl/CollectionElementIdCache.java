/*
 * Caches, per pair of primary and target language codes, the set of element ids used in decks. It
 * delegates the actual lookup to the deck manager. get() reads through a Guava loading cache when
 * caching is enabled and otherwise, or after a logged failure, asks the deck manager directly.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.LanguagePairingKey;
import org.jw.jwlanguage.util.JWLLogger;

class CollectionElementIdCache extends AbstractLazyCache<LanguagePairingKey, Set<String>> {

	private LoadingCache<LanguagePairingKey, Set<String>> cache;


	@Override
	public LoadingCache<LanguagePairingKey, Set<String>> getCache() {
		if (cache == null) {
			// Holds up to 500 language pairings, each dropped 300 seconds after loading. Soft
			// values may be reclaimed under memory pressure and then reloaded on the next get.
			cache = CacheBuilder
				.newBuilder()
				.maximumSize(getMaximumCacheSize())
				.expireAfterWrite(300, TimeUnit.SECONDS)
				.softValues()
				.build(new CacheLoader<LanguagePairingKey, Set<String>>() {
					@Override
					public Set<String> load(final LanguagePairingKey key) {
						return getObjectNaturally(key);
					}
				});
		}
		return cache;
	}


	@Override
	public int getMaximumCacheSize() {
		return 500;
	}


	@Override
	public Set<String> get(final LanguagePairingKey key) {
		Set<String> elementIds = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				elementIds = getCache().get(key);
			} catch (Exception exc) {
				JWLLogger.logException(exc);
			}
		}
		// Reached when caching is off or the cached load failed, so a set is still returned from
		// the deck manager.
		if (elementIds == null) {
			elementIds = getObjectNaturally(key);
		}
		return elementIds;
	}


	@Override
	public Set<String> getObjectNaturally(final LanguagePairingKey key) {
		// Both language codes come from the key, and the third argument is always false here.
		return DataManagerFactory.INSTANCE.getDeckManager().getAllElementIDsUsedInDecks(
			key.getPrimaryLanguageCode(),
			key.getTargetLanguageCode(),
			false);
	}


}
