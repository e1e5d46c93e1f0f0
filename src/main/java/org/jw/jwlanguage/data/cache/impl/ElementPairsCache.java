/*
 * Caches the list of ElementPairViews for one document in a primary and target language. It uses a
 * Guava loading cache, created on first access, that holds up to 100 lists for 60 seconds. Loads
 * through the cache loader and through the direct fallback in get both call the element DAO's
 * per-document query in getObjectNaturally, so both paths return the same data.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.ElementPairsKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.util.JWLLogger;

class ElementPairsCache extends AbstractLazyCache<ElementPairsKey, List<ElementPairView>> {
    /**
     * Null until getCache first runs; only getCache assigns it.
     */
    private LoadingCache<ElementPairsKey, List<ElementPairView>> cache;

    @Override
    public LoadingCache<ElementPairsKey, List<ElementPairView>> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                .maximumSize(getMaximumCacheSize())
                .expireAfterWrite(60, TimeUnit.SECONDS )
                .softValues()
                .build(new CacheLoader<ElementPairsKey, List<ElementPairView>>() {
                    @Override
					public List<ElementPairView> load(ElementPairsKey key) {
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
	public List<ElementPairView> get(ElementPairsKey key) {
    	List<ElementPairView> elementPairViews = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				elementPairViews = getCache().get(key);
			}
			catch (Exception ex) {
				JWLLogger.logException(ex);
			}
		}

		// Runs when caching is disabled or the cache threw, for example because the loader
		// returned null; that exception has already been logged above.
		if (elementPairViews == null) {
			elementPairViews = getObjectNaturally(key);
		}
		// A cached list is handed out as the same instance to every caller until it expires, so
		// callers must not modify it.
		return elementPairViews;
    }

    @Override
	public List<ElementPairView> getObjectNaturally(ElementPairsKey key) {
		// Unlike ElementPairCache, this asks for all element pairs of the document, keyed by
		// document id instead of element id.
		return PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPairsForDocument(key.getDocumentId(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }
}
