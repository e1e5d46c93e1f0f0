/*
 * Provides a zero-argument Kotlin function that returns one Koin-resolved object, picked by an
 * index fixed in the constructor. invoke forwards to c, which takes the scope registry from the
 * global Koin context on each call. c then switches over 29 numbered cases plus a default to
 * choose the Kotlin class passed to registry.b.a, and returns that result untyped. Its table
 * differs from DependencyProvider's and adds database and account types, so the same index names
 * different classes in the two. For example, index 4 yields ContentDatabase here but SettingsState
 * in DependencyProvider.
 */
package app.content3;

import app.analytics.AnalyticsProvider;
import app.network.CatalogService;
import app.database.ContentDatabase;
import app.database.UserDatabase;
import app.elbenix.ContentInstaller;
import app.services.AccountService;
import app.core.LazyHolder;
import app.services.ProgressService;
import app.services.ReviewService;
import app.services.SessionService;

/**
 * As a Lambda of arity 0 that implements Function0, an instance can be passed wherever a Kotlin ()
 * -> Any is expected.
 */
public final class DependencyRegistry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * The switch key for c. It is set once, so repeated invocations of one instance always target
     * the same class.
     */
    public final int index;

    public DependencyRegistry(org.koin.core.component.KoinComponent component, int i) {
        // Declares arity 0, in line with invoke taking no arguments.
        super(0);
        this.index = i;
    }

    /**
     * Forwarding to c keeps this Function0 entry point and a direct call to c returning the same
     * object.
     */
    @Override
    public final Object invoke() {
        return c();
    }

    /**
     * Several classes appear at more than one index: ContentInstaller at 0, 8 and 23,
     * ElementDatabase at 6 and 12, UserDatabase at 15 and 20, and LazyHolder at 3, 18 and 21.
     */
    public final Object c() {
        int i = this.index;
        // The registry is looked up per call instead of in the constructor. Only invocation, not
        // construction, needs the global Koin context to be started.
        org.koin.core.registry.ScopeRegistry registry = org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry();
        // Worked case: an instance built with 26 resolves ContentLoader, and one built with 9 or
        // 19 resolves CatalogService.
        switch (i) {
            case 0:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentInstaller.class));
            case 1:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionService.class));
            case 2:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsState.class));
            case 3:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 4:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentDatabase.class));
            case 5:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaRepository.class));
            case 6:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ElementDatabase.class));
            case 7:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountService.class));
            case 8:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentInstaller.class));
            case 9:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CatalogService.class));
            case 10:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentRegistry.class));
            case 11:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileType.class));
            case 12:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ElementDatabase.class));
            case 13:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsState.class));
            case 14:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackState.class));
            case 15:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserDatabase.class));
            case 16:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsProvider.class));
            case 17:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ReviewService.class));
            case 18:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 19:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CatalogService.class));
            case 20:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserDatabase.class));
            case 21:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 22:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressService.class));
            case 23:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentInstaller.class));
            case 24:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionService.class));
            case 25:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentCache.class));
            case 26:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentLoader.class));
            case 27:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileType.class));
            case 28:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackState.class));
            // Every index not listed, such as 29, 100 or -1, resolves SettingsState, which cases 2
            // and 13 also return.
            default:
                return registry.b.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsState.class));
        }
    }
}
