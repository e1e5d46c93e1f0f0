/*
 * Sends analytics events by launching a coroutine in the view-model scope taken from LazyHolder.
 * VideoOpened events are deduplicated per video id over a 10-second window. sendLaunchStats builds
 * a one-time Launched event from network state, installed languages, collection count,
 * romanization, playback speed, cellular threshold, device type and installed content version. The
 * trackX helpers each wrap a small attribute map in an AnalyticsEvent and pass it to track.
 * Dependencies are synchronized lazies backed by DependencyProvider indexes 2 to 10.
 * recentVideoTimes and statsSent persist across calls.
 */
package app.analytics;

import app.elbenix.ContentInstaller;
import app.elbenix.ContentUpdateManager;

import device.DeviceType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.WebLinkType;
import app.content2.LanguagePairView;
import app.content2.UpdateType;

import app.network.CatalogService;
import app.network.CellularMonitor;
import app.network.NetworkCapabilities2;

import org.jw.jwlanguage.data.model.ContentKey;

import org.jw.jwlanguage.data.model.user.AppSettingType;

import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import app.content3.InstalledLanguagesKt;
import app.content3.LanguagePairs;
import app.content3.LanguageRepository;
import app.content3.ValueSource;

import app.core.AppConfig;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.DeviceTypeChecker;
import app.core.LanguageSettingsMigrator;
import app.core.LazyHolder;
import app.core.ViewModelState;

public final class AnalyticsTracker implements AnalyticsProvider, org.koin.core.component.KoinComponent {
    public final kotlinx.coroutines.flow.MutableStateFlow currentVideo;
    /**
     * A one-element set holding the OverlayHolder bound under "FirebaseAnalytics"; it is resolved
     * during construction.
     */
    public final Set supportedTypes;
    /**
     * The window check is inclusive, so a repeat exactly 10000 ms after the last sent open is
     * still dropped.
     */
    public final int dedupWindowMillis = 10000;
    /**
     * Maps video id to the time its last VideoOpened event was sent; the shown code only puts
     * entries, overwriting on a repeat id.
     */
    public final LinkedHashMap<String, Long> recentVideoTimes;
    public Object lastResult;
    /**
     * Becomes true only after the Launched event has been passed to track, so any failed attempt
     * leaves it false and a later call retries.
     */
    public boolean statsSent;

    public final Object scope;
    public final Object settings;
    public final Object networkMonitor;
    public final Object playbackSettings;

    public final Object deviceInfo;
    public final Object manifestRepository;
    public final Object languageRepository;
    public final Object collectionRepository;
    public final Object videoRepository;

