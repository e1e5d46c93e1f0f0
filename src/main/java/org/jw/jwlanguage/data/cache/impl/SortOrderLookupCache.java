/*
 * Caches the full list of sort order lookups from the user DAO. The key only selects a cache slot:
 * getObjectNaturally ignores it and always returns every lookup, so all keys map to lists with the
 * same contents. The cache is built on first use and consulted only when caching is enabled. It is
 * bypassed with a direct DAO read when caching is disabled or a load fails, and entries expire 60
 * seconds after writing.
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
import org.jw.jwlanguage.data.model.user.lookup.SortOrder;
import org.jw.jwlanguage.data.model.user.lookup.SortOrderLookup;
import org.jw.jwlanguage.util.JWLLogger;

class SortOrderLookupCache extends AbstractLazyCache<LookupCollectionKey, List<SortOrderLookup>> {
    private LoadingCache<LookupCollectionKey, List<SortOrderLookup>> cache;

    @Override
    public LoadingCache<LookupCollectionKey, List<SortOrderLookup>> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterWrite(60, TimeUnit.SECONDS)
                    .softValues()
                    .build(new CacheLoader<LookupCollectionKey, List<SortOrderLookup>>() {
                        @Override
                        public List<SortOrderLookup> load(LookupCollectionKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    @Override
    public int getMaximumCacheSize() {
        // Gives one slot per SortOrder constant.
        return SortOrder.values().length;
    }

    @Override
    public List<SortOrderLookup> get(LookupCollectionKey key) {
        List<SortOrderLookup> lookups = null;
        if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
            try {
                // Exceptions thrown by the DAO during loading are logged here and leave lookups
                // null.
                lookups = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if (lookups == null) {
            lookups = getObjectNaturally(key);
        }
        return lookups;
    }

    @Override
    public List<SortOrderLookup> getObjectNaturally(LookupCollectionKey key) {
        // Copies the DAO's collection into a new ArrayList, so the cached value is a list this
        // cache created rather than the collection the DAO returned.
        return new ArrayList<>(UserDaoFactory.getSortOrderLookupDAO(null, true).getAllLookups());
    }
}
