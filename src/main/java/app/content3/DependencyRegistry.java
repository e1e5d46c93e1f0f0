package app.content3;

import app.elbenix.ContentUpdateManager;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.analytics.AnalyticsProvider;
import app.network.CatalogService;
import app.database.ContentDatabase;
import app.database.UserDatabase;

import app.services.AccountService;
import app.core.LazyHolder;
import app.services.ProgressService;
import app.services.ReviewService;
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
        Bb.a_2 registry = (Bb.a_2) GlobalContext.INSTANCE.get().x;
        switch (i) {
            case 0:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentUpdateManager.class));
            case 1:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(SessionService.class));
            case 2:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 3:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 4:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentDatabase.class));
            case 5:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentRepository2.class));
            case 6:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ElementDatabase.class));
            case 7:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(AccountService.class));
            case 8:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentUpdateManager.class));
            case 9:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(CatalogService.class));
            case 10:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentRegistry.class));
            case 11:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ElementRepository2.class));
            case 12:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ElementDatabase.class));
            case 13:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 14:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ArchiveFileStore.class));
            case 15:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(UserDatabase.class));
            case 16:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(AnalyticsProvider.class));
            case 17:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ReviewService.class));
            case 18:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 19:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(CatalogService.class));
            case 20:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(UserDatabase.class));
            case 21:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 22:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ProgressService.class));
            case 23:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentUpdateManager.class));
            case 24:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(SessionService.class));
            case 25:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ExcludedContentRepository.class));
            case 26:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentLoader.class));
            case 27:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ElementRepository2.class));
            case 28:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ArchiveFileStore.class));
            default:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
        }
    }
}
