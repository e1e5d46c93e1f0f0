/*
 * Holds the state of one running challenge session, which the constructor takes by UUID from the
 * ChallengeManager's session map. The constructor starts a ChallengeSessionWatcher coroutine on
 * the main dispatcher and subscribes on io threads to the shared answer and selection event
 * streams, keeping both subscriptions in disposables. createChallengeViewModel builds the model
 * for the next challenge, and showChallenge publishes it to currentSession and passes its type to
 * the state view model. completeChallenge records the outcome, then either posts the session id to
 * pending once all challenges are done or emits a progress signal.
 */
package app.challenge;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import timber.log.Timber;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.qualifier.QualifierKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.analytics2.ChallengeSessionAnalytics;
import app.audio2.AudioInjections;
import app.audio2.ChallengeManager;
import app.audio2.DatabaseHelperB;
import app.galdara.AudioTaskRunnable;
import app.core.LazyHolder;
import app.events.ChallengeSessionConsumer;
import app.state.ScreenContentLambda;
import challenge.Challenge;
import challenge.ChallengeItem;
import challenge.ChallengeSession;
import challenge.ChallengeType;

import java.util.UUID;

public final class ChallengeSessionViewModel {
    /**
     * reviewDue is written by ReviewDueChecker: true unless a flashcard session was completed
     * within the past 30 days.
     */
    public ChallengeItem item;
    public boolean reviewDue;
    /**
     * Koin injections are stored as Object and cast to Lazy at each use; a dependency is resolved
     * on the first getValue, not at construction.
     */
    public final Object lazyHolder = KoinJavaComponent.inject(LazyHolder.class);
    public final Object databaseHelper = KoinJavaComponent.inject(DatabaseHelperB.class);
    public final Object oneShotPlayer = KoinJavaComponent.inject(ExoPlayer.class, QualifierKt.named("ExoPlayerOneShotPlayer"));
    /**
     * Owns the two event subscriptions made in the constructor and is also handed to
     * ChallengePresentationFactory for every presentation it creates.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ChallengeSession session;
    /**
     * Each Lazy is backed by a SessionValueProvider kind. The *Data ones return the
     * MutableLiveData declared beside them, stateViewModel builds a ChallengeStateViewModel, and
     * progressEvents returns progressSubject as a read-only Observable.
     */
    public final Lazy stateViewModel;
    public final Lazy currentSessionData;
    public final MutableLiveData currentSession;
    public final Lazy sessionEventsData;
    public final MutableLiveData sessionEvents;
    public final Lazy challengeTypesData;
    public final MutableLiveData challengeTypes;
    public final Lazy pendingData;
    public final MutableLiveData pending;
    public final PublishSubject progressSubject;
    public final Lazy progressEvents;

    public ChallengeSessionViewModel(UUID uuid) {
        ChallengeManager challengeManager = (ChallengeManager) ((Lazy) AudioInjections.challengeDefinition).getValue();
        challengeManager.getClass();
        // checkNotNull throws if the manager has no session under this uuid, so the session must
        // be registered before this view model is built.
        ChallengeSession challengeSession = (ChallengeSession) challengeManager.sessions.get(uuid);
        Intrinsics.checkNotNull(challengeSession);
        this.session = challengeSession;
        this.stateViewModel = LazyKt.lazy(new SessionValueProvider(this, 4));
        // The providers run only on first access, so they can be created here before the
        // MutableLiveData fields they return are assigned.
        this.currentSessionData = LazyKt.lazy(new SessionValueProvider(this, 1));
        this.currentSession = new MutableLiveData();
        this.sessionEventsData = LazyKt.lazy(new SessionValueProvider(this, 5));
        this.sessionEvents = new MutableLiveData();
        this.challengeTypesData = LazyKt.lazy(new SessionValueProvider(this, 0));
        this.challengeTypes = new MutableLiveData();
        this.pendingData = LazyKt.lazy(new SessionValueProvider(this, 3));
        this.pending = new MutableLiveData();
        this.progressSubject = PublishSubject.create();
        this.progressEvents = LazyKt.lazy(new SessionValueProvider(this, 2));
        ((LazyHolder) ((Lazy) this.lazyHolder).getValue()).getClass();
        CoroutineDispatcher dispatcher = Dispatchers.getMain();
        // The coroutine runs in a fresh scope on the main dispatcher; the returned Job is not
        // kept, so clearing disposables does not cancel it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> new ChallengeSessionWatcher(this).invoke((CoroutineScope) scope, (Continuation) continuation));
        PublishSubject primaryEvents = ChallengeStreams.answerEvents;
        primaryEvents.getClass();
        // The filter passes only events not yet flagged handled, and the map replaces each event
        // with its content.
        Observable primaryMapped = primaryEvents.hide().filter(ResultMapper.MAPPER_UNWRAP).map(ResultMapper.MAPPER_UNWRAP_ALT);
        Scheduler scheduler = Schedulers.io();
        // Both subscription and delivery happen on io threads, so the handlers run off the main
        // thread and must not touch views directly.
        Observable primaryObserved = primaryMapped.subscribeOn(scheduler).observeOn(scheduler);
        ChallengeResponseHandler coroutineCallable = new ChallengeResponseHandler(2, this);
        // With ON_ERROR_MISSING, an error reaching the subscriber goes to RxJavaPlugins.onError
        // and ends that subscription.
        Consumer onError = Functions.ON_ERROR_MISSING;
        Disposable primaryObserver = primaryObserved.subscribe(coroutineCallable, onError);
        this.disposables.add(primaryObserver);
        PublishSubject secondaryEvents = ChallengeStreams.selectionEvents;
        secondaryEvents.getClass();
        // Same pipeline as the answer stream, built with the other pair of ResultMapper instances
        // and delivered to ChallengeSessionConsumer.
        Observable secondaryObserved = secondaryEvents.hide().filter(ResultMapper.FILTER_UNWRAP).map(ResultMapper.FILTER_UNWRAP_ALT).subscribeOn(scheduler).observeOn(scheduler);
        ChallengeSessionConsumer sessionHandler = new ChallengeSessionConsumer(9, this);
        Disposable secondaryObserver = secondaryObserved.subscribe(sessionHandler, onError);
        this.disposables.add(secondaryObserver);
    }

