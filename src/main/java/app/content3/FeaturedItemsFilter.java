/*
 * Computing LRU cache whose compute builds the list of featured items for a ContentFilter key. It
 * loads featured items through a Koin-provided FeaturedItemDao and keeps or drops each one by its
 * feature type, using a flag or set from ProviderFactory. It logs how many were kept and returns
 * them as a mutable list. Four repositories are injected as static Koin lazies, and one shared
 * instance is created when the class loads.
 */
package app.content3;

import kotlin.collections.CollectionsKt;

import kotlin.LazyKt;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Set;

import app.cache.ComputingLruCache;
import app.content2.FeaturedItem;
import featureditem.db.FeaturedItemDao;
import featureditem.db.FeaturedItemDaoContract;
import kotlin.Lazy;

public final class FeaturedItemsFilter extends ComputingLruCache {
    public static final Object bookmarksProvider;
    public static final Object highlightsProvider;
    /**
     * Static initializers run in textual order, so this instance is built before the static block
     * below, while the four provider fields are still null. The int goes to ComputingLruCache
     * unchanged.
     */
    public static final FeaturedItemsFilter instance = new FeaturedItemsFilter(1);
    public static final Object tagsProvider;
    public static final Object historyProvider;

    static {
        bookmarksProvider = KoinJavaComponent.inject(ContentRepository2.class);
        highlightsProvider = KoinJavaComponent.inject(ExcludedContentRepository.class);
        tagsProvider = KoinJavaComponent.inject(ObserveContentAction.class);
        historyProvider = KoinJavaComponent.inject(ContentRepository.class);
    }

    public FeaturedItemsFilter(int i10) {
        super(i10);
    }

    @Override
    public final Object compute(Object obj) {
        ContentFilter contentFilter = (ContentFilter) obj;
        // Wrapping each check in a lazy means its dependency is resolved only if an item of that
        // type appears, and at most once per compute call.
        Lazy lazyInstance = LazyKt.lazy(ProviderFactory.FEATURED_DOCUMENTS);
        Lazy lazyInstance2 = LazyKt.lazy(ProviderFactory.FEATURED_SCENES);
        Lazy lazyInstance3 = LazyKt.lazy(ProviderFactory.OBSERVE_CONTENT_ACTION);
        Lazy lazyInstance4 = LazyKt.lazy(ProviderFactory.BOOKMARKS_FLOW);
        Lazy lazyInstance5 = LazyKt.lazy(ProviderFactory.ALL_AVAILABLE_CHECK);
        Iterable iterable = (Iterable) ((FeaturedItemDao) (FeaturedItemDaoContract) KoinJavaComponent.get(FeaturedItemDaoContract.class, null, ProviderFactory.OFFSET_TRUE_FLOW)).getFeaturedItems(5);
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            boolean z10 = false;
            FeaturedItem featuredItem = (FeaturedItem) obj2;
            // Ordinal 0 uses the BOOKMARKS_FLOW flag, 1 uses ALL_AVAILABLE_CHECK and 2 uses
            // OBSERVE_CONTENT_ACTION. Ordinal 4 keeps the item only if its entityId is absent from
            // the FEATURED_SCENES set, and 5 or 6 only if it is absent from the FEATURED_DOCUMENTS
            // set. Ordinal 3 and any other ordinal are always kept. Example: ordinal 4, entityId
            // "s1", scene set {"s1"} → dropped.
            int ordinal = featuredItem.featureType.ordinal();
            String str = featuredItem.entityId;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 4) {
                            if (ordinal == 5 || ordinal == 6) {
                                z10 = !CollectionsKt.contains((Iterable) (Set) lazyInstance.getValue(), str);
                            } else {
                                z10 = true;
                            }
                        } else {
                            z10 = !CollectionsKt.contains((Iterable) (Set) lazyInstance2.getValue(), str);
                        }
                    } else {
                        z10 = ((Boolean) lazyInstance3.getValue()).booleanValue();
                    }
                } else {
                    z10 = ((Boolean) lazyInstance5.getValue()).booleanValue();
                }
            } else {
                z10 = ((Boolean) lazyInstance4.getValue()).booleanValue();
            }
            if (z10) {
                arrayList.add(obj2);
            }
        }
        String message = "Refreshed cache with " + arrayList.size() + " featured items";
        // The count is logged at error level through Timber on every compute, even when nothing
        // was dropped.
        Timber.e(message);
        return CollectionsKt.toMutableList(arrayList);
    }
}
