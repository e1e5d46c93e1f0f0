/*
 * Holds one instance of every cache the app uses and hands each one out through a typed getter.
 * The instance is built lazily through a holder class. Every cache except the pending-file-update
 * cache is also kept in a list, so that clearing and statistics reporting can loop over them.
 * Because the manager registers itself as a language selection listener, a change of primary or
 * target language empties every listed cache on a background task. The caching flag is only stored
 * and reported here; turning it off does not stop this class from handing out caches.
 */
package org.jw.jwlanguage.data.cache.impl;

import android.graphics.Bitmap;

import com.caverock.androidsvg.SVG;
import com.google.common.cache.CacheStats;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.cache.AppStringCacheKey;
import org.jw.jwlanguage.data.cache.BitmapKey;
import org.jw.jwlanguage.data.cache.CacheManager;
import org.jw.jwlanguage.data.cache.CategoryKey;
import org.jw.jwlanguage.data.cache.DependentCache;
import org.jw.jwlanguage.data.cache.DocumentLanguageKey;
import org.jw.jwlanguage.data.cache.DocumentPairKey;
import org.jw.jwlanguage.data.cache.ElementPairKey;
import org.jw.jwlanguage.data.cache.ElementPairsKey;
import org.jw.jwlanguage.data.cache.LanguageKey;
import org.jw.jwlanguage.data.cache.LanguagePairingKey;
import org.jw.jwlanguage.data.cache.LazyCache;
import org.jw.jwlanguage.data.cache.LookupCollectionKey;
import org.jw.jwlanguage.data.cache.ManagedCache;
import org.jw.jwlanguage.data.cache.PendingFileUpdateCache;
import org.jw.jwlanguage.data.cache.SceneLanguageKey;
import org.jw.jwlanguage.data.cache.ScenePairKey;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.publication.SceneLanguage;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;
import org.jw.jwlanguage.data.model.user.lookup.SortOrderLookup;
import org.jw.jwlanguage.listener.LanguageSelectionListener;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Implements both the cache accessor interface and the language callback. A language change must
 * invalidate data that was built for the old language pairing.
 */
public class DefaultCacheManager implements CacheManager, LanguageSelectionListener {
    private AppStringCache appStringCache;
    private AudioSpeedLookupCache audioSpeedLookupCache;
    private BitmapCache bitmapCache;
    private CategoryCache categoryCache;
    private CellularDataThresholdLookupCache cellularDataThresholdLookupCache;
    private CmsFileIdCache cmsFileIdCache;
    private CollectionElementIdCache collectionElementIdCache;
    private DocumentFileSizeCache documentFileSizeCache;
    private DocumentLanguageCache documentLanguageCache;
    private DocumentPairCache documentPairCache;
    private DocumentStatusCache documentStatusCache;
    private DocumentsByCategoryCache documentsByCategoryCache;
    private DocumentsByLanguagePairCache documentsByLanguagePairCache;
    private ElementPairCache elementPairCache;
    private ElementPairsCache elementPairsCache;
    private LanguageAvailableContentSizeCache languageAvailableContentSizeCache;
    private LanguageInstalledContentSizeCache languageInstalledContentSizeCache;
    private LanguagePairCache languagePairCache;
    private DefaultPendingFileUpdateCache pendingFileUpdateCache;
    private SceneElementPairCache sceneElementPairCache;
    private SceneFileSizeCache sceneFileSizeCache;
    private SceneLanguageCache sceneLanguageCache;
    private ScenePairCache scenePairCache;
    private SortOrderLookupCache sortOrderLookupCache;
    /**
     * Starts enabled. Callers only change it through enableCaching and disableCaching.
     */
    private boolean cachingEnabled = true;
    /**
     * Filled once in initializeManagedCaches and only iterated afterwards. The pending-file-update
     * cache is deliberately absent, so clearCaches and reportStats never touch it.
     */
    private List<ManagedCache> managedCaches = new ArrayList<>();
    private SvgCache svgCache;

    /**
     * The first call loads SingletonHolder, and the JVM runs its static initializer exactly once.
     * Concurrent first calls therefore still get a single manager without explicit locking.
     */
    public static CacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so SingletonHolder creates the only instance. The caches are created before the
     * listener is registered, so any language callback clears a fully populated list.
     */
    private DefaultCacheManager() {
        initializeManagedCaches();
        LanguageState.INSTANCE.registerLanguageSelectionListener(this);
    }

