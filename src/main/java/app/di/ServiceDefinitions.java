/*
 * Supplies Koin definition functions: each static instance is a two-argument function that takes a
 * Scope receiver and a ParametersHolder and builds one kind of object, picked by the integer code
 * in types. invoke tests the code against 0 to 28 in turn and returns from the matching branch,
 * and any other code falls through to building the content-update worker. Most branches call a
 * no-argument constructor. Some read one required typed value from the holder and throw
 * DefinitionParameterException when it is absent, and a few resolve Android services from the
 * scope. Each instance holds only its final code, so a call changes no state in the instance
 * itself.
 */
package app.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.error.DefinitionParameterException;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import app.core.AnalyticsProvider;
import app.core.AppEnvironment;
import app.core.AppStateHolder;
import app.core.CachedStringResolver;
import app.core.CmsFileStorage;
import app.core.DeviceTypeChecker;
import app.core.ForegroundTracker;
import app.core.LanguageSettingsMigrator;
import app.core.NotificationChannelHelper;
import app.core.ServiceHolder;
import app.core.SpotlightHelper;
import app.core.ViewModelState;

import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseAnalyticsProvider;

import app.audio.AudioListenerConfig;
import app.audio.AudioServiceState;
import app.audio.AudioStateTracker;
import app.audio.ExoAudioListener;

import app.audio3.ZentaBexViewModel;

import app.galdara.AudioControllerHolder;
import app.galdara.GaldaRaPageNavArgs;
import app.galdara.GaldaRaViewModel;
import app.galdara.GaldaRaViewModelHolder;
import app.galdara.AudioPlayer;
import app.galdara.LessonViewModel;
import app.galdara.SessionAudioController;

import app.zentabex.ZentaBexHost;
import app.zentabex.AudioSequencesViewModel;

import app.cache.CmsFileIndex;

import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateWorkerDependency;

import app.network.CellularMonitor;

import featureditem.db.FeaturedItemDao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import androidx.work.WorkerParameters;

import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker;

/**
 * Extends Kotlin's Lambda with the arity passed to the constructor and implements Function2, so
 * Koin can call invoke with the receiver scope first and the parameter holder second.
 */
public final class ServiceDefinitions extends Lambda implements Function2 {

    /**
     * Each field pairs arity 2 with its own code from 0 to 29, and the code alone picks the branch
     * in invoke; a new code without its own branch there would fall through to the worker
     * construction at the end.
     */
    public static final ServiceDefinitions audioControllerHolderDefinition = new ServiceDefinitions(2, 0);

