/*
 * Caches one PublicationElementView per element ID, primary language and target language, loaded
 * from DefaultPublicationElementDAO. With room for 500 entries that expire 10 minutes after last
 * access, it is the largest of these caches. get reads through the lazily created Guava cache
 * while DefaultCacheManager enables caching. Otherwise, or after a failed load, it asks the DAO
 * directly.
 */
package org.jw.jwlanguage.data.publication.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultPublicationElementDAO;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.data.publication.impl.PublicationElementViewKey;
import org.jw.jwlanguage.util.JWLLogger;

public class PublicationElementViewCache implements ManagedCache<PublicationElementViewKey, PublicationElementView> {

    /**
     * Null until getCache first runs; get, clear and stats all reach it only through getCache.
     */
    private LoadingCache<PublicationElementViewKey, PublicationElementView> cache;

    public static PublicationElementViewCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final PublicationElementViewCache INSTANCE = new PublicationElementViewCache();
    }

    private PublicationElementViewCache() {
    }

    private LoadingCache<PublicationElementViewKey, PublicationElementView> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(10, TimeUnit.MINUTES)
                    .recordStats()
                    .build(new CacheLoader<PublicationElementViewKey, PublicationElementView>() {
                        public PublicationElementView load(PublicationElementViewKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    private int getMaximumCacheSize() {
        int maximumCacheSize = 500;
        return maximumCacheSize;
    }

    private PublicationElementView getObjectNaturally(PublicationElementViewKey key) {
        // Both language codes go into the DAO call, so the same element viewed with a different
        // language pair is a separate entry and a separate load.
        return DefaultPublicationElementDAO.getInstance().getPublicationElementView(key.getPublicationElementID(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }

    @Override
    public PublicationElementView get(PublicationElementViewKey key) {
        PublicationElementView  publicationElementView = null;
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            try {
                publicationElementView = getCache().get(key);
            } catch (Exception e) {
                // Logging does not rethrow. The view stays null and the code below retries through
                // the DAO, so a load that throws costs two DAO calls.
                JWLLogger.logException(e);
            }
        }
        if(publicationElementView == null) {
            publicationElementView = getObjectNaturally(key);
        }
        return publicationElementView;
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
