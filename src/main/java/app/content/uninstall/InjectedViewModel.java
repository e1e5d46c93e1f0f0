/*
 * Base ViewModel that pulls its services from the global Koin container on demand. Each service
 * field holds a synchronized Lazy built around a ServiceFactory index, and its getter casts the
 * field back to Lazy and then to the service type, so the first call resolves from Koin's root
 * scope and later calls reuse that object. It also offers main-thread and computation Schedulers,
 * a CompositeDisposable emptied in onCleared, a named ExoPlayer, alias getters for screen view
 * models, and a flag-gated state flow.
 */
package app.content.uninstall;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.media3.exoplayer.ExoPlayer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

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
import app.core.ViewModelState;
import app.network.CatalogService;
import app.settings.SwitchableFlow;

public abstract class InjectedViewModel extends ViewModel implements KoinComponent {

    /**
     * Rx scheduler on the Android main thread.
     */
    public final Scheduler scope;

    /**
     * Subscriptions added here are disposed in onCleared; anything added after that is disposed at
     * once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final Scheduler computeDispatcher;

    /**
     * Each of these fields holds a kotlin Lazy, not the service itself; read them only through the
     * getters, which cast back to Lazy.
     */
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

    public InjectedViewModel() {
        // SYNCHRONIZED runs each factory at most once even if two threads read the same service at
        // the same moment; the others wait and get the same instance.
        LazyThreadSafetyMode safe = LazyThreadSafetyMode.SYNCHRONIZED;
        // Index to type, as ServiceFactory maps them: 15 Context, 16 LazyHolder, 17
        // AppEnvironmentContract, 19 CatalogService, 20 AnalyticsProvider, 23 StringResolver, 5
        // ContentLoader, 6 ContentRepository, 7 ContentInstaller, 10 ValueSource, 11
        // ArchiveFileStore; a getter whose cast disagrees with its index throws ClassCastException
        // on first use.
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
        final var playerTag = QualifierKt.named("ExoPlayerOneShotPlayer");
        // Koin inject returns a Lazy too, so the ExoPlayer bound under the ExoPlayerOneShotPlayer
        // name is created only when getPlayer is first called.
        this.player = KoinJavaComponent.inject(
                ExoPlayer.class, playerTag
        );
        Scheduler computation = Schedulers.computation();
        // Throws NullPointerException if Schedulers.computation returns null, so computeDispatcher
        // is never null.
        Intrinsics.checkNotNullExpressionValue(computation, "computation(...)");
        this.computeDispatcher = computation;
        this.scope = AndroidSchedulers.mainThread();
    }

    @Override
    public final Koin getKoin() {
        // All lookups use the process-wide Koin, which must already be started or this throws
        // IllegalStateException.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    protected void onCleared() {
        this.disposables.dispose();
    }

    /**
     * If BuildConstants.blankLiteralCheck is false, this returns an empty flow. If it is true, this
     * object must also be an ExtensionHolder and getProgress() must be an AnalyticsTracker, or a
     * ClassCastException is thrown.
     */
    public final Flow buildStateFlow() {
        // BuildConstants.blankLiteralCheck is read on every call, and the casts happen only on the
        // true branch, so with the flag off neither type is checked.
        return BuildConstants.blankLiteralCheck
                ? new SwitchableFlow(
                        FlowKt.asStateFlow(((AnalyticsTracker) getProgress()).currentVideo),
                        (ExtensionHolder) this,
                        8
                ) : FlowKt.emptyFlow();
    }

    public final ContentInstaller getPlayerController() {
        // First call resolves ServiceFactory index 7 from Koin; later calls return the cached
        // instance.
        return (ContentInstaller) ((Lazy) this.playerController).getValue();
    }

    public final AnalyticsProvider getProgress() {
        // Backed by index 20; pageProgress holds a separate Lazy for the same AnalyticsProvider
        // type under index 8.
        return (AnalyticsProvider) ((Lazy) this.progress).getValue();
    }

    public final ContentLoader getContentLoader() {
        return (ContentLoader) ((Lazy) this.contentLoader).getValue();
    }

    /** The settings: ViewModelState is what Koin binds ContentLoader to. */
    public final ViewModelState getViewModelState() { return (ViewModelState) getContentLoader(); }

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

    // The names the screens' view models read the same services under.
    public final Context getContext() { return (Context) ((Lazy) this.appContext).getValue(); }
    /**
     * Each alias calls the matching getter, so both names share one Lazy and one instance;
     * getDispatchers and getCoroutineScope both return the LazyHolder from getDownloads.
     */
    public final ValueSource getLanguageRepository() { return getSession(); }
    public final ArchiveFileStore getContentRepository() { return getProfileStore(); }
    public final ContentInstaller getContentUpdateManager() { return getPlayerController(); }
    public final LazyHolder getDispatchers() { return getDownloads(); }
    public final LazyHolder getCoroutineScope() { return getDownloads(); }
    public final CatalogService getNetworkStatus() { return getCatalog(); }
    public final StringResolver getLocalizedStringsSource() { return getNavigator(); }

    public final Object player;

    public final ExoPlayer getPlayer() {
        return (ExoPlayer) ((Lazy) this.player).getValue();
    }
}
