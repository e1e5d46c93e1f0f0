/*
 * Caches lists of publication element views for a publication and a primary/target language pair,
 * and loads misses through the publication element DAO's query that includes the publication
 * image. The single instance is reached through getInstance. The Guava LoadingCache inside it is
 * built on first use, holds at most 200 keys and drops an entry ten minutes after it was last read
 * or written. get uses the cache only while the cache manager reports caching enabled. When
 * caching is off, or the cache lookup throws, it queries the DAO directly. clear and stats act on
 * the same cache, so calling either of them first also builds it.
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
import org.jw.jwlanguage.data.publication.dao.PublicationElementDAO;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultPublicationElementDAO;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.data.publication.impl.PublicationElementsViewKey;
import org.jw.jwlanguage.util.JWLLogger;

public class PublicationElementsCache implements ManagedCache<PublicationElementsViewKey, List<PublicationElementView>> {
    /**
     * Stays null until the first getCache call assigns it, and is then reused for the instance's
     * lifetime.
     */
    private LoadingCache<PublicationElementsViewKey, List<PublicationElementView>> cache;
    public static PublicationElementsCache getInstance() {
        return PublicationElementsCache.SingletonHolder.INSTANCE;
    }

    private PublicationElementsCache() {
    }

    private LoadingCache<PublicationElementsViewKey, List<PublicationElementView>> getCache() {
        if (cache == null) {
            // Size is counted in keys, not list elements, so 200 keys may hold far more views.
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(10, TimeUnit.MINUTES)
                    .recordStats()
                    .build(
                            new CacheLoader<PublicationElementsViewKey, List<PublicationElementView>>() {
                                @Override
                                public List<PublicationElementView> load(PublicationElementsViewKey key) {
                                    return getObjectNaturally(key);
                                }
                            }
                    );
        }

        return cache;
    }

    private int getMaximumCacheSize() {
        return 200;
    }

    private List<PublicationElementView> getObjectNaturally(PublicationElementsViewKey key) {
        PublicationElementDAO publicationElementDAO = DefaultPublicationElementDAO.getInstance();
        // Each key field maps to one DAO argument, so keys for the same publication but a
        // different language pair are cached separately.
        return publicationElementDAO.getPublicationElementsWithPublicationImage(key.getPublicationID(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }

    @Override
    public List<PublicationElementView> get(PublicationElementsViewKey key) {
        List<PublicationElementView> publicationElementViews = null;
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            try {
                // A loader exception, or a null list from the DAO, makes Guava's get throw; it is
                // logged below and the lookup is then repeated directly.
                publicationElementViews = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        // Reached when caching is disabled or the cache lookup failed; the direct result is not
        // stored in the cache.
        if (publicationElementViews == null) {
            publicationElementViews = getObjectNaturally(key);
        }

        return publicationElementViews;
    }

    @Override
    public void clear() {
        getCache().invalidateAll();
    }

    @Override
    public CacheStats stats() {
        return getCache().stats();
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, which creates the
     * instance lazily and exactly once.
     */
    private static class SingletonHolder {
        public static final PublicationElementsCache INSTANCE = new PublicationElementsCache();
    }
}
