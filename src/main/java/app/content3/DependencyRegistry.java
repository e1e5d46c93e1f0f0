package app.content3;

import org.koin.core.Koin;
import app.elbenix.ContentUpdateManager;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.analytics.AnalyticsProvider;
import app.network.CatalogService;
import app.database.ContentDatabase;
import app.core.AppStateHolder;

import app.services.AccountService;
import app.core.LazyHolder;
import app.services.ProgressService;
import app.core.StringResolver;
import app.services.SessionService;

/**
 * Same scheme as DependencyProvider, but with its own index table, so equal indices resolve
 * different types in the two classes. Several indices repeat a type, such as ValueSource at 2,
 * 13 and the default. ContentUpdateManager appears at 0, 8 and 23, and LazyHolder at 3, 18 and 21. The
 * component argument is not stored. Callers depend on each index's position, so cases must not be
 * renumbered.
 */
public final class DependencyRegistry extends Lambda implements Function0 {
    public final int index;

    public DependencyRegistry(KoinComponent component, int i) {
        super(0);
        this.index = i;
    }

    /**
     * The registry is read on every call. Any index outside 0 to 28 resolves ValueSource.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        Koin registry = GlobalContext.INSTANCE.get();
        switch (i) {
            case 0:
                return registry.get(Reflection.getOrCreateKotlinClass(ContentUpdateManager.class), null, null);
            case 1:
                return registry.get(Reflection.getOrCreateKotlinClass(AppStateHolder.class), null, null);
            case 2:
                return registry.get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
            case 3:
                return registry.get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
            case 4:
                return registry.get(Reflection.getOrCreateKotlinClass(ContentDatabase.class), null, null);
            case 5:
                return registry.get(Reflection.getOrCreateKotlinClass(ContentRepository2.class), null, null);
            case 6:
                return registry.get(Reflection.getOrCreateKotlinClass(ElementDatabase.class), null, null);
            case 7:
                return registry.get(Reflection.getOrCreateKotlinClass(AccountService.class), null, null);
            case 8:
                return registry.get(Reflection.getOrCreateKotlinClass(ContentUpdateManager.class), null, null);
            case 9:
                return registry.get(Reflection.getOrCreateKotlinClass(CatalogService.class), null, null);
            case 10:
                return registry.get(Reflection.getOrCreateKotlinClass(ElementRepository.class), null, null);
            case 11:
                return registry.get(Reflection.getOrCreateKotlinClass(ElementRepository2.class), null, null);
            case 12:
                return registry.get(Reflection.getOrCreateKotlinClass(ElementDatabase.class), null, null);
            case 13:
                return registry.get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
            case 14:
                return registry.get(Reflection.getOrCreateKotlinClass(ArchiveFileStore.class), null, null);
            case 15:
                return registry.get(Reflection.getOrCreateKotlinClass(app.audio2.ElementMetricStore.class), null, null);
            case 16:
                return registry.get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null);
            case 17:
                return registry.get(Reflection.getOrCreateKotlinClass(StringResolver.class), null, null);
            case 18:
                return registry.get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
            case 19:
                return registry.get(Reflection.getOrCreateKotlinClass(CatalogService.class), null, null);
            case 20:
                return registry.get(Reflection.getOrCreateKotlinClass(app.audio2.ElementMetricStore.class), null, null);
            case 21:
                return registry.get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
            case 22:
                return registry.get(Reflection.getOrCreateKotlinClass(ProgressService.class), null, null);
            case 23:
                return registry.get(Reflection.getOrCreateKotlinClass(ContentUpdateManager.class), null, null);
            case 24:
                return registry.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null);
            case 25:
                return registry.get(Reflection.getOrCreateKotlinClass(ExcludedContentRepository.class), null, null);
            case 26:
                return registry.get(Reflection.getOrCreateKotlinClass(ContentLoader.class), null, null);
            case 27:
                return registry.get(Reflection.getOrCreateKotlinClass(ElementRepository2.class), null, null);
            case 28:
                return registry.get(Reflection.getOrCreateKotlinClass(ArchiveFileStore.class), null, null);
            default:
                return registry.get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
        }
    }
}
