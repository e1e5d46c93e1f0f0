package app.content3;

import app.core.ContentLoader;
import app.core.DetailsBinding;

/**
 * Each field keeps the value p5.a_2.G returned for one class. The getters cast that value to
 * r7.h_2 and read getValue on every call.
 */
public abstract class ServiceRegistry {
    public static final Object preferencesProvider$delegate;
    public static final Object statusStoreProvider$delegate;
    public static final Object sceneDaoProvider$delegate;
    public static final Object historyProvider$delegate;
    public static final Object deckDaoProvider$delegate;
    public static final Object cacheProvider$delegate;
    public static final Object lessonBindingProvider$delegate;

    static {
        // The results of these unassigned calls are not kept, so nothing here can be read back
        // through this class.
        p5.a_2.G(ContentCache.class, null, 6);
        p5.a_2.G(SettingsState.class, null, 6);
        preferencesProvider$delegate = p5.a_2.G(MediaRepository.class, null, 6);
        sceneDaoProvider$delegate = p5.a_2.G(FileType.class, null, 6);
        statusStoreProvider$delegate = p5.a_2.G(ContentRepository.class, null, 6);
        deckDaoProvider$delegate = p5.a_2.G(ArchiveFileStore.class, null, 6);
        cacheProvider$delegate = p5.a_2.G(StoragePaths.class, null, 6);
        historyProvider$delegate = p5.a_2.G(GrammarViewModel.class, null, 6);
        p5.a_2.G(FlashcardDao.class, null, 6);
        p5.a_2.G(ContentLoader.class, null, 6);
        lessonBindingProvider$delegate = p5.a_2.G(DetailsBinding.class, null, 6);
    }

    public static ArchiveFileStore getDeckDao() {
        // Throws ClassCastException if the delegate or its value has another type.
        return (ArchiveFileStore) ((r7.h_2) deckDaoProvider$delegate).getValue();
    }

    public static StoragePaths getCacheDao() {
        return (StoragePaths) ((r7.h_2) cacheProvider$delegate).getValue();
    }
}
