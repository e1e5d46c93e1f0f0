/*
 * Caches DocumentLanguage records looked up by document id and language code, so repeated lookups
 * within a minute skip the DAO. getCache builds the Guava cache on first use. Its loader and the
 * fallback in get both go through getObjectNaturally, so cached and uncached reads give the same
 * result.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.DocumentLanguageKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.util.JWLLogger;

class DocumentLanguageCache extends AbstractLazyCache<DocumentLanguageKey, DocumentLanguage> {
	/**
	 * Null until the first getCache call, which assigns it once and reuses it afterwards.
	 */
	private LoadingCache<DocumentLanguageKey, DocumentLanguage> cache;

	@Override
	public LoadingCache<DocumentLanguageKey, DocumentLanguage> getCache() {
		if (cache == null) {
			// Entries drop out 60 seconds after loading, as the count nears 100, or when the
			// garbage collector reclaims a soft value under memory pressure.
			cache = CacheBuilder.newBuilder()
					.maximumSize(getMaximumCacheSize())
					.expireAfterWrite(60, TimeUnit.SECONDS )
					.softValues()
					.build(new CacheLoader<DocumentLanguageKey, DocumentLanguage>() {
						@Override
						public DocumentLanguage load(DocumentLanguageKey key) {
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
	public DocumentLanguage get(DocumentLanguageKey key) {
		DocumentLanguage documentLanguage = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				documentLanguage = getCache().get(key);
			}
			catch (Exception ex) {
				JWLLogger.logException(ex);
			}
		}

		// Reached when caching is off or the cache call threw. Guava's LoadingCache throws rather
		// than store a null from the loader, so a lookup whose loader returned null is retried
		// here directly, and that null is what get returns.
		if (documentLanguage == null) {
			documentLanguage = getObjectNaturally(key);
		}
		return documentLanguage;
	}

	@Override
	public DocumentLanguage getObjectNaturally(DocumentLanguageKey key) {
		return PublicationDaoFactory.getDocumentLanguageDAO(null, true).getDocumentLanguage(key.getDocumentId(), key.getLanguageCode());
	}
}
