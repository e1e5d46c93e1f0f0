/*
 * Numbered factory used as the initializer of Lazy fields. Its index, fixed at construction, picks
 * one branch of invoke: 0 to 3 make a new unbounded Channel whose undelivered-element callback is
 * the UndeliveredMessageHandler of the same number, 4 makes a new MutableLiveData, 5 to 28 look a
 * type up in the root scope of the global Koin container, and any other index falls back to
 * AnalyticsProvider. Every call runs the branch again, so caching is left to the Lazy that wraps
 * it.
 */
package app.content.uninstall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import android.content.Context;
import app.analytics.AnalyticsProvider;
import app.audio2.DatabaseHelperB;
import app.elbenix.ContentInstaller;
import app.content3.ArchiveFileStore;
import app.content3.ContentCache;
import app.content3.EventBus;
import app.content3.MediaRepository;
import app.content3.ValueSource;
import app.content3.VideoContentDao;
import app.core.AppEnvironmentContract;
import app.core.ActivityCallbacks;
import app.core.AppConfig;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.LazyHolder;
import app.core.SettingsKeysHost;
import app.core.StringResolver;
import app.network.CatalogService;

public final class ServiceFactory extends Lambda implements Function0 {
    /**
     * Shared instances for indexes 0 to 4; a shared instance holds no state, and each invoke still
     * returns a fresh channel or LiveData.
     */
    public static final ServiceFactory contentRefActionChannelFactory = new ServiceFactory(0, 0);
    public static final ServiceFactory audioServicePlayerChannelFactory = new ServiceFactory(0, 1);
    public static final ServiceFactory audioServiceListenerChannelFactory = new ServiceFactory(0, 2);
    public static final ServiceFactory onboardingChannelFactory = new ServiceFactory(0, 3);
    public static final ServiceFactory factory4 = new ServiceFactory(0, 4);

    /**
     * Chooses the branch in invoke; values outside 0 to 28, negatives included, take the default
     * branch.
     */
    public final int index;

    /**
     * Arity goes to Lambda as its reported parameter count; the static instances pass 0, matching
     * this no-argument invoke.
     */
    public ServiceFactory(int arity, int index) {
        super(arity);
        this.index = index;
    }

    /**
     * InjectedViewModel builds its factories with this constructor, using indexes 5 to 23. Arity
     * is fixed at 0 here, and resolution in invoke goes through GlobalContext in every case.
     */
    public ServiceFactory(KoinComponent component, int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Capacity Integer.MAX_VALUE is Channel.UNLIMITED, so send never suspends and
                // SUSPEND never applies; elements that are not delivered go to stageZero, which
                // casts them to ContentRefAction, so only ContentRefAction values may be sent
                // here.
                return ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, UndeliveredMessageHandler.stageZero);
            case 1:
                // Same pattern: stageOne expects UninstallState, stageTwo below expects
                // DownloadState, and stageThree expects OnboardingViewModel, so each channel must
                // carry only its matching type.
                return ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, UndeliveredMessageHandler.stageOne);
            case 2:
                return ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, UndeliveredMessageHandler.stageTwo);
            case 3:
                return ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, UndeliveredMessageHandler.stageThree);
            case 4:
                // Index 4 returns a new MutableLiveData on every call.
                return new androidx.lifecycle.MutableLiveData();
            case 5:
                // Root-scope lookup with no qualifier and no parameters. Koin throws if the class
                // has no definition; whether repeated calls share one object depends on how that
                // definition is declared, as single or factory.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContentLoader.class), null, null);
            case 6:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null);
            case 7:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContentInstaller.class), null, null);
            case 8:
                // Index 8 and index 20 resolve the same AnalyticsProvider type, as do 12 and 28
                // for VideoContentDao and 10 and 24 for ValueSource.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null);
            case 9:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContentCache.class), null, null);
            case 10:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
            case 11:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ArchiveFileStore.class), null, null);
            case 12:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(VideoContentDao.class), null, null);
            case 13:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DatabaseHelperB.class), null, null);
            case 14:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(androidx.work.WorkManager.class), null, null);
            case 15:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 16:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LazyHolder.class), null, null);
            case 17:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppEnvironmentContract.class), null, null);
            case 18:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ActivityCallbacks.class), null, null);
            case 19:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CatalogService.class), null, null);
            case 20:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null);
            case 21:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null);
            case 22:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SettingsKeysHost.class), null, null);
            case 23:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StringResolver.class), null, null);
            case 24:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
            case 25:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(MediaRepository.class), null, null);
            case 26:
                // This ContentRepository is the app.content3 one, not the app.core type returned
                // by index 6.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(app.content3.ContentRepository.class), null, null);
            case 27:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventBus.class), null, null);
            case 28:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(VideoContentDao.class), null, null);
            // Any index not listed, such as 29 or -1, falls back to an AnalyticsProvider lookup.
            default:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null);
        }
    }
}