    /**
     * The challengeViewDimensions argument is used only when no challenge is shown yet. After
     * that, the current model's dimensions and onPlayAudio callback are reused through copy, and
     * only the challenge and its presentation change.
     */
    public final ChallengeViewModel createChallengeViewModel(Challenge challenge, ChallengeViewDimensions challengeViewDimensions) {
        ChallengeViewModel challengeViewModel = (ChallengeViewModel) this.currentSession.getValue();
        CompositeDisposable disposables = this.disposables;
        ChallengeViewModel result;
        if (challengeViewModel == null) {
            ChallengePresentation.Companion.getClass();
            ChallengePresentation challengePresentation = ChallengePresentationFactory.createPresentation(challenge, challengeViewDimensions, disposables);
            result = new ChallengeViewModel(challengeViewDimensions, challenge, challengePresentation, new ScreenContentLambda(8, this));
        } else {
            ChallengePresentationFactory challengePresentationFactory = ChallengePresentation.Companion;
            ChallengeViewDimensions challengeViewDimensions2 = challengeViewModel.challengeViewDimensions;
            challengePresentationFactory.getClass();
            result = challengeViewModel.copy(challengeViewDimensions2, challenge, ChallengePresentationFactory.createPresentation(challenge, challengeViewDimensions2, disposables), challengeViewModel.getOnPlayAudio());
        }
        return result;
    }

    /**
     * A failure while recording is logged and swallowed, so the completion and progress logic
     * below still runs.
     */
    public final void completeChallenge(boolean correct) {
        ChallengeSession challengeSession = this.session;
        try {
            ChallengeViewModel challengeViewModel = (ChallengeViewModel) this.currentSession.getValue();
            if (challengeViewModel != null) {
                challengeSession.recordChallenge(correct, challengeViewModel.challenge);
            }
        } catch (Exception e) {
            Timber.Forest.e(e);
        }
        ChallengeSessionAnalytics challengeSessionAnalytics = challengeSession.sessionAnalytics;
        if (challengeSessionAnalytics != null) {
            // The finish check uses the counts as they stand after recording. Example:
            // challengeCount 10 and completedCount 10 post to pending. A completedCount of 0 never
            // counts as finished, even if challengeCount is 0.
            int completed = challengeSessionAnalytics.completedCount;
            // All challenges of the session are done: hand over the progress report
            if (completed > 0 && completed == challengeSessionAnalytics.challengeCount) {
                // postValue may be called from any thread, which matters because the event
                // handlers run on io threads; observers receive the id on the main thread.
                this.pending.postValue(challengeSession.id);
                return;
            }
        }
        Unit unit = Unit.INSTANCE;
        // Reached only while the session is unfinished, so progressEvents observers never get a
        // signal for the final challenge.
        this.progressSubject.onNext(unit);
    }

    public final boolean showChallenge(ChallengeViewModel challengeViewModel) {
        // A challenge without audio is rejected with no state change; the caller decides what to
        // do next.
        if (!challengeViewModel.hasAudio) {
            return false;
        }
        MutableLiveData liveData = this.currentSession;
        ChallengeViewModel previous = (ChallengeViewModel) liveData.getValue();
        if (previous != null) {
            // The outgoing challenge's pending animations are disposed before the new model is
            // posted, so they cannot run against the replaced view.
            previous.pendingAnimations.dispose();
        }
        liveData.postValue(challengeViewModel);
        ChallengeStateViewModel challengeStateViewModel = (ChallengeStateViewModel) this.stateViewModel.getValue();
        Challenge challenge = challengeViewModel.challenge;
        challengeStateViewModel.getClass();
        ChallengeType challengeType = challenge.challengeType;
        Intrinsics.checkNotNullParameter(challengeType, "newChallengeType");
        // The state view model is updated through a runnable on the main thread rather than
        // directly from the calling thread.
        AndroidSchedulers.mainThread().scheduleDirect(new AudioTaskRunnable(challengeStateViewModel, 9, challengeType));
        return true;
    }
}