    public static final ServiceDefinitions audioPlayerDefinition = new ServiceDefinitions(2, 1);
    public static final ServiceDefinitions sessionAudioControllerDefinition = new ServiceDefinitions(2, 2);
    /**
     * Codes 3, 4 and 7 each need an Integer parameter, 5 a GaldaRaPageNavArgs, 6 a ZentaBexHost, 8
     * a Boolean and 27 an AudioListenerConfig; the other codes read nothing from the holder.
     */
    public static final ServiceDefinitions galdaRaViewModelHolderDefinition = new ServiceDefinitions(2, 3);
    public static final ServiceDefinitions galdaRaViewModelDefinition = new ServiceDefinitions(2, 4);
    public static final ServiceDefinitions lessonViewModelDefinition = new ServiceDefinitions(2, 5);
    public static final ServiceDefinitions audioSequencesViewModelDefinition = new ServiceDefinitions(2, 6);
    public static final ServiceDefinitions zentaBexViewModelDefinition = new ServiceDefinitions(2, 7);
    public static final ServiceDefinitions featuredItemDaoDefinition = new ServiceDefinitions(2, 8);
    public static final ServiceDefinitions cmsFileIndexDefinition = new ServiceDefinitions(2, 9);
    public static final ServiceDefinitions deviceTypeCheckerDefinition = new ServiceDefinitions(2, 10);
    public static final ServiceDefinitions analyticsProviderDefinition = new ServiceDefinitions(2, 11);
    public static final ServiceDefinitions foregroundTrackerDefinition = new ServiceDefinitions(2, 12);
    public static final ServiceDefinitions appStateHolderDefinition = new ServiceDefinitions(2, 13);
    public static final ServiceDefinitions languageSettingsMigratorDefinition = new ServiceDefinitions(2, 14);
    public static final ServiceDefinitions viewModelStateDefinition = new ServiceDefinitions(2, 15);
    public static final ServiceDefinitions appEnvironmentDefinition = new ServiceDefinitions(2, 16);
    public static final ServiceDefinitions cmsFileStorageDefinition = new ServiceDefinitions(2, 17);
    public static final ServiceDefinitions cachedStringResolverDefinition = new ServiceDefinitions(2, 18);
    public static final ServiceDefinitions notificationChannelHelperDefinition = new ServiceDefinitions(2, 19);
    public static final ServiceDefinitions serviceHolderDefinition = new ServiceDefinitions(2, 20);
    public static final ServiceDefinitions spotlightHelperDefinition = new ServiceDefinitions(2, 21);
    public static final ServiceDefinitions firebaseAnalyticsProviderDefinition = new ServiceDefinitions(2, 22);
    public static final ServiceDefinitions analyticsTrackerDefinition = new ServiceDefinitions(2, 23);
    public static final ServiceDefinitions audioStateTrackerDefinition = new ServiceDefinitions(2, 24);
    public static final ServiceDefinitions contentUpdateManagerDefinition = new ServiceDefinitions(2, 25);
    /**
     * Code 26 resolves two services from the scope instead of reading parameters, as does code 29
     * with Context and WorkerParameters.
     */
    public static final ServiceDefinitions cellularMonitorDefinition = new ServiceDefinitions(2, 26);
    public static final ServiceDefinitions exoAudioListenerDefinition = new ServiceDefinitions(2, 27);
    public static final ServiceDefinitions contentUpdateWorkerDependencyDefinition = new ServiceDefinitions(2, 28);
    /**
     * Code 29 has no explicit test in invoke: it is served by the trailing branch, which every
     * code not matched from 0 to 28 also reaches.
     */
    public static final ServiceDefinitions checkForContentUpdatesWorkerDefinition = new ServiceDefinitions(2, 29);

    /**
     * Set once by the constructor and read only by invoke to choose the branch.
     */
    public final int types;

    /**
     * arity is handed to Lambda, which reports it as the function's parameter count; every shown
     * instance passes 2, matching invoke's two arguments.
     */
    public ServiceDefinitions(int arity, int types) {
        super(arity);
        this.types = types;
    }

