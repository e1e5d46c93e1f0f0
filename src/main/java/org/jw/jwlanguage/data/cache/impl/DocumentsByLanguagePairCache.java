/*
 * Caches a flat list of DocumentPairViews gathered from the category tree for a primary and target
 * language. getObjectNaturally loads the tree from the category DAO. It then has CategoryNode's
 * companion helper add document pair views into a fresh list. The lazily built Guava cache keeps
 * up to 30 such lists for 60 seconds, and get reads through it when caching is enabled and
 * otherwise builds the list directly.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.LanguagePairingKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.util.JWLLogger;

class DocumentsByLanguagePairCache extends AbstractLazyCache<LanguagePairingKey, List<DocumentPairView>> {
    /**
     * Null until getCache first runs.
     */
    private LoadingCache<LanguagePairingKey, List<DocumentPairView>> cache;

    @Override
    public LoadingCache<LanguagePairingKey, List<DocumentPairView>> getCache() {
        if (cache == null) {
            // Soft values allow whole lists to be dropped under memory pressure; they are rebuilt
            // from the category tree on the next get.
            cache = CacheBuilder.newBuilder()
                .maximumSize(getMaximumCacheSize())
                .expireAfterWrite(60, TimeUnit.SECONDS )
                .softValues()
                .build(new CacheLoader<LanguagePairingKey, List<DocumentPairView>>() {
                    @Override
					public List<DocumentPairView> load(LanguagePairingKey key) {
                        return getObjectNaturally(key);
                    }
                });
        }
        return cache;
    }

    @Override
    public int getMaximumCacheSize() {
        return 30;
    }

    @Override
	public List<DocumentPairView> get(LanguagePairingKey key) {
    	List<DocumentPairView> documentPairViews = null;
    	 if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
    		 try {
    			 documentPairViews = getCache().get(key);
    		 }
    		 catch (Exception ex) {
    			 JWLLogger.logException(ex);
    		 }
    	 }

    	 // getObjectNaturally always returns a non-null list, so this runs only when caching is
    	 // off or loading threw, and the tree is then loaded and walked again.
    	 if (documentPairViews == null) {
   			 documentPairViews = getObjectNaturally(key);
    	 }
    	return documentPairViews;
    }

    @Override
	public List<DocumentPairView> getObjectNaturally(LanguagePairingKey key) {
    	// A new list is created on each load, so no two keys share a list; the helper below adds
    	// into it.
    	List<DocumentPairView> masterList = new ArrayList<DocumentPairView>();
    	CategoryNode categoryNode = PublicationDaoFactory.getCategoryPairViewDAO(null, true).getCategoryTree(key.getPrimaryLanguageCode(), key.getTargetLanguageCode());

    	CategoryNode.Companion.populateDocumentPairViews(categoryNode, masterList);
    	// When the helper adds nothing, an empty list is returned, and it is cached like any other
    	// result.
    	return masterList;
    }
}
