/*
 * Caches the total target-audio size of a scene in one language, reported in kilobytes.
 * getObjectNaturally does not query a DAO itself. It asks the shared scene element pair cache for
 * the scene's pairs, with the key's language as target and whatever primary language LanguageState
 * holds at that moment, then adds up each pair's target audio size. Results stay five minutes with
 * soft values. A size cached before the primary language changes can therefore be served until it
 * expires.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.cache.SceneLanguageKey;
import org.jw.jwlanguage.data.cache.ScenePairKey;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

class SceneFileSizeCache extends AbstractLazyCache<SceneLanguageKey, Integer> {
    private LoadingCache<SceneLanguageKey, Integer> cache;

    @Override
    public LoadingCache<SceneLanguageKey, Integer> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterWrite(300, TimeUnit.SECONDS) // 5 minutes
                    .softValues()
                    .build(new CacheLoader<SceneLanguageKey, Integer>() {
                        @Override
                        public Integer load(SceneLanguageKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    @Override
    public int getMaximumCacheSize() {
        // Ten keys means ten scene/language combinations.
        return 10;
    }

    @Override
    public Integer get(SceneLanguageKey key) {
        Integer sceneFileSize = null;
        if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
            try {
                // On a miss this runs getObjectNaturally, which may in turn hit or fill the
                // element pair cache.
                sceneFileSize = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if (sceneFileSize == null) {
            sceneFileSize = getObjectNaturally(key);
        }
        return sceneFileSize;
    }

    @Override
    public Integer getObjectNaturally(SceneLanguageKey key) {
        // The sum is kept in bytes. An empty pair list leaves 0 for the conversion.
        int fileSize = 0;
        // The primary language is not part of this cache's key, so it is read from LanguageState
        // at load time.
        List<SceneElementPairView> sceneElementPairViews = DataManagerFactory.INSTANCE.getCacheManager().getSceneElementPairCache().get(ScenePairKey.Companion.create(key.getSceneId(), LanguageState.INSTANCE.getPrimaryLanguageCode(), key.getLanguageCode()));
        for (SceneElementPairView sceneElementPairView : sceneElementPairViews) {
            fileSize += sceneElementPairView.getElementPairView().getTargetAudioFileSize();
        }
        // Example: pairs of 1000, 2000 and 3000 bytes sum to 6000 bytes, which AppUtils converts
        // once here rather than per pair.
        return AppUtils.convertBytesToKBs(fileSize);
    }
}
