/*
 * Supplies one of thirty values through an argument-free invoke, chosen by index: the
 * Koin-registered Context, objects from ProgressFactory, a UI urgency state flow, or a DataStore
 * preference key with a fixed name. The public constants are the only instances, each pinned to
 * one index, and CmsFileStorage passes one of them to LazyKt.lazy so the value is made once per
 * lazy. invoke builds a new object on every call.
 */
package app.core;

import android.content.Context;
import androidx.datastore.preferences.core.Preferences;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PreferenceKeyFactory extends Lambda implements Function0 {
    /**
     * Index 0 and index 7 (CONTEXT_FALLBACK) run identical code, and both return the Koin Context.
     */
    public static final PreferenceKeyFactory APP_CONTEXT = new PreferenceKeyFactory(0, 0);
    /**
     * Index 1 yields ProgressFactory.create(100, 100) and index 2 yields ProgressFactory.create(0,
     * 100), not preference keys.
     */
    public static final PreferenceKeyFactory LARGE_IMAGE_SIZE = new PreferenceKeyFactory(0, 1);
    public static final PreferenceKeyFactory SMALL_IMAGE_SIZE = new PreferenceKeyFactory(0, 2);
    public static final PreferenceKeyFactory NONE_NETWORK_STATE = new PreferenceKeyFactory(0, 3);
    public static final PreferenceKeyFactory REMOTE_CONFIG_HOST_URL = new PreferenceKeyFactory(0, 4);
    public static final PreferenceKeyFactory VERSION_DEPRECATION_SHOWN = new PreferenceKeyFactory(0, 5);
    public static final PreferenceKeyFactory APP_VERSION_CODE = new PreferenceKeyFactory(0, 6);
    public static final PreferenceKeyFactory CONTEXT_FALLBACK = new PreferenceKeyFactory(0, 7);
    public static final PreferenceKeyFactory CMS_MANIFEST_LAST_MODIFIED = new PreferenceKeyFactory(0, 8);
    public static final PreferenceKeyFactory CONTENT_UPDATE_SIZE = new PreferenceKeyFactory(0, 9);
    public static final PreferenceKeyFactory CONTENT_UPDATE_STATE = new PreferenceKeyFactory(0, 10);
    public static final PreferenceKeyFactory CONTENT_VERSION = new PreferenceKeyFactory(0, 11);
    public static final PreferenceKeyFactory EXCLUDED_DOCUMENT_IDS = new PreferenceKeyFactory(0, 12);
    public static final PreferenceKeyFactory EXCLUDED_SCENE_IDS = new PreferenceKeyFactory(0, 13);
    public static final PreferenceKeyFactory FEATURED_DOCUMENT_IDS = new PreferenceKeyFactory(0, 14);
    public static final PreferenceKeyFactory FEATURED_ELEMENT_IDS = new PreferenceKeyFactory(0, 15);
    public static final PreferenceKeyFactory FEATURED_LANGUAGE_CODES = new PreferenceKeyFactory(0, 16);
    public static final PreferenceKeyFactory FEATURED_SCENE_IDS = new PreferenceKeyFactory(0, 17);
    public static final PreferenceKeyFactory FLASHCARD_CHALLENGE_DONE = new PreferenceKeyFactory(0, 18);
    public static final PreferenceKeyFactory GOOGLE_PLAY_APP_VERSION_CODE = new PreferenceKeyFactory(0, 19);
    public static final PreferenceKeyFactory GRAMMAR_AUDIO_PLAYED = new PreferenceKeyFactory(0, 20);
    public static final PreferenceKeyFactory GRAMMAR_TUTORIAL_ACKNOWLEDGED = new PreferenceKeyFactory(0, 21);
    public static final PreferenceKeyFactory INSTALL_AUDIO_PRIMARY_LANGUAGE = new PreferenceKeyFactory(0, 22);
    public static final PreferenceKeyFactory LISTEN_CHALLENGE_DONE = new PreferenceKeyFactory(0, 23);
    public static final PreferenceKeyFactory LOOK_CHALLENGE_DONE = new PreferenceKeyFactory(0, 24);
    public static final PreferenceKeyFactory MANIFEST_HOST_URL = new PreferenceKeyFactory(0, 25);
    public static final PreferenceKeyFactory MATCH_CHALLENGE_DONE = new PreferenceKeyFactory(0, 26);
    public static final PreferenceKeyFactory MEDIA_HOST_URL = new PreferenceKeyFactory(0, 27);
    public static final PreferenceKeyFactory NOTIFICATION_PERMISSION_ASKED = new PreferenceKeyFactory(0, 28);
    public static final PreferenceKeyFactory PRIMARY_LANGUAGE_CODE = new PreferenceKeyFactory(0, 29);
    /**
     * Fixed for each constant; it selects the branch in invoke.
     */
    public final int index;

    /**
     * arity is passed to Lambda; every constant uses 0, which matches the argument-free invoke.
     */
    public PreferenceKeyFactory(int arity, int index) {
        super(arity);
        this.index = index;
    }

    /**
     * Dispatches on index alone; because every case returns, the order of cases has no effect.
     */
    @Override
    public final Object invoke() {
        Koin koin;
        switch (index) {
            case 0:
                // getOrNull lets the code throw its own IllegalStateException when Koin has not
                // been started, instead of using a null result.
                koin = GlobalContext.INSTANCE.getOrNull();
                if (koin == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                // Resolves Context from the root scope with no qualifier and no parameters.
                return (Context) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 1:
                return ProgressFactory.create(100, 100);
            case 2:
                return ProgressFactory.create(0, 100);
            case 16:
                // Each key is a fresh object, but DataStore keys compare by name, so separate
                // calls address the same stored entry.
                return new Preferences.Key("featuredLanguageCodes");
            case 8:
                // Key names are the strings the stored entries are found by; renaming one would
                // read a different entry and lose earlier values.
                return new Preferences.Key("cmsManifestHttpLastModified");
            case 20:
                return new Preferences.Key("grammarAudioPlayedAtLeastOnce");
            case 4:
                return new Preferences.Key("androidRemoteConfigHostUrl");
            case 3:
                // Starts at UiUrgency.None. Every call returns a new flow, so observers share
                // updates only if they hold the same instance.
                return StateFlowKt.MutableStateFlow(UiUrgency.None);
            case 17:
                return new Preferences.Key("featuredSceneIds");
            case 19:
                return new Preferences.Key("googlePlayAppVersionCode");
            case 14:
                return new Preferences.Key("featuredDocumentIds");
            case 10:
                return new Preferences.Key("contentUpdateState");
            case 9:
                return new Preferences.Key("contentUpdateSize");
            case 22:
                return new Preferences.Key("installAudioForPrimaryLanguage");
            case 11:
                return new Preferences.Key("contentVersion");
            case 23:
                return new Preferences.Key("listenChallengeCompletedAtLeastOnce");
            case 27:
                return new Preferences.Key("mediaHostUrl");
            case 5:
                return new Preferences.Key("androidVersionDeprecationLastShown");
            // Although it sits mid-switch, it runs only for indexes no case lists: 29
            // (PRIMARY_LANGUAGE_CODE) and anything out of range.
            default:
                return new Preferences.Key("primaryLanguageCode");
            case 26:
                return new Preferences.Key("matchChallengeCompletedAtLeastOnce");
            case 15:
                return new Preferences.Key("featuredElementIds");
            case 25:
                return new Preferences.Key("manifestHostUrl");
            case 12:
                return new Preferences.Key("excludedDocumentIds");
            case 6:
                return new Preferences.Key("appVersionCode");
            case 28:
                return new Preferences.Key("permissionForNotificationsHasBeenAsked");
            case 13:
                return new Preferences.Key("excludedSceneIds");
            case 24:
                return new Preferences.Key("lookChallengeCompletedAtLeastOnce");
            case 7:
                koin = GlobalContext.INSTANCE.getOrNull();
                if (koin == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return (Context) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 18:
                return new Preferences.Key("flashcardChallengeCompletedAtLeastOnce");
            case 21:
                return new Preferences.Key("grammarTutorialAcknowledged");
        }
    }
}
