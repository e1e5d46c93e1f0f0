/*
 * Plays queued lesson audio segments one at a time through a shared AudioPlayer and publishes
 * which command, Play or Pause, applies next. The constructor sets up lazy service lookups, two
 * BehaviorSubjects and a subscription that hands each distinct session state accepted by
 * SegmentEndFilter to NextSegmentConsumer on an io thread. playNextItem() takes the head of
 * pendingQueue. A pause segment restarts the player's asset file at durationSeconds. A spoken
 * segment resolves a speed, builds metadata and prepares a local file or remote stream, then
 * stores the scaled duration that the next pause segment starts from.
 */
package app.galdara;
import org.koin.core.Koin;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFilePlaybackMetaDataFactory;
import app.audio.AudioServiceState;
import app.content2.LessonElement;
import app.content3.DataSpeedRepository;
import app.content3.ServiceRegistry;
import app.coroutine.dispatch.LambdaDispatcher;
import app.core.CmsFileStorage;
import app.core.ContentLoader;
import app.core.LanguageSettingsMigrator;
import app.deck.PlaybackSegment;
import app.media.AudioSpeed;
import app.media.AudioSpeedLookup;
import app.media.AudioSpeedPreset;
import app.network.CatalogService;
import app.network.CellularMonitor;
import app.core.ViewModelState;
import kotlin.ranges.RangesKt;
import listeners.ConnectionObserver;
import app.util.OptionalValue;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SessionAudioController implements AudioServiceListener, KoinComponent {

    /**
     * Lesson element whose audio is played; while it is null, playNextItem() returns at once
     * without touching the queue.
     */
    public LessonElement currentElement;

    /**
     * Despite the name, this holds the player's duration in milliseconds scaled by 1.2 and then
     * raised to at least 4000. A pause segment later reuses it as its start position.
     */
    public int durationSeconds;

    /**
     * Segment now playing. Each playNextItem() call replaces it with the polled head, or with null
     * once the queue is empty, and passes the previous one to onSegmentChanged.
     */
    public PlaybackSegment currentItem;

    /**
     * This and the next four lazies each wrap a ServiceLocatorProvider of a different kind, 4 to
     * 8, in SYNCHRONIZED mode, so each resolves exactly once on first access even when threads
     * race.
     */
    public final Object lazyAudioPlayer;

    public final Object lazyFileLocator;

    public final Object lazyRemoteConfig;

    public final Object lazyNetworkState;

    /**
     * Read through getAudioPlayer(). Every caller casts the resolved object to AudioPlayer, so it
     * must be one.
     */
    public final Object lazyPlayerHolder;

    /**
     * Changed only by setPlaying(): PlayingAudio when play starts, Idle when it stops.
     */
    public PlayerState playbackState;

    /**
     * Starts at OptionalValue.EMPTY; its distinct values drive the next-segment subscription built
     * in the constructor.
     */
    public final BehaviorSubject sessionStateFlow;

    /**
     * Emits the command to offer next, the opposite of the current state: Pause while audio plays,
     * Play after a stop or pause. It starts with Play.
     */
    public final BehaviorSubject playerStateFlow;

    /**
     * Kotlin's default lazy, also synchronized. Its AudioServiceHandler is registered as a player
     * listener by both the pause path and the spoken-segment path.
     */
    public final Lazy lazyCoroutineHandler;

    /**
     * Concurrent queue, so segments can be added on one thread while playNextItem() polls on
     * another; poll() returns null when it is empty.
     */
    public final ConcurrentLinkedQueue<PlaybackSegment> pendingQueue;

    /**
     * Holds the segment subscription created in the constructor, keeping its Disposable in one
     * place.
     */
    public final CompositeDisposable queueLimiter;

    public SessionAudioController() {
        // SYNCHRONIZED makes the first access to each lazy block other threads until the value is
        // created.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        lazyAudioPlayer = LazyKt.lazy(mode, new ServiceLocatorProvider(this, 4));
        lazyFileLocator = LazyKt.lazy(mode, new ServiceLocatorProvider(this, 5));
        lazyRemoteConfig = LazyKt.lazy(mode, new ServiceLocatorProvider(this, 6));
        lazyNetworkState = LazyKt.lazy(mode, new ServiceLocatorProvider(this, 7));
        lazyPlayerHolder = LazyKt.lazy(mode, new ServiceLocatorProvider(this, 8));
        playbackState = PlayerState.Idle;
        OptionalValue empty = OptionalValue.EMPTY;
        sessionStateFlow = BehaviorSubject.createDefault(empty);
        PlaybackCommand play = PlaybackCommand.Play;
        playerStateFlow = BehaviorSubject.createDefault(play);
        lazyCoroutineHandler = LazyKt.lazy(new LambdaDispatcher(10, this));
        pendingQueue = new ConcurrentLinkedQueue<>();
        queueLimiter = new CompositeDisposable();
        // scheduleDirect posts SwitchRunnable kind 1 to the main thread's queue, so it runs after
        // the constructor returns, even if the constructor itself is on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(new SwitchRunnable(1, this));

        Observable detachedStates = sessionStateFlow.onTerminateDetach();
        // onTerminateDetach releases references to upstream and downstream when the chain ends.
        // distinctUntilChanged drops a state equal to the previous one, so a repeated equal state
        // reaches the consumer only once.
        Observable distinctStates = detachedStates.distinctUntilChanged();
        SegmentEndFilter mapper = new SegmentEndFilter(this);
        // Filtering happens on the emitting thread; only accepted states are handed to
        // Schedulers.io(), where NextSegmentConsumer runs.
        Observable observable = distinctStates.filter(mapper).observeOn(Schedulers.io());
        NextSegmentConsumer nextSegmentConsumer = new NextSegmentConsumer(this);
        // ON_ERROR_MISSING passes any error to RxJavaPlugins wrapped in
        // OnErrorNotImplementedException, and the subscription ends.
        Consumer onError = Functions.ON_ERROR_MISSING;
        Disposable observer = observable.subscribe(nextSegmentConsumer, onError);
        queueLimiter.add(observer);
    }

    /**
     * true records PlayingAudio and offers Pause but does not start audio, which callers such as
     * resumePlayback() do themselves. false stops the player, records Idle and offers Play.
     */
    public final void setPlaying(boolean isPlay) {
        if (isPlay) {
            this.playbackState = PlayerState.PlayingAudio;
            playerStateFlow.onNext(PlaybackCommand.Pause);
        } else {
            this.playbackState = PlayerState.Idle;
            ((AudioPlayer) getAudioPlayer()).stopPlayback();
            playerStateFlow.onNext(PlaybackCommand.Play);
        }
    }

    public final ViewStateSource getAudioPlayer() {
        return (ViewStateSource) ((Lazy) lazyPlayerHolder).getValue();
    }

    /**
     * Returns the global Koin instance, which GlobalContext.get() requires to be started already;
     * otherwise it throws IllegalStateException.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Does nothing unless the player is PLAYING. Then the media player pauses, the player state
     * becomes PAUSED and Play is offered again.
     */
    public final void pausePlayback() {
        AudioServiceState state = ((AudioPlayer) getAudioPlayer()).state;
        AudioServiceState state2 = AudioServiceState.PLAYING;
        if (state == state2) {
            AudioPlayer play = (AudioPlayer) getAudioPlayer();
            if (play.state == state2) {
                play.mediaPlayer.pause();
                play.setState(AudioServiceState.PAUSED);
            }
            playerStateFlow.onNext(PlaybackCommand.Play);
        }
    }

    public final void resumePlayback() {
        AudioServiceState state = ((AudioPlayer) getAudioPlayer()).state;
        AudioServiceState paused = AudioServiceState.PAUSED;
        // Resumes only from PAUSED, STOPPED or PLAY_FAILED; any other state is ignored. Pause is
        // offered before the outcome is known, even if the queue turns out to be empty.
        if (state == paused || state == AudioServiceState.STOPPED || state == AudioServiceState.PLAY_FAILED) {
            setPlaying(true);
            // PAUSED restarts the same media where it stopped. STOPPED and PLAY_FAILED start the
            // next queued segment instead, so a failed segment is not retried.
            if (state == paused) {
                AudioPlayer play = (AudioPlayer) getAudioPlayer();
                if (play.state == paused) {
                    play.mediaPlayer.start();
                    play.setState(AudioServiceState.PLAYING);
                }
            } else {
                playNextItem();
            }
        }
    }

    public final void playNextItem() {
        LessonElement currentElement = this.currentElement;
        if (currentElement == null) {
            return;
        }
        PlaybackSegment currentItem = this.currentItem;
        // poll() removes the head, so each queued segment is taken only once. When the queue is
        // empty, currentItem becomes null and onDisconnected() is called on the ConnectionObserver
        // instance.
        PlaybackSegment poll = pendingQueue.poll();
        this.currentItem = poll;
        if (poll == null) {
            ConnectionObserver.instance.onDisconnected();
            return;
        }
        // The previous segment, possibly null, and the new one are reported before playback
        // starts.
        ConnectionObserver.instance.onSegmentChanged(currentItem, poll);
        if (poll.pause) {
            ViewStateSource audioPlayer = getAudioPlayer();
            // The start position comes from the last spoken segment's scaled duration, e.g. 6000
            // after a 5000 ms track. Before any spoken segment it is the field default of 0.
            long startPosition = durationSeconds;
            AudioServiceHandler audioServiceHandler = (AudioServiceHandler) lazyCoroutineHandler.getValue();
            AudioPlayer audioPlayer2 = (AudioPlayer) audioPlayer;
            audioPlayer2.getClass();
            Lazy playerLazyD = audioPlayer2.playerLazyD;
            Intrinsics.checkNotNullParameter(audioServiceHandler, "audioServiceHandler");
            try {
                audioPlayer2.stop();
                audioPlayer2.position = startPosition;
                // A position of 0 or less leaves the player stopped, so a pause segment before any
                // spoken one plays nothing.
                if (startPosition > 0L) {
                    try {
                        // An IllegalStateException from reset() is ignored and setup carries on
                        // with setDataSource().
                        audioPlayer2.mediaPlayer.reset();
                    } catch (IllegalStateException unused) {
                    }
                    // An AssetFileDescriptor's file descriptor may cover a larger file, so the
                    // start offset and length select just this asset.
                    audioPlayer2.mediaPlayer.setDataSource(((AssetFileDescriptor) playerLazyD.getValue()).getFileDescriptor(), ((AssetFileDescriptor) playerLazyD.getValue()).getStartOffset(), ((AssetFileDescriptor) playerLazyD.getValue()).getLength());
                    audioPlayer2.mediaPlayer.prepare();
                    audioPlayer2.mediaPlayer.setLooping(false);
                    // Posted with the start position to the main thread, so it runs later there
                    // rather than inline before start().
                    AndroidSchedulers.mainThread().scheduleDirect(new ColorUpdateListener(audioPlayer2, startPosition));
                    audioPlayer2.listeners.add(audioServiceHandler);
                    audioPlayer2.mediaPlayer.start();
                    audioPlayer2.setState(AudioServiceState.PLAYING);
                }
            } catch (Exception e) {
                // Any failure in the pause path is logged and the player is stopped; the queue is
                // not advanced here.
                Timber.Forest.e(e);
                audioPlayer2.stop();
            }
        } else {
            AudioSpeed audioSpeedLookup2;
            // Primary segments always use the speed named FULL from the speed map; other segments
            // use their own lookup. If either yields null, the repository's full speed is used.
            if (poll.primary) {
                LinkedHashMap speedsByName = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).getSpeedsByName();
                AudioSpeedLookup strategy = AudioSpeedPreset.Companion;
                audioSpeedLookup2 = (AudioSpeed) speedsByName.get("FULL");
            } else {
                audioSpeedLookup2 = poll.audioSpeedLookup;
            }
            if (audioSpeedLookup2 == null) {
                audioSpeedLookup2 = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).findFullSpeed();
            }
            AudioFilePlaybackMetaDataFactory factory = AudioFilePlaybackMetaData.Companion;
            boolean primary = poll.primary;
            AudioServiceHandler audioServiceHandler = (AudioServiceHandler) lazyCoroutineHandler.getValue();
            factory.getClass();
            // The metadata bundles the element, the primary flag, two false flags, whether audio
            // is enabled, the speed and the shared handler.
            AudioFilePlaybackMetaData audioFilePlaybackMetaData = new AudioFilePlaybackMetaData(currentElement, primary, false, false, ((ViewModelState) (ContentLoader) ((Lazy) AudioFilePlaybackMetaData.audioSpeedProvider).getValue()).isAudioEnabled(), audioSpeedLookup2, audioServiceHandler);
            // When streaming is not allowed, no audio starts, yet durationSeconds below is still
            // recomputed from whatever track the player already holds.
            if (audioFilePlaybackMetaData.isStreamingAllowed()) {
                AudioPlayer audioPlayer3 = (AudioPlayer) getAudioPlayer();
                audioPlayer3.getClass();
                AudioFilePlaybackMetaData currentTrack = audioPlayer3.currentTrack;
                Lazy remoteUrlLazy = audioFilePlaybackMetaData.downloadUrl;
                handled:
                {
                    // Same track as before: only toggle between playing and paused
                    keepTrack:
                    {
                        // The track counts as the same only when both the element id and the
                        // download URL match. PLAYING then pauses and PAUSED resumes; any other
                        // state reloads it without a stop.
                        if (currentTrack != null) {
                            String currentTrackId = currentTrack.audioFile.elementId;
                            if (Intrinsics.areEqual(currentElement.elementId, currentTrackId) && Intrinsics.areEqual((String) remoteUrlLazy.getValue(), (String) currentTrack.downloadUrl.getValue())) {
                                AudioServiceState state = audioPlayer3.state;
                                AudioServiceState state2 = AudioServiceState.PLAYING;
                                if (state == state2) {
                                    if (state == state2) {
                                        audioPlayer3.mediaPlayer.pause();
                                        audioPlayer3.setState(AudioServiceState.PAUSED);
                                    }
                                    break handled;
                                }
                                AudioServiceState state3 = AudioServiceState.PAUSED;
                                if (state == state3) {
                                    if (state == state3) {
                                        audioPlayer3.mediaPlayer.start();
                                        audioPlayer3.setState(state2);
                                    }
                                    break handled;
                                }
                                break keepTrack;
                            }
                        }
                        // A different or absent track stops the player first, unless it is already
                        // STOPPED.
                        if (audioPlayer3.state != AudioServiceState.STOPPED) {
                            audioPlayer3.stop();
                        }
                    }
                    // The new track and a zero position are set before loading, so a failure below
                    // still leaves this track as current.
                    audioPlayer3.currentTrack = audioFilePlaybackMetaData;
                    audioPlayer3.position = 0L;
                    boolean isRemoteFile = audioFilePlaybackMetaData.isRemoteFile();
                    failed:
                    {
                        String dataSource;
                        try {
                            if (isRemoteFile) {
                                // Remote audio plays from the server URL string with remoteUrl
                                // appended; a null or blank remoteUrl logs an error and fails the
                                // segment.
                                String remoteUrl = (String) remoteUrlLazy.getValue();
                                if (remoteUrl == null || StringsKt.isBlank(remoteUrl)) {
                                    Timber.Forest.e(new RuntimeException("No remoteUrl for elementId: " + currentElement.elementId));
                                    break failed;
                                }
                                dataSource = ((LanguageSettingsMigrator) ((Lazy) audioPlayer3.playerLazyA).getValue()).getServerUrl() + remoteUrl;
                            } else {
                                // Local audio must exist as a regular file at the data directory
                                // string followed by localUrl; a missing path or file logs an
                                // error and fails the segment.
                                String localUrl = (String) audioFilePlaybackMetaData.streamUrl.getValue();
                                if (localUrl == null || StringsKt.isBlank(localUrl)) {
                                    Timber.Forest.e(new RuntimeException("No localUrl for elementId: " + currentElement.elementId));
                                    break failed;
                                }
                                File file = new File(((CmsFileStorage) ((Lazy) audioPlayer3.playerLazyB).getValue()).getDataDirectory() + localUrl);
                                if (!file.isFile()) {
                                    Timber.Forest.e(new RuntimeException("No file on the file system for elementId: " + currentElement.elementId + " at '" + file.getAbsolutePath() + "'"));
                                    break failed;
                                }
                                dataSource = file.getAbsolutePath();
                            }
                            if (dataSource == null) {
                                break failed;
                            }
                        } catch (Exception e2) {
                            // Any exception while resolving the source, including one from the
                            // lazies, is logged with the element id and fails the segment.
                            Timber.Forest.e(e2, "Failed to create data source for elementId: " + currentElement.elementId);
                            break failed;
                        }
                        try {
                            try {
                                // If reset() or setDataSource() throws IllegalStateException, the
                                // old player is released and replaced with a new MediaPlayer, and
                                // setDataSource() is tried once more on it.
                                audioPlayer3.mediaPlayer.reset();
                            } catch (IllegalStateException unused2) {
                                Timber.Forest.i("MediaPlayer.setDataSource() invoked from invalid state; attempting to recover...");
                                audioPlayer3.mediaPlayer.release();
                                audioPlayer3.mediaPlayer = new MediaPlayer();
                            }
                            try {
                                audioPlayer3.mediaPlayer.setDataSource(dataSource);
                            } catch (IllegalStateException unused3) {
                                Timber.Forest.i("MediaPlayer.setDataSource() invoked from invalid state; attempting to recover...");
                                audioPlayer3.mediaPlayer.release();
                                audioPlayer3.mediaPlayer = new MediaPlayer();
                                audioPlayer3.mediaPlayer.setDataSource(dataSource);
                            }
                            // prepare() is synchronous, so for a remote stream this thread waits
                            // until the source is ready. The speed is then set from the lookup,
                            // e.g. 0.75 for three-quarter speed.
                            audioPlayer3.mediaPlayer.prepare();
                            audioPlayer3.mediaPlayer.setLooping(false);
                            float speedMultiplier = audioFilePlaybackMetaData.audioSpeedLookup.speedMultiplier;
                            audioPlayer3.mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speedMultiplier));
                        } catch (Exception e3) {
                            // Streaming failures without a connection are expected and not logged
                            if (isRemoteFile && !((CellularMonitor) ((Lazy) audioPlayer3.playerLazyC).getValue()).getCurrentState().hasInternet) {
                                break failed;
                            }
                            // Other setup failures are logged, naming stream or play and the data
                            // source, then fail the segment.
                            Timber.Forest.e(e3, "Exception when attempting to " + (isRemoteFile ? "stream" : "play") + " audio for data source: '" + dataSource + "'");
                            break failed;
                        }
                        // The metadata's handler, when present, joins the player's listeners
                        // before start().
                        AudioServiceHandler audioServiceHandler2 = audioFilePlaybackMetaData.audioServiceHandler;
                        if (audioServiceHandler2 != null) {
                            audioPlayer3.listeners.add(audioServiceHandler2);
                        }
                        audioPlayer3.mediaPlayer.start();
                        audioPlayer3.setState(AudioServiceState.PLAYING);
                        break handled;
                    }
                    // Every break failed above lands here: the state is set to PLAY_FAILED and
                    // then stop() runs.
                    audioPlayer3.setState(AudioServiceState.PLAY_FAILED);
                    audioPlayer3.stop();
                }
                // Reached after both success and failure, so the element id is passed to
                // ElementAccessTask on an io thread either way.
                String elementId = audioFilePlaybackMetaData.audioFile.elementId;
                if (elementId != null) {
                    Schedulers.io().scheduleDirect(new ElementAccessTask(this, elementId));
                }
            }
            // Reads the player's track after the branch above. This is the new one, an unchanged
            // earlier one, or, when streaming was not allowed, whatever was loaded before.
            AudioPlayer audioPlayer4 = (AudioPlayer) getAudioPlayer();
            AudioFilePlaybackMetaData audioFilePlaybackMetaData2 = audioPlayer4.currentTrack;
            // The value is -1 without a current track. For example, a 5000 ms track gives 5000 *
            // 1.2 = 6000 before it is raised to at least 4000.
            durationSeconds = (int) RangesKt.coerceAtLeast(((audioFilePlaybackMetaData2 != null ? audioFilePlaybackMetaData2.audioFile : null) == null ? -1
                    : audioPlayer4.mediaPlayer.getDuration()) * 1.2F, 4000.0F);
        }
    }
}
