/*
 * Keeps, per primary language code, the list of languages the DAO offers for display in that
 * language. Up to 20 keys are cached, each for 120 minutes after last access. get consults
 * DefaultCacheManager, loads through the lazily built Guava cache, and falls back to
 * DefaultLanguageDAO when caching is off or loading throws. Each caller receives its own ArrayList
 * copy, so the cached list itself is never handed out.
 */
package org.jw.jwlanguage.data.publication.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultLanguageDAO;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.LanguageKey;
import org.jw.jwlanguage.util.JWLLogger;

public class LanguageCache implements ManagedCache<LanguageKey, java.util.List<Language>> {

    private LoadingCache<LanguageKey, java.util.List<Language>> cache;

    public static LanguageCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final LanguageCache INSTANCE = new LanguageCache();
    }

    private LanguageCache() {
    }

    private LoadingCache<LanguageKey, java.util.List<Language>> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(120, TimeUnit.MINUTES)
                    .recordStats()
                    .build(new CacheLoader<LanguageKey, List<Language>>() {
                        public List<Language> load(LanguageKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    private int getMaximumCacheSize() {
        int maximumCacheSize = 20;
        return maximumCacheSize;
    }

    private List<Language> getObjectNaturally(LanguageKey key) {
        // The DAO list is wrapped read-only and then copied, so the cached value is an ArrayList
        // separate from the list the DAO returned.
        List<Language> availableTargetLanguages = Collections.unmodifiableList(DefaultLanguageDAO.getInstance().getLanguagesForDisplayCode(key.getPrimaryLanguageCode()));
        return new ArrayList<Language>(availableTargetLanguages);
    }

    @Override
    public List<Language> get(LanguageKey key) {
        List<Language> availableTargetLanguages = null;
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            // Any failure, including a null loader result that Guava rejects, is logged. The list
            // stays null, so the DAO is queried directly below.
            try {
                availableTargetLanguages = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if(availableTargetLanguages == null) {
            availableTargetLanguages = getObjectNaturally(key);
        }
        // Copied on every call, so a caller that sorts or removes from its list leaves the shared
        // entry intact for the next caller with the same key.
        return new ArrayList<Language>(availableTargetLanguages);
    }

    @Override
    public void clear() {
        getCache().invalidateAll();
    }

    @Override
    public CacheStats stats() {
        return getCache().stats();
    }
}
