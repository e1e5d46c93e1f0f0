/*
 * Caches, per language, a dictionary of app display strings keyed by AppStringKey. get() reads
 * through a Guava loading cache when the cache manager enables caching. It falls back to building
 * the dictionary directly when caching is off or loading fails. Building it reads every app string
 * for the key's language code and keeps only those whose id maps to an AppStringKey.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.AppStringCacheKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.AppString;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

class AppStringCache extends AbstractLazyCache<AppStringCacheKey, Map<AppStringKey, String>> {

	/**
	 * Created on first call to getCache(), not at construction.
	 */
	private LoadingCache<AppStringCacheKey, Map<AppStringKey, String>> cache;


	@Override
	public LoadingCache<AppStringCacheKey, Map<AppStringKey, String>> getCache() {
		if (cache == null) {
			// Holds at most 3 languages and drops each entry 300 seconds (5 minutes) after it was
			// loaded. Soft values let the garbage collector reclaim dictionaries under memory
			// pressure, after which they are reloaded on demand.
			cache = CacheBuilder
				.newBuilder()
				.maximumSize(getMaximumCacheSize())
				.expireAfterWrite(300, TimeUnit.SECONDS)
				.softValues()
				.build(new CacheLoader<AppStringCacheKey, Map<AppStringKey, String>>() {
					@Override
					public Map<AppStringKey, String> load(final AppStringCacheKey key) {
						return getObjectNaturally(key);
					}
				});
		}
		return cache;
	}


	@Override
	public int getMaximumCacheSize() {
		return 3;
	}


	@Override
	public Map<AppStringKey, String> get(final AppStringCacheKey key) {
		Map<AppStringKey, String> dictionary = null;
		// With caching disabled, or after a logged load failure, dictionary stays null, and the
		// direct build below supplies the result. The caller therefore always gets a map, possibly
		// empty.
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				dictionary = getCache().get(key);
			} catch (Exception exc) {
				JWLLogger.logException(exc);
			}
		}
		if (dictionary == null) {
			dictionary = getObjectNaturally(key);
		}
		return dictionary;
	}


	@Override
	public Map<AppStringKey, String> getObjectNaturally(final AppStringCacheKey key) {
		final Map<AppStringKey, String> dictionary = new TreeMap<AppStringKey, String>();
		// If the app is not installed, no query is made and an empty dictionary is returned; that
		// empty map is cached like any other result.
		if (AppUtils.isAppInstalled()) {
			final Map<String, AppString> appStringMap =
				Collections.unmodifiableMap(
					PublicationDaoFactory.getAppStringDAO(null, true).getAppStringsForLanguage(
						key.getLanguageCode()));
			for (final Map.Entry<String, AppString> mapEntry : appStringMap.entrySet()) {
				final String appStringId = mapEntry.getKey();
				final AppString appString = mapEntry.getValue();
				try {
					// An id with no matching AppStringKey throws IllegalArgumentException. That
					// string is then dropped while the rest are kept.
					final AppStringKey appStringKey = AppStringKey.valueOfAppStringId(appStringId);
					dictionary.put(appStringKey, appString.getTextContent());
				} catch (IllegalArgumentException exc) {
					// skip app string ids that have no matching AppStringKey
				}
			}
		}
		return dictionary;
	}


}
