/*
 * Looks up one localized string by loading and caching a whole dictionary of text for the key's
 * language code. getObjectNaturally turns the DAO's localization rows into a TreeMap keyed by
 * LocalizationTableKey. The Guava cache keeps up to 154 such maps, each for 120 minutes after last
 * access, and get picks the single entry named by the key. When caching is off or loading fails,
 * the dictionary is rebuilt from the DAO on every call.
 */
package org.jw.jwlanguage.data.publication.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultLocalizationDAO;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.Localization;
import org.jw.jwlanguage.data.publication.impl.LocalizationKey;
import org.jw.jwlanguage.util.JWLLogger;

public class LocalizationCache implements ManagedCache<LocalizationKey, String> {

    /**
     * Cache values are whole dictionaries even though the interface's values are Strings; get
     * reduces each lookup to one string.
     */
    private LoadingCache<LocalizationKey, java.util.Map<LocalizationTableKey, String>> cache;

    public static LocalizationCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final LocalizationCache INSTANCE = new LocalizationCache();
    }

    private LocalizationCache() {
    }

    private LoadingCache<LocalizationKey, java.util.Map<LocalizationTableKey, String>> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(120, TimeUnit.MINUTES)
                    .recordStats()
                    .build(new CacheLoader<LocalizationKey, Map<LocalizationTableKey, String>>() {
                        public Map<LocalizationTableKey, String> load(LocalizationKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    private int getMaximumCacheSize() {
        int maximumCacheSize = 154;
        return maximumCacheSize;
    }

    private Map<LocalizationTableKey, String> getObjectNaturally(LocalizationKey key) {
        Map<LocalizationTableKey, String> dictionary = new TreeMap<LocalizationTableKey, String>();
        List<Localization> localizations = Collections.unmodifiableList(DefaultLocalizationDAO.getInstance().getLocalizationsForLanguage(key.getLanguageCode()));
        for(Localization localization : localizations) {
            String localizedKey = localization.getKey();
            try {
                // A stored key that valueOfKey rejects is logged and skipped, so one bad row loses
                // only its own text, not the whole dictionary. If two rows map to the same table
                // key, the later row's text wins.
                LocalizationTableKey localizationTableKey = LocalizationTableKey.valueOfKey(localizedKey);
                dictionary.put(localizationTableKey, localization.getTextContent());
            } catch (IllegalArgumentException e) {
                JWLLogger.logException(e);
            }
        }
        return dictionary;
    }

    @Override
    public String get(LocalizationKey key) {
        Map<LocalizationTableKey, String> dictionary = null;
        // With caching off, each call reads every localization of the language just to return one
        // string.
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            try {
                dictionary = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if(dictionary == null) {
            dictionary = getObjectNaturally(key);
        }
        // Returns null when the language has no row for this table key, or when that row was
        // skipped during loading.
        return dictionary.get(key.getLocalizationTableKey());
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
