/*
 * Caches DocumentPairView objects keyed by document id plus primary and target language codes,
 * holding up to 40 for 60 seconds. getCache builds the Guava cache lazily on its first call. get
 * reads through that cache when the cache manager reports caching enabled. Otherwise, or on any
 * cache failure, it asks the DAO directly via getObjectNaturally.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.DocumentPairKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;

class DocumentPairCache extends AbstractLazyCache<DocumentPairKey, DocumentPairView> {
    /**
     * Null until the first getCache call; every read goes through getCache, so the builder runs
     * before use.
     */
    private LoadingCache<DocumentPairKey, DocumentPairView> cache;

    @Override
    public LoadingCache<DocumentPairKey, DocumentPairView> getCache() {
        if (cache == null) {
            // Soft values let the garbage collector drop cached views under memory pressure; a
            // dropped entry is simply reloaded on the next get.
            cache = CacheBuilder.newBuilder()
                .maximumSize(getMaximumCacheSize())
                .expireAfterWrite(60, TimeUnit.SECONDS )
                .softValues()
                .build(new CacheLoader<DocumentPairKey, DocumentPairView>() {
                    @Override
                    public DocumentPairView load(DocumentPairKey key) {
                        return getObjectNaturally(key);
                    }
                });
        }
        return cache;
    }

    @Override
    public int getMaximumCacheSize() {
        return 40;
    }

    @Override
    public DocumentPairView get(DocumentPairKey key) {
    	DocumentPairView documentPairView = null;
    	if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
    		try {
    			documentPairView = getCache().get(key);
    		}
    		catch (Exception ex) {
    			// ignored; the view is loaded directly below
    		}
    	}

    	// A null here means caching is disabled or the cache call threw. That includes Guava
    	// rejecting a null from the loader, so a pair the DAO cannot find costs two DAO queries.
    	if (documentPairView == null) {
    		documentPairView = getObjectNaturally(key);
    	}
    	return documentPairView;
    }

    @Override
    public DocumentPairView getObjectNaturally(DocumentPairKey key) {
        // The key's three parts map in order onto the DAO's document id, primary language and
        // target language arguments.
        return PublicationDaoFactory.getDocumentPairViewDAO(null, true).getDocumentPair(key.getDocumentId(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }
}
