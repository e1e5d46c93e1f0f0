/*
 * Caches parsed SVG images per ElementPairView, produced by running LoadSvgFileTask synchronously.
 * Unlike the other caches here it keeps strong values, holding up to 100 images for five minutes
 * after each load. get uses the cache only when caching is enabled. When caching is off, or a
 * cached load fails, it runs the task directly.
 */
package org.jw.jwlanguage.data.cache.impl;

import com.caverock.androidsvg.SVG;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.task.content.LoadSvgFileTask;
import org.jw.jwlanguage.util.JWLLogger;

class SvgCache extends AbstractLazyCache<ElementPairView, SVG> {
    private LoadingCache<ElementPairView, SVG> cache;

    @Override
    public LoadingCache<ElementPairView, SVG> getCache() {
        if (cache == null) {
            // There is no softValues call, so entries are dropped only by size or expiry.
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterWrite(5, TimeUnit.MINUTES)
                    .build(new CacheLoader<ElementPairView, SVG>() {
                        @Override
                        public SVG load(ElementPairView key) {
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
    public SVG get(ElementPairView key) {
        SVG svg = null;
        if (DataManagerFactory.INSTANCE.getCacheManager().isCachingEnabled()) {
            try {
                // If the task failed, getObjectNaturally returns null and Guava throws for the
                // null load, which is logged here.
                svg = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        // After a failed cached load, this runs the task a second time, directly.
        if (svg == null) {
            svg = getObjectNaturally(key);
        }
        return svg;
    }

    @Override
    public SVG getObjectNaturally(ElementPairView key) {
        SVG svg;
        try {
            // call() runs on the current thread. Any exception it throws is logged and turned into
            // a null result.
            svg = LoadSvgFileTask.create(key, true).call();
        } catch (Exception e) {
            JWLLogger.logException(e);
            svg = null;
        }
        return svg;
    }
}
