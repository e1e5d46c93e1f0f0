/*
 * Caches a size figure per language pairing. The figure comes from running
 * CalculateLanguageAvailableSizeTask through the shared TaskExecutor and waiting for its result.
 * Only the target language code of the key is given to the task. The lazily created Guava cache
 * keeps up to 50 results for five minutes, and get reads through it when caching is enabled.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.LanguagePairingKey;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.content.CalculateLanguageAvailableSizeTask;
import org.jw.jwlanguage.util.JWLLogger;

class LanguageAvailableContentSizeCache extends AbstractLazyCache<LanguagePairingKey, Integer> {
	/**
	 * Created by getCache on first use.
	 */
	private LoadingCache<LanguagePairingKey, Integer> cache;

	@Override
	public LoadingCache<LanguagePairingKey, Integer> getCache() {
		if (cache == null) {
			// The five-minute expiry means a cached figure may lag behind the real size by up to
			// that long.
			cache = CacheBuilder.newBuilder()
					.maximumSize(getMaximumCacheSize())
					.expireAfterWrite(5*60, TimeUnit.SECONDS )
					.softValues()
					.build(new CacheLoader<LanguagePairingKey, Integer>() {
						@Override
						public Integer load(LanguagePairingKey languageKey) {
							return getObjectNaturally(languageKey);
						}
					});
		}
		return cache;
	}

	@Override
	public int getMaximumCacheSize() {
		return 50;
	}

	@Override
	public Integer get(LanguagePairingKey languageKey) {
		Integer availableContentSize = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				availableContentSize = getCache().get(languageKey);
			}
			catch (Exception ex) {
				JWLLogger.logException(ex);
			}
		}

		// getObjectNaturally turns task failures into 0, so this fallback runs when caching is
		// disabled or the cache call itself threw, which was logged above.
		if (availableContentSize == null) {
			availableContentSize = getObjectNaturally(languageKey);
		}
		return availableContentSize;
	}

	@Override
	public Integer getObjectNaturally(LanguagePairingKey languageKey) {
		// Starts at 0 so that a failing task yields 0 instead of an exception.
		Integer availableContentSize = 0;
		try {
			// Two keys that differ only in primary language run the same task and are cached as
			// separate entries.
			availableContentSize = TaskExecutor.INSTANCE.executeAndWait(CalculateLanguageAvailableSizeTask.create(languageKey.getTargetLanguageCode()), 0);
		}
		catch (Exception ex) {
			// we'll just fall back to an available content size of 0
			availableContentSize = 0;
		}
		return availableContentSize;
	}
}
