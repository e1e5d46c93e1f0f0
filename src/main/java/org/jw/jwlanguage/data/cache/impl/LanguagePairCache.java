/*
 * Caches, per primary language, the list of LanguagePairViews that the language pair DAO returns
 * for it. getCache lazily builds a Guava cache of up to 40 lists with a 60-second lifetime. Its
 * loader and the fallback in get both call getObjectNaturally. get returns a fresh ArrayList copy
 * each time, while the LanguagePairView objects inside the copy are still shared with the cache.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.LanguageKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.util.JWLLogger;

class LanguagePairCache extends AbstractLazyCache<LanguageKey, List<LanguagePairView>> {
    /**
     * Assigned by the first getCache call.
     */
    private LoadingCache<LanguageKey, List<LanguagePairView>> cache;

    @Override
    public LoadingCache<LanguageKey, List<LanguagePairView>> getCache() {
        if (cache == null) {
            // Soft values let the garbage collector clear lists under memory pressure; they reload
            // on the next get.
            cache = CacheBuilder.newBuilder()
                .maximumSize(getMaximumCacheSize())
                .expireAfterWrite(60, TimeUnit.SECONDS )
                .softValues()
                .build(new CacheLoader<LanguageKey, List<LanguagePairView>>() {
                    @Override
					public List<LanguagePairView> load(LanguageKey key) {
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
	public List<LanguagePairView> get(LanguageKey key) {
    	List<LanguagePairView> availableTargetLanguages = null;
    	if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
    		try {
    			availableTargetLanguages = getCache().get(key);
    		}
    		catch (Exception ex) {
    			JWLLogger.logException(ex);
    		}
    	}

    	// Covers caching being off and a cache failure, including Guava's rejection of a null
    	// load, which is logged above. A null from the DAO here would make the ArrayList copy
    	// below throw NullPointerException.
    	if (availableTargetLanguages == null) {
    		availableTargetLanguages = getObjectNaturally(key);
    	}

    	// make a copy to prevent any modifications to the underlying cache object.  same as Collections.unmodifiableList without the unmodifiable
    	return new ArrayList<LanguagePairView>(availableTargetLanguages);
    }

    @Override
	public List<LanguagePairView> getObjectNaturally(LanguageKey key) {
    	// Only the primary language code of the key is used; the returned pairs list the target
    	// languages available for it.
    	return PublicationDaoFactory.getLanguagePairViewDAO(null, true).getLanguagePairsFor(key.getPrimaryLanguageCode());
    }
}
