/*
 * Caches a size figure per language code, computed by running CalculateLanguageInstalledSizeTask
 * through TaskExecutor and waiting for the result. Keys are plain language code strings. A Guava
 * cache built on first access holds up to 50 figures for five minutes. get uses it when caching is
 * enabled and otherwise computes the figure directly, with any task failure reported as 0.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.content.CalculateLanguageInstalledSizeTask;
import org.jw.jwlanguage.util.JWLLogger;

class LanguageInstalledContentSizeCache extends AbstractLazyCache<String, Integer> {
	/**
	 * Null until getCache builds it.
	 */
	private LoadingCache<String, Integer> cache;

	@Override
	public LoadingCache<String, Integer> getCache() {
		if (cache == null) {
			// With a five-minute expiry, a cached figure can stay unchanged for up to that long
			// after the underlying size changes.
			cache = CacheBuilder.newBuilder()
					.maximumSize(getMaximumCacheSize())
					.expireAfterWrite(5*60, TimeUnit.SECONDS )
					.softValues()
					.build(new CacheLoader<String, Integer>() {
						@Override
						public Integer load(String languageCode) {
							return getObjectNaturally(languageCode);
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
	public Integer get(String languageCode) {
		Integer installedContentSize = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				installedContentSize = getCache().get(languageCode);
			}
			catch (Exception ex) {
				JWLLogger.logException(ex);
			}
		}

		// Reached when caching is off or the cache call threw, which was logged above.
		if (installedContentSize == null) {
			installedContentSize = getObjectNaturally(languageCode);
		}
		return installedContentSize;
	}

	@Override
	public Integer getObjectNaturally(String languageCode) {
		// Defaults to 0, which is also the answer when the task throws.
		Integer installedContentSize = 0;
		try {
			installedContentSize = TaskExecutor.INSTANCE.executeAndWait(CalculateLanguageInstalledSizeTask.create(languageCode), 0);
		}
		catch (Exception ex) {
			// we'll just fall back to an installed content size of 0
			installedContentSize = 0;
		}
		return installedContentSize;
	}
}
