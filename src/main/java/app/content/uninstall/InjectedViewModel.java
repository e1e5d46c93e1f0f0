package app.content.uninstall;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;
import app.elbenix.ContentInstaller;
import app.content3.ArchiveFileStore;
import app.content3.ValueSource;
import app.core.AppEnvironmentContract;
import app.core.BuildConstants;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.LazyHolder;
import app.core.StringResolver;
import app.network.CatalogService;
import app.settings.SwitchableFlow;

/**
 * Base for view models that pull their services from the shared container. Each field is built
 * once here and read back through a getter that casts it, so the cast type must match what
 * ServiceFactory returns for that field's index.
 */
public abstract class InjectedViewModel extends androidx.lifecycle.g0_2 implements sb.a_2 {

    public final V6.i_2 scope;

    public final W6.a_2 disposables = new W6.a_2(0);

    public final i7.e_2 computeDispatcher;

    public final Object appContext;
    public final Object contentLoader;
    public final Object settingsManager;
    public final Object playerController;
    public final Object progress;
    public final Object pageProgress;
    public final Object session;
    public final Object profileStore;
    public final Object cacheStore;
    public final Object networkMonitor;
    public final Object syncScheduler;
    public final Object downloads;
    public final Object accountRepo;
    public final Object navigator;
    public final Object catalog;
    public final Object keyValueStore;

    /**
     * Index numbers must match the cases in ServiceFactory.c(). For example, 5 looks up
     * ContentLoader, 7 looks up ContentInstaller and 20 looks up AnalyticsProvider.
     */
    public InjectedViewModel() {
        LazyThreadSafetyMode safe = LazyThreadSafetyMode.SYNCHRONIZED;
        this.appContext = LazyKt.lazy(safe, new ServiceFactory(this, 15));
        this.downloads = LazyKt.lazy(safe, new ServiceFactory(this, 16));
        this.accountRepo = LazyKt.lazy(safe, new ServiceFactory(this, 17));
        // Resolved lazily but never kept
        LazyKt.lazy(safe, new ServiceFactory(this, 18));
        this.catalog = LazyKt.lazy(safe, new ServiceFactory(this, 19));
        this.progress = LazyKt.lazy(safe, new ServiceFactory(this, 20));
        LazyKt.lazy(safe, new ServiceFactory(this, 21));
        this.keyValueStore = LazyKt.lazy(safe, new ServiceFactory(this, 22));
        this.navigator = LazyKt.lazy(safe, new ServiceFactory(this, 23));
        this.contentLoader = LazyKt.lazy(safe, new ServiceFactory(this, 5));
        this.settingsManager = LazyKt.lazy(safe, new ServiceFactory(this, 6));
        this.playerController = LazyKt.lazy(safe, new ServiceFactory(this, 7));
        this.pageProgress = LazyKt.lazy(safe, new ServiceFactory(this, 8));
        LazyKt.lazy(safe, new ServiceFactory(this, 9));
        this.session = LazyKt.lazy(safe, new ServiceFactory(this, 10));
        this.profileStore = LazyKt.lazy(safe, new ServiceFactory(this, 11));
        this.cacheStore = LazyKt.lazy(safe, new ServiceFactory(this, 12));
        this.networkMonitor = LazyKt.lazy(safe, new ServiceFactory(this, 13));
        this.syncScheduler = LazyKt.lazy(safe, new ServiceFactory(this, 14));
        final var playerTag = r6.u0_2.D("ExoPlayerOneShotPlayer");
        // The player is keyed by the "ExoPlayerOneShotPlayer" tag and is read only through
        // getPlayer().
        this.player = p5.a_2.G(
                e4.r_2.class, playerTag, 4
        );
        i7.e_2 computation = o7.e_2.b;
        Intrinsics.checkNotNullExpressionValue(computation, "computation(...)");
        this.computeDispatcher = computation;
        this.scope = U6.b_2.a();
    }

    @Override
    public final b0.k c() {
        return j.a_2.Q();
    }

    @Override
    public void i() {
        this.disposables.a();
    }

    /**
     * If BuildConstants.blankLiteralCheck is false, this returns g9.h_2.w. If it is true, this
     * object must also be a LessonCardState and getProgress() must be an AnalyticsTracker, or a
     * ClassCastException is thrown.
     */
    public final g9.i_2 buildStateFlow() {
        return BuildConstants.blankLiteralCheck
                ? new SwitchableFlow(
                        FlowKt.asStateFlow(((AnalyticsTracker) getProgress()).currentVideo),
                        (LessonCardState) this,
                        8
                ) : g9.h_2.w;
    }

    /**
     * Index 7 in the constructor resolves ContentInstaller, which is the type cast to here.
     */
    public final ContentInstaller getPlayerController() {
        return (ContentInstaller) ((Lazy) this.playerController).getValue();
    }

    /**
     * This reads the index 20 holder. pageProgress uses index 8, which resolves the same
     * AnalyticsProvider type.
     */
    public final AnalyticsProvider getProgress() {
        return (AnalyticsProvider) ((Lazy) this.progress).getValue();
    }

    public final ContentLoader getContentLoader() {
        return (ContentLoader) ((Lazy) this.contentLoader).getValue();
    }

    public final ContentRepository getSettingsManager() {
        return (ContentRepository) ((Lazy) this.settingsManager).getValue();
    }

    public final ValueSource getSession() {
        return (ValueSource) ((Lazy) this.session).getValue();
    }

    public final ArchiveFileStore getProfileStore() {
        return (ArchiveFileStore) ((Lazy) this.profileStore).getValue();
    }

    public final CatalogService getCatalog() {
        return (CatalogService) ((Lazy) this.catalog).getValue();
    }

    public final AppEnvironmentContract getAccountRepo() {
        return (AppEnvironmentContract) ((Lazy) this.accountRepo).getValue();
    }

    public final LazyHolder getDownloads() {
        return (LazyHolder) ((Lazy) this.downloads).getValue();
    }

    public final StringResolver getNavigator() {
        return (StringResolver) ((Lazy) this.navigator).getValue();
    }

    /**
     * Declared after the constructor but assigned inside it. As a final field, it must be set on
     * every constructor path.
     */
    public final Object player;

    public final e4.r_2 getPlayer() {
        return (e4.r_2) ((Lazy) this.player).getValue();
    }
}
