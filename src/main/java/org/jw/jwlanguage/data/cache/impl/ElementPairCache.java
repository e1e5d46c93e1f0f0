/*
 * Caches a single ElementPairView, keyed by element id plus primary and target language codes.
 * getCache lazily builds a Guava cache of up to 200 views that expire 60 seconds after loading.
 * get reads through that cache only when caching is enabled. Any cache failure is swallowed
 * without logging and answered by loading the view straight from the element DAO.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.ElementPairKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.ElementPairView;

class ElementPairCache extends AbstractLazyCache<ElementPairKey, ElementPairView> {
    /**
     * Built on the first getCache call and reused afterwards.
     */
    private LoadingCache<ElementPairKey, ElementPairView> cache;

    @Override
    public LoadingCache<ElementPairKey, ElementPairView> getCache() {
        if (cache == null) {
            // Views expire 60 seconds after load, the cache evicts as it nears 200 entries, and
            // soft values may be cleared by the garbage collector.
            cache = CacheBuilder.newBuilder()
                .maximumSize(getMaximumCacheSize())
                .expireAfterWrite(60, TimeUnit.SECONDS )
                .softValues()
                .build(new CacheLoader<ElementPairKey, ElementPairView>() {
                    @Override
                    public ElementPairView load(ElementPairKey key) {
                        return getObjectNaturally(key);
                    }
                });
        }
        return cache;
    }

    @Override
    public int getMaximumCacheSize() {
        return 200;
    }

    @Override
    public ElementPairView get(ElementPairKey key) {
        ElementPairView elementPairView = null;
		if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
			try {
				elementPairView = getCache().get(key);
			}
			catch (Exception ex) {
				// ignored; the view is loaded directly below
			}
		}

		// Null means caching is off or the cache call threw. That includes Guava refusing a null
		// load for an element the DAO did not find, in which case the DAO is queried a second
		// time.
		if (elementPairView == null) {
			elementPairView = getObjectNaturally(key);
		}
		return elementPairView;
    }

    @Override
    public ElementPairView getObjectNaturally(ElementPairKey key) {
        // Key fields are passed positionally as element id, primary language and target language.
        return PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPair(key.getElementId(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }
}
