/*
 * Caches a ScenePairView keyed by scene plus primary and target language codes, loaded from the
 * scene pair view DAO. When caching is enabled, reads go through the Guava cache built on first
 * use. Otherwise, or after a logged failure, get queries the DAO directly through
 * getObjectNaturally, which is also the cache's loader. Entries expire 60 seconds after writing,
 * and soft values let the collector reclaim them sooner.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.ScenePairKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.util.JWLLogger;

class ScenePairCache extends AbstractLazyCache<ScenePairKey, ScenePairView> {
    private LoadingCache<ScenePairKey, ScenePairView> cache;

    @Override
    public LoadingCache<ScenePairKey, ScenePairView> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterWrite(60, TimeUnit.SECONDS)
                    .softValues()
                    .build(new CacheLoader<ScenePairKey, ScenePairView>() {
                        @Override
                        public ScenePairView load(ScenePairKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    @Override
    public int getMaximumCacheSize() {
        // Each distinct scene and language combination takes one of ten slots. Beyond that, Guava
        // evicts older entries.
        return 10;
    }

    @Override
    public ScenePairView get(ScenePairKey key) {
        ScenePairView scenePairView = null;
        if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
            try {
                // Guava throws both when the loader fails and when it returns null, and either
                // exception is logged here.
                scenePairView = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        // Falls through to the uncached query whenever the cache produced nothing.
        if (scenePairView == null) {
            scenePairView = getObjectNaturally(key);
        }
        return scenePairView;
    }

    @Override
    public ScenePairView getObjectNaturally(ScenePairKey key) {
        return PublicationDaoFactory.getScenePairViewDAO(null, true).getScenePair(key.getSceneId(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }
}