    public AnalyticsTracker() {
        // Lazy dependency injection with explicit thread safety mode
        scope = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 2));
        // Each index picks one type in DependencyProvider.invoke: 3 ContentRepository, 4
        // CellularMonitor, 5 ContentLoader, 6 AppConfig, 7 ContentInstaller, 8 ValueSource, 9
        // EventBus. Index 10 falls to the default, ArchiveFileStore.
        settings = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 3));
        networkMonitor = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 4));
        playbackSettings = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 5));
        deviceInfo = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 6));
        manifestRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 7));
        languageRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 8));
        collectionRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 9));
        videoRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider(this, 10));

        org.koin.core.qualifier.Qualifier firebaseQualifier = org.koin.core.qualifier.QualifierKt.named("FirebaseAnalytics");
        Lazy firebaseBackend = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> org.koin.java.KoinJavaComponent.get(OverlayHolder.class, firebaseQualifier));
        // Calling getValue right away means the Firebase-qualified binding is resolved when the
        // tracker is built, not on first use.
        supportedTypes = kotlin.collections.SetsKt.setOf((OverlayHolder) firebaseBackend.getValue());

        currentVideo = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

        recentVideoTimes = new LinkedHashMap<>();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        // Resolves the global Koin instance, so Koin must already be started when get is called.
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /**
     * Applies the VideoOpened dedup, then launches SendEventCoroutine in the LazyHolder view-model
     * scope. The call returns at once and sending happens asynchronously.
     */
    public final void track(final AnalyticsEvent event) {
        // Deduplication for video opened events (skip if same video within deduplication window)
        if (event.eventType == AnalyticsEventType.VideoOpened) {
            // VideoOpened events with no "videoId" key skip dedup entirely and are always sent.
            if (event.eventSpecificAttributes.containsKey("videoId")) {
                String videoId = (String) event.eventSpecificAttributes.get("videoId");
                // Events without a usable video id are dropped
                if (videoId == null || kotlin.text.StringsKt.isBlank(videoId)) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                if (recentVideoTimes.containsKey(videoId)) {
                    Long last = recentVideoTimes.get(videoId);
                    // Example: video "a" is sent at t=1000. A repeat at 8000 gives 7000 ≤ 10000
                    // and is dropped without refreshing the stamp. A repeat at 11500 gives 10500
                    // and is sent, restamping 11500.
                    if (last != null && last > 0 && (currentTime - last) <= dedupWindowMillis) {
                        return;
                    }
                }
                // Only sent events are stamped, so a burst of drops cannot keep extending the
                // window.
                recentVideoTimes.put(videoId, currentTime);
            }
        }

        // Launch coroutine to send the event
        kotlinx.coroutines.BuildersKt.launch(((LazyHolder) ((Lazy) scope).getValue()).getViewModel(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendEventCoroutine(this, event, null));
    }

    /**
     * Returns at once after a successful send. Any failing section logs through Timber and returns
     * without sending, leaving statsSent false.
     */
    public final Unit sendLaunchStats() {
        if (statsSent) {
            return Unit.INSTANCE;
        }

        try {
            Map<String, String> attributes = new LinkedHashMap<>();

            NetworkCapabilities2 state = ((CellularMonitor) ((Lazy) networkMonitor).getValue()).getCurrentState();
            boolean connected = state.connected;
            boolean metered = !state.notMetered;
            try {
                // Both network flags are encoded as a single value from 1 to 4
                attributes.put("internet", String.valueOf(connected ? (!metered ? 4 : 3) : (metered ? 2 : 1)));
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                return Unit.INSTANCE;
            }

            try {
                attributes.put("installedLanguageCount", String.valueOf(InstalledLanguagesKt.installedLanguageCodes((LanguageRepository) (ValueSource) ((Lazy) languageRepository).getValue()).size()));
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                return Unit.INSTANCE;
            }

            try {
                // The deck count is read only once migration is complete; before that,
                // collectionsCount is reported as 0.
                int collectionCount = ((LanguageSettingsMigrator) (ContentRepository) ((Lazy) settings).getValue()).getMigrationComplete()
                        ? ((FlashcardRepository) (EventBus) ((Lazy) collectionRepository).getValue()).countDecks()
                        : 0;
                attributes.put("collectionsCount", String.valueOf(collectionCount));
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                return Unit.INSTANCE;
            }

            try {
                LanguagePairView currentLanguagePair = LanguagePairs.getCurrentLanguagePair((LanguageRepository) (ValueSource) ((Lazy) languageRepository).getValue());
                boolean romanized = currentLanguagePair != null && currentLanguagePair.isTargetRomanized;
                // Yields -1 when the current pair is missing or its target is not romanized.
                // Otherwise it yields 1 or 0 depending on whether romanization is enabled.
                int romanizedValue = romanized ? (((ViewModelState) (ContentLoader) ((Lazy) playbackSettings).getValue()).isRomanizationEnabled() ? 1 : 0) : -1;
                attributes.put("romanized", String.valueOf(romanizedValue));
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
                return Unit.INSTANCE;
            }

            int deviceType;
            try {
                ViewModelState viewModelState = (ViewModelState) (ContentLoader) ((Lazy) playbackSettings).getValue();
                AppSettingType key = AppSettingType.AUDIO_SPEED_GLOBAL;
                // The stored setting is an id; findSpeedOrDefault resolves it to a speed entry,
                // and its multiplier is what gets reported.
                int speedId = viewModelState.getIntSetting(key);
                attributes.put("globalPlaybackSpeed", String.valueOf(viewModelState.getSpeedRepository().findSpeedOrDefault(speedId).speedMultiplier));

                String threshold = String.valueOf(((ViewModelState) (ContentLoader) ((Lazy) playbackSettings).getValue()).getIntSetting(AppSettingType.CELLULAR_DATA_THRESHOLD));
                attributes.put("cellularThreshold", threshold);

                DeviceType dt = (DeviceType) ((DeviceTypeChecker) (AppConfig) ((Lazy) deviceInfo).getValue()).deviceTypeLazy.getValue();
                // Ordinals 0, 1 and 2 map to 1, 2 and 3. Any other ordinal throws
                // NoWhenBranchMatchedException, which the catch below logs, and no Launched event
                // is sent.
                switch (dt.ordinal()) {
                    case 0:
                        deviceType = 1;
                        break;
                    case 1:
                        deviceType = 2;
                        break;
                    case 2:
                        deviceType = 3;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }

                String deviceTypeStr = String.valueOf(deviceType);
                attributes.put("deviceType", deviceTypeStr);

                String manifestVersionInstalled = ((ContentUpdateManager) (ContentInstaller) ((Lazy) manifestRepository).getValue()).getContentVersion();
                // A null or blank content version is reported as "(none)" so the attribute is
                // always present.
                if (manifestVersionInstalled == null || kotlin.text.StringsKt.isBlank(manifestVersionInstalled)) {
                    manifestVersionInstalled = "(none)";
                }
                attributes.put("manifestVersionInstalled", manifestVersionInstalled);

                // track deduplicates only VideoOpened, so this Launched event is always launched.
                track(new AnalyticsEvent(AnalyticsEventType.Launched, kotlin.collections.MapsKt.toMap(attributes), 4));
                // Set after track returns, which only launches the send, so true means the event
                // was queued, not delivered.
                statsSent = true;
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
            }
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }

    public final void trackGaldaRaChoice(boolean proceed) {
        String choice = proceed ? "proceed" : "cancel";
        track(new AnalyticsEvent(AnalyticsEventType.GaldaRaWarning, kotlin.collections.MapsKt.mapOf(new Pair("choice", choice)), 4));
    }

    public final void trackCarouselTileOpened(UpdateType type) {
        track(new AnalyticsEvent(AnalyticsEventType.CarouselTileOpened, kotlin.collections.MapsKt.mapOf(new Pair("type", type.key)), 4));
    }

    public final void trackCreateCollection(int numberOfCards) {
        track(new AnalyticsEvent(AnalyticsEventType.CreateCollection, kotlin.collections.MapsKt.mapOf(new Pair("nbrCards", String.valueOf(numberOfCards))), 4));
    }

    public final void trackDeleteAll(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        track(new AnalyticsEvent(AnalyticsEventType.DeleteAll, kotlin.collections.MapsKt.mapOf(new Pair("targetLanguageCode", languageCode)), 4));
    }

    public final void trackDeleteDocument(ContentKey contentKey) {
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        // Nothing is tracked for a key whose document is not available.
        if (contentKey.isDocumentAvailable()) {
            track(new AnalyticsEvent(AnalyticsEventType.DeleteDocument, kotlin.collections.MapsKt.mapOf(new Pair("documentId", contentKey.id)), 4));
        }
    }

    public final void trackDeleteVideo(ContentKey contentKey) {
        Intrinsics.checkNotNullParameter(contentKey, "contentKey");
        if (!contentKey.isVideoAvailable()) {
            return;
        }

        ContentRepository4 repository = (ContentRepository4) (ArchiveFileStore) ((Lazy) videoRepository).getValue();
        // A missing file record or a null checksum leaves videoResolution as "(none)"; otherwise
        // the FileInfo's checksum field is reported under that name.
        FileInfo fileInfo = repository.findItemById(contentKey.getVideoCmsFileId());

        String videoResolution = "(none)";
        if (fileInfo != null) {
            String resolution = fileInfo.checksum;
            if (resolution != null) {
                videoResolution = resolution;
            }
        }

        track(new AnalyticsEvent(AnalyticsEventType.DeleteVideo, kotlin.collections.MapsKt.mapOf(
                new Pair("videoId", contentKey.id),
                new Pair("videoResolution", videoResolution)
        ), 4));
    }

    public final void trackHelpOpened() {
        // Reported as a LinkOpened event whose id is the HELP link's natural key.
        track(new AnalyticsEvent(AnalyticsEventType.LinkOpened, kotlin.collections.MapsKt.mapOf(new Pair("id", WebLinkType.HELP.getNaturalKey())), 4));
    }

    public final void trackLanguageInstalled(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        track(new AnalyticsEvent(AnalyticsEventType.LanguageInstalled, kotlin.collections.MapsKt.mapOf(new Pair("languageCode", languageCode)), 4));
    }
}