    /**
     * Builds the object for this definition. The first argument is always cast to Scope and the
     * second to ParametersHolder, so other argument types fail with ClassCastException before any branch
     * body runs. Branches without parameters ignore the second argument apart from the Intrinsics.e call.
     */
    @Override
    public final Object invoke(Object $this$single, Object it) {
        // Declared once and reassigned in each branch to the receiver cast to Scope; only code 26
        // and the final branch use it beyond the null check.
        Scope single;
        // Each branch returns or throws, so at most one body runs per call, and because the tests
        // compare distinct constants their order does not change which branch is taken.
        if (this.types == 0) {
            // The casts run before the null checks, so a wrong argument type fails with
            // ClassCastException, while a null passes the cast and is rejected by the check below.
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            // Intrinsics.checkNotNullParameter throws NullPointerException when the value is null;
            // the string only names the parameter in that message, so the differing names across
            // branches ($this$single, $this$factory, $this$viewModel, $this$worker) change nothing
            // else.
            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            // No constructor argument comes from the scope or the holder, so each call yields a
            // new AudioControllerHolder; whether it is shared is decided by how the definition is
            // registered, not here.
            return new AudioControllerHolder();
        }if (this.types == 1) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            // Same shape as code 0: the holder is checked for null but never read.
            Intrinsics.checkNotNullParameter(single, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new AudioPlayer();
        }if (this.types == 2) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new SessionAudioController();
        }if (this.types == 3) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$viewModel");
            Intrinsics.checkNotNullParameter(definitionParams, "params");
            // Asks the holder for a value of type Integer by its Kotlin class; getOrNull returns
            // null instead of throwing when none was supplied, and the next check turns that into
            // an error.
            final Object result = definitionParams.getOrNull(Reflection.getOrCreateKotlinClass(Integer.class)
            );
            // A missing value ends creation with DefinitionParameterException instead of building a holder with a default
            // chapter. The message names the requested type, for example "No value found for type
            // '…Integer'".
            if (result == null) {
                String message = KoinDsl.noValueFoundMessage(Integer.class);
                // The exception goes through sneakyThrow because invoke declares no checked
                // exceptions; the throw keyword only tells the compiler the branch ends here.
                throw sneakyThrow(new DefinitionParameterException(message));
            }
            // The value passed the null check and was requested as Integer, so intValue just
            // unboxes it: a parameter of 3 builds GaldaRaViewModelHolder(3).
            final int chapter = ((Number) result).intValue();
            return new GaldaRaViewModelHolder(chapter);
        }if (this.types == 4) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$viewModel");
            Intrinsics.checkNotNullParameter(definitionParams, "params");
            // Same Integer requirement and same missing-value message as code 3; the int becomes
            // GaldaRaViewModel's constructor argument.
            final Object result = definitionParams.getOrNull(Reflection.getOrCreateKotlinClass(Integer.class)
            );
            if (result == null) {
                String message = KoinDsl.noValueFoundMessage(Integer.class);
                throw sneakyThrow(new DefinitionParameterException(message));
            }
            final int chapter = ((Number) result).intValue();
            return new GaldaRaViewModel(chapter);
        }if (this.types == 5) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$viewModel");
            Intrinsics.checkNotNullParameter(definitionParams, "params");
            // The navigation arguments are required. Without an GaldaRaPageNavArgs parameter,
            // no LessonViewModel is built.
            final Object galdaRaPageNavArgs = definitionParams.getOrNull(Reflection.getOrCreateKotlinClass(GaldaRaPageNavArgs.class)
                                    );

            if (galdaRaPageNavArgs == null) {
                String message = KoinDsl.noValueFoundMessage(GaldaRaPageNavArgs.class);
                throw sneakyThrow(new DefinitionParameterException(message));
            }

            // The non-null value is cast and passed straight to the LessonViewModel constructor;
            // nothing else is read from the holder.
            final GaldaRaPageNavArgs navArgs = ((GaldaRaPageNavArgs) galdaRaPageNavArgs);
            return new LessonViewModel(navArgs);

        }if (this.types == 6) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$viewModel");
            Intrinsics.checkNotNullParameter(definitionParams, "params");
            // Despite its name, this variable holds a ZentaBexHost, the type requested on
            // this line.
            final Object galdaRaPageNavArgs = definitionParams.getOrNull(Reflection.getOrCreateKotlinClass(ZentaBexHost.class)
                                    );

            if (galdaRaPageNavArgs == null) {
                String message = KoinDsl.noValueFoundMessage(ZentaBexHost.class);
                throw sneakyThrow(new DefinitionParameterException(message));
            }

            // The checked host becomes AudioSequencesViewModel's only constructor argument.
            final ZentaBexHost navArgs = ((ZentaBexHost) galdaRaPageNavArgs);
            return new AudioSequencesViewModel(navArgs);

        }if (this.types == 7) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$viewModel");
            Intrinsics.checkNotNullParameter(definitionParams, "params");
            // Code 7 asks for the same Integer type as codes 3 and 4, so one holder carrying an
            // Integer satisfies any of them; here the number is taken as the lesson id.
            final Object result = definitionParams.getOrNull(Reflection.getOrCreateKotlinClass(Integer.class)
            );
            if (result == null) {
                String message = KoinDsl.noValueFoundMessage(Integer.class);
                throw sneakyThrow(new DefinitionParameterException(message));
            }
            final int lessonId = ((Number) result).intValue();
            return new ZentaBexViewModel(lessonId);
        }if (this.types == 8) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams, "params");
            // Asks for a Boolean; a missing value throws instead of defaulting to false, so every
            // request for this definition must supply one.
            final Object result = definitionParams.getOrNull(Reflection.getOrCreateKotlinClass(Boolean.class)
            );
            if (result == null) {
                String message = KoinDsl.noValueFoundMessage(Boolean.class);
                throw sneakyThrow(new DefinitionParameterException(message));
            }
            // Unboxes the Boolean: a Boolean.TRUE parameter builds FeaturedItemDao(true).
            final boolean loadGaldaRa = ((Boolean) result).booleanValue();
            return new FeaturedItemDao(loadGaldaRa);
        }if (this.types == 9) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            // Codes 9 to 23 share this pattern: null checks on both arguments, then a no-argument
            // constructor, with nothing read from the scope or the holder.
            return new CmsFileIndex();
        }if (this.types == 10) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new DeviceTypeChecker();
        }if (this.types == 11) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new AnalyticsProvider();
        }if (this.types == 12) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new ForegroundTracker();
        }if (this.types == 13) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new AppStateHolder();
        }if (this.types == 14) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new LanguageSettingsMigrator();
        }if (this.types == 15) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new ViewModelState();
        }if (this.types == 16) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new AppEnvironment();
        }if (this.types == 17) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new CmsFileStorage();
        }if (this.types == 18) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new CachedStringResolver();
        }if (this.types == 19) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new NotificationChannelHelper();
        }if (this.types == 20) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new ServiceHolder();
        }if (this.types == 21) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new SpotlightHelper();
        }if (this.types == 22) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new FirebaseAnalyticsProvider();
        }if (this.types == 23) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new AnalyticsTracker();
        }if (this.types == 24) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            AudioStateTracker audioStateTracker = new AudioStateTracker();
            // Set right after construction, so a tracker from this definition reads STOPPED before
            // any other code touches it, whatever the constructor left in the field.
            audioStateTracker.audioServiceState = AudioServiceState.STOPPED;
            return audioStateTracker;
        }if (this.types == 25) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new ContentUpdateManager();
        }if (this.types == 26) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            // Resolves TelephonyManager first, then ConnectivityManager, from the same scope with
            // no qualifier and no parameters; if either has no definition, Scope.get throws and no
            // CellularMonitor is built.
            return new CellularMonitor((TelephonyManager) single.get(Reflection.getOrCreateKotlinClass(TelephonyManager.class), null, null), (ConnectivityManager) single.get(Reflection.getOrCreateKotlinClass(ConnectivityManager.class), null, null));
        }if (this.types == 27) {
            single = ((Scope) $this$single);
            ParametersHolder params = ((ParametersHolder) it);
            Intrinsics.checkNotNullParameter(single, "$this$factory");
            Intrinsics.checkNotNullParameter(params, "params");

            // Needs an AudioListenerConfig parameter; the fully qualified name is the same class
            // as the imported AudioListenerConfig used in the message below.
            final Object audioListenerConfig = params.getOrNull(Reflection.getOrCreateKotlinClass(app.audio.AudioListenerConfig.class)
                                    );

            if (audioListenerConfig == null) {
                String message = KoinDsl.noValueFoundMessage(AudioListenerConfig.class);
                throw sneakyThrow(new DefinitionParameterException(message));
            }

            final app.audio.AudioListenerConfig config = ((app.audio.AudioListenerConfig) audioListenerConfig);
            // The config is the listener's only input; nothing is resolved from the scope.
            return new ExoAudioListener(config);

        }if (this.types == 28) {
            single = ((Scope) $this$single);
            ParametersHolder definitionParams = ((ParametersHolder) it);


            Intrinsics.checkNotNullParameter(single, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            // Code 28 takes nothing from the holder or the scope, like codes 9 to 23.
            return new ContentUpdateWorkerDependency();
        }
        // Reached for code 29 and for any code outside 0 to 28, since no test guards it; such a
        // code builds a worker instead of failing.
        single = ((Scope) $this$single);
        ParametersHolder params = ((ParametersHolder) it);
        Intrinsics.checkNotNullParameter(single, "$this$worker");
        Intrinsics.checkNotNullParameter(params, "it");

        // Context is resolved before WorkerParameters, both from the receiver scope without
        // qualifier or parameters; the holder is checked but never read, so WorkerParameters must
        // be obtainable through the scope itself.
        CheckForContentUpdatesWorker worker = new CheckForContentUpdatesWorker(
                (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (WorkerParameters) single.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null)
        );

        return worker;
    }

    /** Throws a checked throwable (Koin's DefinitionParameterException) as it is, from a method that declares none. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so nothing is checked at runtime and the
        // original throwable is thrown unchanged; the RuntimeException return type is never
        // produced and exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
