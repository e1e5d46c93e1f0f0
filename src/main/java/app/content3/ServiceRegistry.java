/*
 * Holds lazy Koin injections for repositories and paths, created once when the class initializes.
 * Eleven classes are injected in the static block but only seven handles are stored, and two
 * getters expose ContentRepository4 and StoragePaths.
 */
package app.content3;


import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

import app.core.ContentLoader;
import app.audio2.DetailsBinding;

/**
 * Each field keeps the value KoinJavaComponent.inject returned for one class. The getters cast that value to
 * Lazy and read getValue on every call.
 */
public abstract class ServiceRegistry {
    /**
     * Holds the injection for ContentRepository2. statusStoreProvider holds ContentRepository,
     * sceneDaoProvider ElementRepository2 and historyProvider FlashcardRepository. deckDaoProvider
     * holds ContentRepository4, cacheProvider StoragePaths and lessonBindingProvider
     * DetailsBinding.
     */
    public static final Object preferencesProvider$delegate;
    public static final Object statusStoreProvider$delegate;
    public static final Object sceneDaoProvider$delegate;
    public static final Object historyProvider$delegate;
    public static final Object deckDaoProvider$delegate;
    public static final Object cacheProvider$delegate;
    public static final Object lessonBindingProvider$delegate;

    static {
        // Koin's inject only creates a lazy handle here; no instance is built until a getter calls
        // getValue.
        KoinJavaComponent.inject(ExcludedContentRepository.class);
        KoinJavaComponent.inject(ValueSource.class);
        preferencesProvider$delegate = KoinJavaComponent.inject(ContentRepository2.class);
        sceneDaoProvider$delegate = KoinJavaComponent.inject(ElementRepository2.class);
        statusStoreProvider$delegate = KoinJavaComponent.inject(ContentRepository.class);
        deckDaoProvider$delegate = KoinJavaComponent.inject(ContentRepository4.class);
        cacheProvider$delegate = KoinJavaComponent.inject(StoragePaths.class);
        historyProvider$delegate = KoinJavaComponent.inject(FlashcardRepository.class);
        KoinJavaComponent.inject(ElementRepository.class);
        KoinJavaComponent.inject(ContentLoader.class);
        lessonBindingProvider$delegate = KoinJavaComponent.inject(DetailsBinding.class);
    }

    public static ContentRepository4 getDeckDao() {
        return (ContentRepository4) ((Lazy) deckDaoProvider$delegate).getValue();
    }

    public static StoragePaths getCacheDao() {
        return (StoragePaths) ((Lazy) cacheProvider$delegate).getValue();
    }
}