    /**
     * The order of the add calls is the order in which caches are cleared and listed in the stats
     * report. Every cache is created exactly once here, and the getters return these same objects
     * for the life of the manager.
     */
    private void initializeManagedCaches() {
        appStringCache = new AppStringCache();
        managedCaches.add(appStringCache);

        audioSpeedLookupCache = new AudioSpeedLookupCache();
        managedCaches.add(audioSpeedLookupCache);

        bitmapCache = new BitmapCache();
        managedCaches.add(bitmapCache);

        svgCache = new SvgCache();
        managedCaches.add(svgCache);

        categoryCache = new CategoryCache();
        managedCaches.add(categoryCache);

        cellularDataThresholdLookupCache = new CellularDataThresholdLookupCache();
        managedCaches.add(cellularDataThresholdLookupCache);

        cmsFileIdCache = new CmsFileIdCache();
        managedCaches.add(cmsFileIdCache);

        collectionElementIdCache = new CollectionElementIdCache();
        managedCaches.add(collectionElementIdCache);

        documentFileSizeCache = new DocumentFileSizeCache();
        managedCaches.add(documentFileSizeCache);

        documentLanguageCache = new DocumentLanguageCache();
        managedCaches.add(documentLanguageCache);

        documentPairCache = new DocumentPairCache();
        managedCaches.add(documentPairCache);

        documentStatusCache = new DocumentStatusCache();
        managedCaches.add(documentStatusCache);

        documentsByCategoryCache = new DocumentsByCategoryCache();
        managedCaches.add(documentsByCategoryCache);

        documentsByLanguagePairCache = new DocumentsByLanguagePairCache();
        managedCaches.add(documentsByLanguagePairCache);

        scenePairCache = new ScenePairCache();
        managedCaches.add(scenePairCache);

        sceneLanguageCache = new SceneLanguageCache();
        managedCaches.add(sceneLanguageCache);

        sceneFileSizeCache = new SceneFileSizeCache();
        managedCaches.add(sceneFileSizeCache);

        sceneElementPairCache = new SceneElementPairCache();
        managedCaches.add(sceneElementPairCache);

        elementPairCache = new ElementPairCache();
        managedCaches.add(elementPairCache);

        elementPairsCache = new ElementPairsCache();
        managedCaches.add(elementPairsCache);

        languageAvailableContentSizeCache = new LanguageAvailableContentSizeCache();
        managedCaches.add(languageAvailableContentSizeCache);

        languageInstalledContentSizeCache = new LanguageInstalledContentSizeCache();
        managedCaches.add(languageInstalledContentSizeCache);

        languagePairCache = new LanguagePairCache();
        managedCaches.add(languagePairCache);

        sortOrderLookupCache = new SortOrderLookupCache();
        managedCaches.add(sortOrderLookupCache);

        // Assigned but not added to managedCaches, so it survives language changes and is left out
        // of reportStats. It has to be emptied through its own clear method.
        pendingFileUpdateCache = new DefaultPendingFileUpdateCache();
    }

    /**
     * The old and new codes are not compared. Every callback triggers a full clear, even when both
     * codes are equal.
     */
    @Override
    public void onPrimaryLanguageSelected(String oldPrimaryLanguage, String primaryLanguage) {
        clearCaches();
    }

    /**
     * Same behaviour as the primary-language callback: the target language takes part in the
     * pairing keys, so cached views are dropped.
     */
    @Override
    public void onTargetLanguageSelected(String oldTargetLanguage, String targetLanguage) {
        clearCaches();
    }

    @Override
    public void enableCaching() {
        cachingEnabled = true;
    }

    @Override
    public void disableCaching() {
        cachingEnabled = false;
    }

    @Override
    public boolean isCachingEnabled() {
        return cachingEnabled;
    }

