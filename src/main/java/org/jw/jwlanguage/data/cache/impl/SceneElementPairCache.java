/*
 * Caches, for each scene and primary/target language pair, the list of scene element pairs read
 * from the publication DAO. get uses a Guava LoadingCache, built on first use, only while the
 * shared cache manager reports caching enabled. The cache loader and the uncached path both call
 * getObjectNaturally, so the same DAO query fills the cache and serves direct reads.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.ScenePairKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.util.JWLLogger;

class SceneElementPairCache extends AbstractLazyCache<ScenePairKey, List<SceneElementPairView>> {
    /**
     * Null until the first getCache call, then built once and reused.
     */
    private LoadingCache<ScenePairKey, List<SceneElementPairView>> cache;

    @Override
    public LoadingCache<ScenePairKey, List<SceneElementPairView>> getCache() {
        if (cache == null) {
            // Holds up to 100 keys, each expiring a minute after it is loaded. Soft values let the
            // garbage collector clear entries before then.
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterWrite(60, TimeUnit.SECONDS)
                    .softValues()
                    .build(new CacheLoader<ScenePairKey, List<SceneElementPairView>>() {
                        @Override
                        public List<SceneElementPairView> load(ScenePairKey key) {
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
    public List<SceneElementPairView> get(ScenePairKey key) {
        List<SceneElementPairView> sceneElementPairViews = null;
        if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
            try {
                // Guava wraps loader exceptions and throws them from here. They are only logged,
                // and the list stays null.
                sceneElementPairViews = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        // Null means caching is off or the cached load failed. Either way the DAO is queried
        // directly, so a failed load is tried once more without the cache.
        if (sceneElementPairViews == null) {
            sceneElementPairViews = getObjectNaturally(key);
        }
        return sceneElementPairViews;
    }

    @Override
    public List<SceneElementPairView> getObjectNaturally(ScenePairKey key) {
        return PublicationDaoFactory.getSceneElementDAO(null, true).getSceneElementPairs(key.getSceneId(), key.getPrimaryLanguageCode(), key.getTargetLanguageCode());
    }
}
