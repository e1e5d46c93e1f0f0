/*
 * Caches publication lists per category ID, primary language and target language, fetched from
 * DefaultPublicationDAO. Up to 20 key combinations are held in a Guava cache built on first use,
 * each dropped 10 minutes after its last access. get reads through that cache when
 * DefaultCacheManager enables caching. It goes to the DAO directly when caching is off or loading
 * throws.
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
import org.jw.jwlanguage.data.publication.dao.impl.DefaultPublicationDAO;
import org.jw.jwlanguage.data.publication.impl.PublicationView;
import org.jw.jwlanguage.data.publication.impl.PublicationViewKey;
import org.jw.jwlanguage.util.JWLLogger;

public class PublicationCache implements ManagedCache<PublicationViewKey, java.util.List<PublicationView>> {

    private LoadingCache<PublicationViewKey, java.util.List<PublicationView>> cache;

    public static PublicationCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final PublicationCache INSTANCE = new PublicationCache();
    }

    private PublicationCache() {
    }

    private LoadingCache<PublicationViewKey, java.util.List<PublicationView>> getCache() {
        if (cache == null) {
            // This 10-minute window is shorter than the 120 minutes used for category lists, so a
            // publication list unused for 10 minutes is reloaded on its next request.
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(10, TimeUnit.MINUTES)
                    .recordStats()
                    .build(new CacheLoader<PublicationViewKey, java.util.List<PublicationView>>() {
                        public List<PublicationView> load(PublicationViewKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    private int getMaximumCacheSize() {
        int maximumCacheSize = 20;
        return maximumCacheSize;
    }

    private List<PublicationView> getObjectNaturally(PublicationViewKey key) {
        // The DAO's list is stored and returned without a copy, so every caller with the same key
        // shares one list object while it stays cached.
        return DefaultPublicationDAO.getInstance().getPublications(key.getPublicationCategoryID(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }

    @Override
    public List<PublicationView> get(PublicationViewKey key) {
        List<PublicationView> publications = null;
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            try {
                publications = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if(publications == null) {
            publications = getObjectNaturally(key);
        }
        return publications;
    }

    @Override
    public void clear() {
        // clear builds the cache first if no lookup has happened yet, then empties it. stats
        // counts only lookups made through the cache, not direct DAO fallbacks.
        getCache().invalidateAll();
    }

    @Override
    public CacheStats stats() {
        return getCache().stats();
    }
}