    /**
     * Clearing runs as a MEDIUM priority background task, so this method returns before any cache
     * is emptied. A read made right after the call may still return an entry from before the
     * clear.
     */
    @Override
    public void clearCaches() {
        TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
            @Override
            public TaskPriority getPriority() {
                return TaskPriority.MEDIUM;
            }

            @Override
            public void run() {
                for (ManagedCache managedCache : managedCaches) {
                    // Guards against a null entry in the list. Each cache's own clear decides what
                    // clearing means for it.
                    if (managedCache != null) {
                        managedCache.clear();
                    }
                }
            }
        });
    }

    /**
     * Builds one multi-line string, one line per listed cache, and logs it at debug level. Nothing
     * is logged when AppUtils.isAppInstalled returns false.
     */
    @Override
    public void reportStats() {
        if (AppUtils.isAppInstalled()) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("\n");

            for (ManagedCache managedCache : managedCaches) {
                String cacheName = managedCache.getClass().getSimpleName();
                CacheStats stats = managedCache.stats();

                // A cache may report no statistics, for example when it does not record them. It
                // then gets a "no stats" line and the loop skips the arithmetic.
                if (stats == null) {
                    stringBuilder.append("\t");
                    stringBuilder.append(cacheName);
                    stringBuilder.append(": no stats");
                    stringBuilder.append("\n");

                    continue;
                }

                // Guava keeps these counters as longs; they are cast to int for display. For
                // example, 3 hits out of 4 requests gives hitRate 0.75, printed as "hit count: 3/4
                // = 75%".
                int hitCount = (int) stats.hitCount();
                int requestCount = (int) stats.requestCount();
                int hitPercentage = (int)(stats.hitRate() * 100);

                // Guava's hitRate is 1.0 when there were no requests. Without this reset, an
                // unused cache would be reported as 100%; with it, the line reads "0/0 = 0%".
                if (hitCount < 1) {
                    hitPercentage = 0;
                }

                stringBuilder.append("\t");
                stringBuilder.append(cacheName);
                stringBuilder.append(" hit count: ");
                stringBuilder.append(hitCount);
                stringBuilder.append("/");
                stringBuilder.append(requestCount);
                stringBuilder.append(" ");
                stringBuilder.append("=");
                stringBuilder.append(" ");
                stringBuilder.append(hitPercentage);
                stringBuilder.append("%");
                stringBuilder.append("\n");
            }

            JWLLogger.logDebug(stringBuilder.toString());
        }
    }

    /**
     * Each getter returns the field set in initializeManagedCaches. Callers can keep the
     * reference, since clearing empties a cache without replacing it.
     */
    @Override
    public LazyCache<AppStringCacheKey, Map<AppStringKey, String>> getAppStringCache() {
        return appStringCache;
    }

    @Override
    public LazyCache<LookupCollectionKey, List<AudioSpeedLookup>> getAudioSpeedLookupCache() {
        return audioSpeedLookupCache;
    }

    /**
     * The only getter typed as DependentCache rather than LazyCache. Bitmap loading goes through a
     * different interface contract.
     */
    @Override
    public DependentCache<BitmapKey, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    @Override
    public LazyCache<ElementPairView, SVG> getSvgCache() {
        return svgCache;
    }

    @Override
    public LazyCache<LanguagePairingKey, CategoryNode> getCategoryNodeCache() {
        return categoryCache;
    }

    @Override
    public LazyCache<LookupCollectionKey, List<CellularDataThresholdLookup>> getCellularDataThresholdLookupCache() {
        return cellularDataThresholdLookupCache;
    }

    @Override
    public LazyCache<String, Set<Integer>> getCmsFileIdCache() {
        return cmsFileIdCache;
    }

    @Override
    public LazyCache<LanguagePairingKey, Set<String>> getCollectionElementIdCache() {
        return collectionElementIdCache;
    }

    @Override
    public LazyCache<DocumentLanguageKey, Integer> getDocumentFileSizeCache() {
        return documentFileSizeCache;
    }

    @Override
    public LazyCache<DocumentLanguageKey, DocumentLanguage> getDocumentLanguageCache() {
        return documentLanguageCache;
    }

    @Override
    public LazyCache<DocumentPairKey, DocumentPairView> getDocumentPairCache() {
        return documentPairCache;
    }

    @Override
    public LazyCache<DocumentPairKey, FileStatus> getDocumentStatusCache() {
        return documentStatusCache;
    }

    @Override
    public LazyCache<CategoryKey, List<DocumentPairView>> getDocumentsByCategoryCache() {
        return documentsByCategoryCache;
    }

    @Override
    public LazyCache<LanguagePairingKey, List<DocumentPairView>> getDocumentsByLanguagePairCache() {
        return documentsByLanguagePairCache;
    }

    @Override
    public LazyCache<ScenePairKey, ScenePairView> getScenePairCache() {
        return scenePairCache;
    }

    @Override
    public LazyCache<SceneLanguageKey, SceneLanguage> getSceneLanguageCache() {
        return sceneLanguageCache;
    }

    @Override
    public LazyCache<SceneLanguageKey, Integer> getSceneFileSizeCache() {
        return sceneFileSizeCache;
    }

    @Override
    public LazyCache<ScenePairKey, List<SceneElementPairView>> getSceneElementPairCache() {
        return sceneElementPairCache;
    }

    @Override
    public LazyCache<ElementPairKey, ElementPairView> getElementPairViewCache() {
        return elementPairCache;
    }

    @Override
    public LazyCache<ElementPairsKey, List<ElementPairView>> getElementPairsCache() {
        return elementPairsCache;
    }

    @Override
    public LazyCache<LanguagePairingKey, Integer> getLanguageAvailableContentSizeCache() {
        return languageAvailableContentSizeCache;
    }

    @Override
    public LazyCache<String, Integer> getLanguageInstalledContentSizeCache() {
        return languageInstalledContentSizeCache;
    }

    @Override
    public LazyCache<LanguageKey, List<LanguagePairView>> getLanguagePairCache() {
        return languagePairCache;
    }

    @Override
    public LazyCache<LookupCollectionKey, List<SortOrderLookup>> getSortOrderLookupCache() {
        return sortOrderLookupCache;
    }

    /**
     * Returns the one cache that the language listener and clearCaches leave untouched.
     */
    @Override
    public PendingFileUpdateCache getPendingFileUpdateCache() {
        return pendingFileUpdateCache;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, not when
     * DefaultCacheManager itself is loaded.
     */
    private static class SingletonHolder {
        public static final CacheManager INSTANCE = new DefaultCacheManager();
    }

}
