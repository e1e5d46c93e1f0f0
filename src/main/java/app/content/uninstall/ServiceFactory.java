package app.content.uninstall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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
import app.core.AccountRepository;
import app.core.ActivityCallbacks;
import app.core.AppConfig;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.LazyHolder;
import app.core.SettingsKeysHost;
import app.core.StringResolver;
import app.network.CatalogService;

/**
 * Zero-argument factory whose index picks what c() builds. Each call does a new build or lookup,
 * so keeping the result is up to the caller.
 */
public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory contentRefActionChannelFactory = new ServiceFactory(0, 0);
    public static final ServiceFactory audioServicePlayerChannelFactory = new ServiceFactory(0, 1);
    public static final ServiceFactory audioServiceListenerChannelFactory = new ServiceFactory(0, 2);
    public static final ServiceFactory onboardingChannelFactory = new ServiceFactory(0, 3);
    public static final ServiceFactory factory4 = new ServiceFactory(0, 4);

    public final int index;

    public ServiceFactory(int arity, int index) {
        super(arity);
        this.index = index;
    }

    /**
     * The component argument is ignored. Only the index is kept and the arity is fixed at 0.
     */
    public ServiceFactory(sb.a_2 component, int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Cases 0 to 3 differ only in their handler. Keep the stage equal to the index,
                // because the handler casts values to the type that goes with its stage.
                return H7.a_2.a(Integer.MAX_VALUE, null, UndeliveredMessageHandler.stageZero, 2);
            case 1:
                return H7.a_2.a(Integer.MAX_VALUE, null, UndeliveredMessageHandler.stageOne, 2);
            case 2:
                return H7.a_2.a(Integer.MAX_VALUE, null, UndeliveredMessageHandler.stageTwo, 2);
            case 3:
                return H7.a_2.a(Integer.MAX_VALUE, null, UndeliveredMessageHandler.stageThree, 2);
            case 4:
                // Index 4 returns a new androidx.lifecycle.G_2 on every call.
                return new androidx.lifecycle.G_2();
            case 5:
                // From case 5 on, cases differ only in the class looked up. InjectedViewModel
                // depends on these numbers, so changing one means updating its constructor too.
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ContentLoader.class));
            case 6:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ContentRepository.class));
            case 7:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ContentInstaller.class));
            case 8:
                // Indices 8 and 20 and the default all look up AnalyticsProvider. Indices 10 and
                // 24 both give ValueSource, and 12 and 28 both give VideoContentDao.
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(AnalyticsProvider.class));
            case 9:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ContentCache.class));
            case 10:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 11:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ArchiveFileStore.class));
            case 12:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(VideoContentDao.class));
            case 13:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(DatabaseHelperB.class));
            case 14:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(K2.G_2.class));
            case 15:
                // Index 15 backs InjectedViewModel.appContext.
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 16:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(LazyHolder.class));
            case 17:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(AccountRepository.class));
            case 18:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ActivityCallbacks.class));
            case 19:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(CatalogService.class));
            case 20:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(AnalyticsProvider.class));
            case 21:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(AppConfig.class));
            case 22:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(SettingsKeysHost.class));
            case 23:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(StringResolver.class));
            case 24:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(ValueSource.class));
            case 25:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(MediaRepository.class));
            case 26:
                // Fully qualified because app.core.ContentRepository is the imported name used in
                // case 6, and these are different classes.
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(app.content3.ContentRepository.class));
            case 27:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(EventBus.class));
            case 28:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(VideoContentDao.class));
            // Any index above 28, or a negative index, lands here and yields AnalyticsProvider
            // instead of failing.
            default:
                return ((Bb.a_2) j.a_2.Q().x).b.a(null, null, Reflection.getOrCreateKotlinClass(AnalyticsProvider.class));
        }
    }
}
