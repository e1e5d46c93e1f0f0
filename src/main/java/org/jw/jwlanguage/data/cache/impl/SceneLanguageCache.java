/*
 * Caches the SceneLanguage record for one scene in one language, fetched from the scene language
 * DAO. get uses the Guava cache, built on first use, only when the cache manager has caching
 * enabled. When caching is off or the cached load throws, it falls back to the same DAO query
 * through getObjectNaturally. At most ten entries are held, each living 60 seconds after it is
 * written, with soft values.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.SceneLanguageKey;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.SceneLanguage;
import org.jw.jwlanguage.util.JWLLogger;

class SceneLanguageCache extends AbstractLazyCache<SceneLanguageKey, SceneLanguage> {
    /**
     * Created by the first getCache call and kept for the life of this object.
     */
    private LoadingCache<SceneLanguageKey, SceneLanguage> cache;

    @Override
    public LoadingCache<SceneLanguageKey, SceneLanguage> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterWrite(60, TimeUnit.SECONDS)
                    .softValues()
                    .build(new CacheLoader<SceneLanguageKey, SceneLanguage>() {
                        @Override
                        public SceneLanguage load(SceneLanguageKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    @Override
    public int getMaximumCacheSize() {
        return 10;
    }

    @Override
    public SceneLanguage get(SceneLanguageKey key) {
        SceneLanguage sceneLanguage = null;
        if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
            try {
                // Guava throws if the loader fails or the DAO returns null. The exception is
                // logged and the result stays null.
                sceneLanguage = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        // Covers both the disabled case and the failed case, so callers still get a direct DAO
        // result, which may itself be null.
        if (sceneLanguage == null) {
            sceneLanguage = getObjectNaturally(key);
        }
        return sceneLanguage;
    }

    @Override
    public SceneLanguage getObjectNaturally(SceneLanguageKey key) {
        return PublicationDaoFactory.getSceneLanguageDAO(null, true).getSceneLanguage(key.getSceneId(), key.getLanguageCode());
    }
}
