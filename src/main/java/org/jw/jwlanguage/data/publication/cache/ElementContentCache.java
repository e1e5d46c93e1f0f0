/*
 * Serves ElementContent for an element ID and language code from one process-wide Guava loading
 * cache, falling back to DefaultElementContentDAO. get first asks DefaultCacheManager whether
 * caching is on; if so, misses load through getObjectNaturally, and if caching is off or the load
 * throws, the DAO is called directly. clear and stats act on the same cache instance and build it
 * if no lookup has done so yet.
 */
package org.jw.jwlanguage.data.publication.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultElementContentDAO;
import org.jw.jwlanguage.data.publication.impl.ElementContent;
import org.jw.jwlanguage.data.publication.impl.ElementContentKey;
import org.jw.jwlanguage.util.JWLLogger;

public class ElementContentCache implements ManagedCache<ElementContentKey, ElementContent> {

    private LoadingCache<ElementContentKey, ElementContent> cache;

    public static ElementContentCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM's
     * class-initialization rules then create exactly one instance.
     */
    private static class SingletonHolder {
        public static final ElementContentCache INSTANCE = new ElementContentCache();
    }

    private ElementContentCache() {
    }

    private LoadingCache<ElementContentKey, ElementContent> getCache() {
        if (cache == null) {
            // Built on first use. Entries are dropped once more than 200 are held, or 10 minutes
            // after their last read or write. recordStats is what makes stats() report real counts
            // rather than zeros.
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(10, TimeUnit.MINUTES)
                    .recordStats()
                    .build(new CacheLoader<ElementContentKey, ElementContent>() {
                        public ElementContent load(ElementContentKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    private int getMaximumCacheSize() {
        int maximumCacheSize = 200;
        return maximumCacheSize;
    }

    private ElementContent getObjectNaturally(ElementContentKey key) {
        return DefaultElementContentDAO.getInstance().getElementContent(key.getPublicationElementID(), key.getLanguageCode());
    }

    @Override
    public ElementContent get(ElementContentKey key) {
        ElementContent elementContent = null;
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            // Guava throws rather than cache a null. A failed or null load therefore ends here as
            // null, and the DAO is queried a second time below. A null from that call is returned
            // as is.
            try {
                elementContent = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if (elementContent == null) {
            elementContent = getObjectNaturally(key);
        }
        return elementContent;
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
