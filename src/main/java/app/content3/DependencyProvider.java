package app.content3;

import app.elbenix.ContentUpdateManager;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.analytics.AnalyticsProvider;
import app.network.CatalogService;

import app.core.LazyHolder;
import app.services.ProgressService;
import app.services.ReviewService;
import app.services.SessionService;
import app.services.SyncService;

/**
 * Resolves one dependency from the registry, selected by the index fixed at construction. The
 * component argument is not stored. Several indices give the same type: for example, 4, 8, 23 and
 * 25 all give ValueSource, and 0, 6, 12, 18, 26 and 27 give LazyHolder. A caller must pass the
 * index whose case yields the type it casts to. Renumbering or reordering cases changes what
 * existing callers receive.
 */
public final class DependencyProvider extends Lambda implements Function0 {
    public final int index;

    public DependencyProvider(KoinComponent component, int i) {
        super(0);
        this.index = i;
    }

    /**
     * The registry is read anew on each call. Any index outside 0 to 28 falls through to
     * SyncService.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        Bb.a_2 registry = (Bb.a_2) GlobalContext.INSTANCE.get().x;
        switch (i) {
            case 0:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 1:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentUpdateManager.class));
            case 2:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(SessionService.class));
            case 3:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ExcludedContentRepository.class));
            case 4:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 5:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentRepository2.class));
            case 6:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 7:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentUpdateManager.class));
            case 8:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 9:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentRepository2.class));
            case 10:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ElementRepository2.class));
            case 11:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ExcludedContentRepository.class));
            case 12:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 13:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ProgressService.class));
            case 14:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ContentUpdateManager.class));
            case 15:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ReviewService.class));
            case 16:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(AnalyticsProvider.class));
            case 17:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ExcludedContentRepository.class));
            case 18:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 19:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(SyncService.class));
            case 20:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ProgressService.class));
            case 21:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ExcludedContentRepository.class));
            case 22:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ArchiveFileStore.class));
            case 23:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 24:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(CatalogService.class));
            case 25:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 26:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 27:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 28:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(CatalogService.class));
            default:
                return registry.b.a(null, null, Reflection.getOrCreateKotlinClass(SyncService.class));
        }
    }
}
