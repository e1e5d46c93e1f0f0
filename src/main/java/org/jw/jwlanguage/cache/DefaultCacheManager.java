/*
 * Central holder for the app's caches: a lazily created singleton registers each domain cache's
 * own singleton in a list at construction. It then clears them all together whenever the primary
 * or target language changes, and can log their hit rates. The typed getters bypass that list and
 * return each cache's singleton directly. A boolean switch records whether caching is enabled,
 * starting enabled.
 */
package org.jw.jwlanguage.cache;

import android.graphics.Bitmap;

import com.google.common.cache.CacheStats;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;
import org.jw.jwlanguage.data.flashcard.lookup.cache.AudioSpeedLookupCache;
import org.jw.jwlanguage.data.flashcard.lookup.cache.SortOrderLookupCache;
import org.jw.jwlanguage.data.flashcard.lookup.impl.LookupCollectionKey;
import org.jw.jwlanguage.data.publication.cache.ElementContentCache;
import org.jw.jwlanguage.data.publication.cache.LanguageCache;
import org.jw.jwlanguage.data.publication.cache.LinkCache;
import org.jw.jwlanguage.data.publication.cache.LocalizationCache;
import org.jw.jwlanguage.data.publication.cache.MenuItemCache;
import org.jw.jwlanguage.data.publication.cache.PublicationCache;
import org.jw.jwlanguage.data.publication.cache.PublicationCategoryCache;
import org.jw.jwlanguage.data.publication.cache.PublicationElementViewCache;
import org.jw.jwlanguage.data.publication.cache.PublicationElementsCache;
import org.jw.jwlanguage.data.publication.impl.ElementContent;
import org.jw.jwlanguage.data.publication.impl.ElementContentKey;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.LanguageKey;
import org.jw.jwlanguage.data.publication.impl.Link;
import org.jw.jwlanguage.data.publication.impl.LinkKey;
import org.jw.jwlanguage.data.publication.impl.LocalizationKey;
import org.jw.jwlanguage.data.publication.impl.MenuItem;
import org.jw.jwlanguage.data.publication.impl.MenuItemKey;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryView;
import org.jw.jwlanguage.data.publication.impl.PublicationCategoryViewKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.data.publication.impl.PublicationElementViewKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementsViewKey;
import org.jw.jwlanguage.data.publication.impl.PublicationView;
import org.jw.jwlanguage.data.publication.impl.PublicationViewKey;
import org.jw.jwlanguage.listener.LanguageSelectionListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BitmapCache;
import org.jw.jwlanguage.util.BitmapKey;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultCacheManager implements CacheManager, LanguageSelectionListener {

    /**
     * The holder class is not loaded until this first call, so the instance is built lazily, and
     * the JVM's class initialization makes that creation happen once even with concurrent callers.
     */
    public static CacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final CacheManager INSTANCE = new DefaultCacheManager();
    }

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private DefaultCacheManager() {
        initializeManagedCaches();
    }

    /**
     * Runs from the constructor; it works because the managedCaches field initializer has already
     * run by then, despite being declared further down. Only caches added here are cleared by
     * clearCaches and reported by reportStats.
     */
    protected void initializeManagedCaches() {
        getManagedCaches().add(AudioSpeedLookupCache.getInstance());
        getManagedCaches().add(BitmapCache.getInstance());
        getManagedCaches().add(ElementContentCache.getInstance());
        getManagedCaches().add(LanguageCache.getInstance());
        getManagedCaches().add(LinkCache.getInstance());
        getManagedCaches().add(LocalizationCache.getInstance());
        getManagedCaches().add(MenuItemCache.getInstance());
        getManagedCaches().add(PublicationCache.getInstance());
        getManagedCaches().add(PublicationCategoryCache.getInstance());
        getManagedCaches().add(PublicationElementsCache.getInstance());
        getManagedCaches().add(PublicationElementViewCache.getInstance());
    }

    /**
     * Both language callbacks ignore the old and new values and clear every registered cache, so
     * nothing cached under the previous selection survives; this happens even when old and new are
     * equal.
     */
    public void primaryLanguageSelected(String oldValue, String newValue) {
        clearCaches();
    }

    public void targetLanguageSelected(String oldValue, String newValue) {
        clearCaches();
    }

    /**
     * Returned as-is, not copied, so callers that add or remove entries change what clearing and
     * reporting cover.
     */
    private List<ManagedCache> managedCaches = new ArrayList<ManagedCache>();
    public List<ManagedCache> getManagedCaches() {
        return managedCaches;
    }

    /**
     * Starts true; this class only stores and returns it, and none of its other methods read it.
     */
    private boolean cachingEnabled = true;
    public void enableCaching() {
        cachingEnabled = true;
    }

    public void disableCaching() {
        cachingEnabled = false;
    }

    public boolean isCachingEnabled() {
        return cachingEnabled;
    }

    public void clearCaches() {
        // Null entries are skipped, so a cache whose getInstance returned null does not stop the
        // others from being cleared.
        for (ManagedCache cache : getManagedCaches()) {
            if (cache == null)
                continue;
            cache.clear();
        }
    }

    public void reportStats() {
        // Statistics are skipped entirely until the database is ready, and nothing is logged.
        if (!AppUtils.isDatabaseReady()) {
            return;
        }

        // All lines go into one builder so the report is logged as a single message that starts on
        // a new line.
        StringBuilder stringBuilder = new StringBuilder("\n");
        for (ManagedCache cache : getManagedCaches()) {
            String cacheName = cache.getClass().getSimpleName();
            CacheStats stats = cache.stats();
            // A cache with no statistics still gets a line, for example "\tLinkCache: no stats".
            if (stats == null) {
                stringBuilder.
                        append("\t").
                        append(cacheName).
                        append(": no stats").
                        append("\n");
                continue;
            }

            // Guava's counts are longs and are narrowed to int here; the percentage is truncated,
            // so 2 hits of 3 requests gives 0.666... and prints 66.
            int hitCount = (int) stats.hitCount();
            int totalCount = (int) stats.requestCount();
            int hitPercentage = (int) (stats.hitRate() * 100);
            // Guava reports a hit rate of 1.0 when there were no requests, which would print 100%;
            // forcing 0 whenever there are no hits makes 0/0 print as 0%.
            if (hitCount < 1)
                hitPercentage = 0;

            // Produces lines such as "\tBitmapCache hit count: 3/4 = 75%".
            stringBuilder.
                    append("\t").
                    append(cacheName).
                    append(" hit count: ").
                    append(hitCount).
                    append("/").
                    append(totalCount).
                    append(" ").
                    append("=").
                    append(" ").
                    append(hitPercentage).
                    append("%").
                    append("\n");
        }
        JWLLogger.logDebug(stringBuilder.toString());
    }

    /**
     * The typed getters go to each cache's singleton rather than the managed list, so they work
     * even for a cache that was never registered there.
     */
    public ManagedCache<BitmapKey, Bitmap> getBitmapCache() {
        return BitmapCache.getInstance();
    }

    public ManagedCache<ElementContentKey, ElementContent> getElementContentCache() {
        return ElementContentCache.getInstance();
    }

    public ManagedCache<LanguageKey, List<Language>> getLanguageCache() {
        return LanguageCache.getInstance();
    }

    public ManagedCache<LinkKey, List<Link>> getLinkCache() {
        return LinkCache.getInstance();
    }

    public ManagedCache<LocalizationKey, String> getLocalizationCache() {
        return LocalizationCache.getInstance();
    }

    public ManagedCache<MenuItemKey, List<MenuItem>> getMenuItemCache() {
        return MenuItemCache.getInstance();
    }

    public ManagedCache<PublicationViewKey, List<PublicationView>> getPublicationCache() {
        return PublicationCache.getInstance();
    }

    public ManagedCache<PublicationCategoryViewKey, List<PublicationCategoryView>> getPublicationCategoryCache() {
        return PublicationCategoryCache.getInstance();
    }

    public ManagedCache<PublicationElementsViewKey, List<PublicationElementView>> getPublicationElementsCache() {
        return PublicationElementsCache.getInstance();
    }

    public ManagedCache<PublicationElementViewKey, PublicationElementView> getPublicationElementViewCache() {
        return PublicationElementViewCache.getInstance();
    }

    public ManagedCache<LookupCollectionKey, List<AudioSpeedLookup>> getAudioSpeedLookupCache() {
        return AudioSpeedLookupCache.getInstance();
    }

    public ManagedCache<LookupCollectionKey, List<SortOrderLookup>> getSortOrderLookupCache() {
        return SortOrderLookupCache.getInstance();
    }
}
