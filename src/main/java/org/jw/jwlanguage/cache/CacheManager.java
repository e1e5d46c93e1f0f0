/*
 * Defines the cache-control surface the app works through: a global on/off switch for caching, the
 * list of registered caches that bulk clearing and statistics reporting walk, and one typed
 * accessor per domain cache. Each accessor fixes the key type and whether the cached value is a
 * single object or a list, so callers get type-checked lookups without casting.
 */
package org.jw.jwlanguage.cache;

import android.graphics.Bitmap;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.flashcard.lookup.SortOrderLookup;
import org.jw.jwlanguage.data.flashcard.lookup.impl.LookupCollectionKey;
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
import org.jw.jwlanguage.util.BitmapKey;

public interface CacheManager {

    /**
     * The switch is only a flag; in DefaultCacheManager it starts enabled and is merely stored and
     * returned.
     */
    public void enableCaching();
    public void disableCaching();
    public boolean isCachingEnabled();
    /**
     * In DefaultCacheManager this is the live list, so adding to it changes which caches
     * clearCaches and reportStats cover.
     */
    public List<ManagedCache> getManagedCaches();
    public void clearCaches();

    /**
     * DefaultCacheManager writes a per-cache hit summary to the debug log, or nothing when the
     * database is not ready.
     */
    public void reportStats();

    public ManagedCache<BitmapKey, Bitmap> getBitmapCache();
    public ManagedCache<ElementContentKey, ElementContent> getElementContentCache();
    public ManagedCache<LanguageKey, List<Language>> getLanguageCache();
    public ManagedCache<LinkKey, List<Link>> getLinkCache();
    public ManagedCache<LocalizationKey, String> getLocalizationCache();
    public ManagedCache<MenuItemKey, List<MenuItem>> getMenuItemCache();
    public ManagedCache<PublicationViewKey, List<PublicationView>> getPublicationCache();
    public ManagedCache<PublicationCategoryViewKey, List<PublicationCategoryView>> getPublicationCategoryCache();
    public ManagedCache<PublicationElementViewKey, PublicationElementView> getPublicationElementViewCache();
    public ManagedCache<PublicationElementsViewKey, List<PublicationElementView>> getPublicationElementsCache();
    /**
     * Both lookup caches take LookupCollectionKey, so the same key can address audio-speed and
     * sort-order collections held in separate caches.
     */
    public ManagedCache<LookupCollectionKey, List<AudioSpeedLookup>> getAudioSpeedLookupCache();
    public ManagedCache<LookupCollectionKey, List<SortOrderLookup>> getSortOrderLookupCache();
}
