/*
 * Caches the publication categories under a parent ID for a language code, read from
 * DefaultPublicationCategoryDAO. A Guava cache, created on the first call that needs it, holds up
 * to 10 parent/language pairs, each for 120 minutes after last access. get uses the cache only
 * while DefaultCacheManager reports caching enabled. It falls back to the DAO when caching is off
 * or a load throws.
 */
package org.jw.jwlanguage.data.publication.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultPublicationCategoryDAO;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryView;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryViewKey;
import org.jw.jwlanguage.util.JWLLogger;

public class PublicationCategoryCache implements ManagedCache<PublicationCategoryViewKey, List<PublicationCategoryView>> {

    private LoadingCache<PublicationCategoryViewKey, List<PublicationCategoryView>> cache;

    public static PublicationCategoryCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final PublicationCategoryCache INSTANCE = new PublicationCategoryCache();
    }

    private PublicationCategoryCache() {
    }

    private LoadingCache<PublicationCategoryViewKey, List<PublicationCategoryView>> getCache() {
        if (cache == null) {
            // Size-based eviction: once more than 10 pairs are loaded, entries are dropped, so
            // browsing an 11th parent can force an earlier one to be read from the DAO again.
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(120, TimeUnit.MINUTES)
                    .recordStats()
                    .build(new CacheLoader<PublicationCategoryViewKey, List<PublicationCategoryView>>() {
                        public List<PublicationCategoryView> load(PublicationCategoryViewKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    private int getMaximumCacheSize() {
        int maximumCacheSize = 10;
        return maximumCacheSize;
    }

    private List<PublicationCategoryView> getObjectNaturally(PublicationCategoryViewKey key) {
        return DefaultPublicationCategoryDAO.getInstance().getPublicationCategories(key.getParentID(), key.getLanguageCode());
    }

    @Override
    public List<PublicationCategoryView> get(PublicationCategoryViewKey key) {
        List<PublicationCategoryView> publicationCategoryViews = null;
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            try {
                // A null from the DAO is not cached; Guava raises an exception instead, which is
                // logged here, and the DAO is then queried again below.
                publicationCategoryViews = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if(publicationCategoryViews == null) {
            publicationCategoryViews = getObjectNaturally(key);
        }
        // The returned list is the cached instance, not a copy.
        return publicationCategoryViews;
    }

    @Override
    public void clear() {
        getCache().invalidateAll();
    }

    @Override
    public CacheStats stats() {
        return getCache().stats();
    }
}
