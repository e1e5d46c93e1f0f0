/*
 * Resolves one Koin-managed object chosen by a fixed integer, and exposes that lookup as a
 * no-argument Kotlin function. The constructor stores the index. invoke delegates to c, which
 * fetches the global Koin scope registry on every call and switches on the index to pick the
 * Kotlin class passed to registry.b.a. That result is returned unchanged and typed as Object, so
 * callers must cast it to the class their index names. Several indices share a class, such as
 * LazyHolder at 0, 6, 12, 18, 26 and 27.
 */
package app.content3;

import app.analytics.AnalyticsProvider;
import app.network.CatalogService;
import app.elbenix.ContentInstaller;
import app.core.LazyHolder;
import app.services.ProgressService;
import app.services.ReviewService;
import app.services.SessionService;
import app.services.SyncService;

/**
 * Extending Lambda with arity 0 and implementing Function0 lets an instance serve wherever a
 * Kotlin () -> Any is expected.
 */
public final class DependencyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the case in c. It is fixed at construction, so one instance always resolves the same
     * class.
     */
    public final int index;

    public DependencyProvider(org.koin.core.component.KoinComponent component, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.index = i;
    }

    /**
     * Maps the index to a class. For example, 3 gives ContentCache, 10 gives FileType and 24 gives
     * CatalogService. The lookup passes null for both leading arguments.
     */
    public final Object c() {
        int i = this.index;
        // The registry is read from GlobalContext on each call rather than kept. The global Koin
        // instance must therefore be started when c runs, and a context started later is picked
        // up.
        org.koin.core.registry.ScopeRegistry registry = org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry();
        // Callers select by number, so inserting, removing or reordering a case changes what every
        // affected index returns. Keep the case numbers stable.
        switch (i) {
            case 0:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 1:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentInstaller.class));
            case 2:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionService.class));
            case 3:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentCache.class));
            case 4:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsState.class));
            case 5:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaRepository.class));
            case 6:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 7:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentInstaller.class));
            case 8:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsState.class));
            case 9:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaRepository.class));
            case 10:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileType.class));
            case 11:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentCache.class));
            case 12:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 13:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressService.class));
            case 14:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentInstaller.class));
            case 15:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ReviewService.class));
            case 16:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsProvider.class));
            case 17:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentCache.class));
            case 18:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 19:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SyncService.class));
            case 20:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressService.class));
            case 21:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentCache.class));
            case 22:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackState.class));
            case 23:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsState.class));
            case 24:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CatalogService.class));
            case 25:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsState.class));
            case 26:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 27:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 28:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CatalogService.class));
            // Any index outside 0 to 28, including 29 and every negative value, falls here and
            // resolves SyncService, the same class as case 19.
            default:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SyncService.class));
        }
    }

    /**
     * This is the Function0 entry point. It only forwards to c, so both return the same lookup
     * result.
     */
    @Override
    public final Object invoke() {
        return c();
    }
}
