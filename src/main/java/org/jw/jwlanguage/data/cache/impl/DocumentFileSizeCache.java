/*
 * Caches each document's file size for one language, in KB, and loads misses from the publication
 * DAO. The Guava loading cache is built on the first getCache call. It holds at most 100 entries,
 * drops each one 300 seconds after it is written, and keeps values as soft references that the
 * garbage collector may reclaim. get uses the cache only while caching is enabled; otherwise it
 * loads the value directly.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.DocumentLanguageKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

class DocumentFileSizeCache extends AbstractLazyCache<DocumentLanguageKey, Integer> {
    private LoadingCache<DocumentLanguageKey, Integer> cache;

    @Override
    public LoadingCache<DocumentLanguageKey, Integer> getCache() {
        if (cache == null) {
            cache =
                CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterWrite(300L, TimeUnit.SECONDS)
                    .softValues()
                    .build(new CacheLoader<DocumentLanguageKey, Integer>() {
                        @Override
                        public Integer load(DocumentLanguageKey key) {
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
    public Integer get(DocumentLanguageKey lookupKey) {
        Integer lookups = null;

        if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
            try {
                lookups = getCache().get(lookupKey);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }

        // Reached when caching is disabled or the cache threw. Guava also throws when the loader
        // returns null, so this load is retried directly, uncached.
        if (lookups == null) {
            lookups = getObjectNaturally(lookupKey);
        }

        return lookups;
    }

    @Override
    public Integer getObjectNaturally(DocumentLanguageKey lookupKey) {
        // The KB value is narrowed to int by the cast, so a fractional size such as 12.7 becomes
        // 12.
        return (int) AppUtils.convertBytesToKBs(PublicationDaoFactory.getElementPairViewDAO(null, true)
                .getDocumentLanguageFileSize(lookupKey.getDocumentId(), lookupKey.getLanguageCode()));
    }

}
