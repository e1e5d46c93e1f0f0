/*
 * Caches the list of DocumentPairViews belonging to one category for a primary and target
 * language, holding at most 15 lists for 60 seconds each. getCache creates the Guava cache on
 * demand, with a loader that delegates to getObjectNaturally. get uses that cache only while the
 * cache manager reports caching enabled. A failed cached read is logged, and a failed or disabled
 * read is answered by a direct DAO query.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.CategoryKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.util.JWLLogger;

class DocumentsByCategoryCache extends AbstractLazyCache<CategoryKey, List<DocumentPairView>> {
    /**
     * Lazily assigned by getCache; read it through getCache rather than directly.
     */
    private LoadingCache<CategoryKey, List<DocumentPairView>> cache;

    @Override
    public LoadingCache<CategoryKey, List<DocumentPairView>> getCache() {
        if (cache == null) {
            // Each entry is a whole list, and soft values let the garbage collector reclaim those
            // lists under memory pressure.
            cache = CacheBuilder.newBuilder()
                .maximumSize(getMaximumCacheSize())
                .expireAfterWrite(60, TimeUnit.SECONDS )
                .softValues()
                .build(new CacheLoader<CategoryKey, List<DocumentPairView>>() {
                    @Override
					public List<DocumentPairView> load(CategoryKey key) {
                        return getObjectNaturally(key);
                    }
                });
        }
        return cache;
    }

    @Override
    public int getMaximumCacheSize() {
        return 15;
    }

    @Override
	public List<DocumentPairView> get(CategoryKey key) {
    	List<DocumentPairView> documentPairViews = null;
    	if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
    		try {
    			documentPairViews = getCache().get(key);
    		}
    		catch (Exception ex) {
    			JWLLogger.logException(ex);
    		}
    	}

    	// This also covers a DAO result of null, which Guava turns into an exception that is
    	// logged above before this second direct query.
    	if (documentPairViews == null) {
    		documentPairViews = getObjectNaturally(key);
    	}
    	// The same list instance goes to every caller until the entry expires, so a change one
    	// caller makes to it is seen by later callers.
    	return documentPairViews;
    }

    @Override
	public List<DocumentPairView> getObjectNaturally(CategoryKey key) {
    	return PublicationDaoFactory.getDocumentPairViewDAO(null, true).getDocumentPairsForCategory(key.getCategoryId(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }
}
