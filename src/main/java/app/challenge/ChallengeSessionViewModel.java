package app.challenge;

import app.analytics2.ChallengeSessionAnalytics;
import app.audio2.AudioInjections;
import app.audio2.ChallengeManager;
import app.audio2.DatabaseHelperB;
import app.galdara.AudioTaskRunnable;
import app.core.LazyHolder;
import app.events.SessionHandler;
import app.state.SwitchingLambda;
import challenge.Challenge;
import challenge.ChallengeItem;
import challenge.ChallengeSession;
import challenge.ChallengeType;

import java.util.UUID;

/**
 * View model for one challenge session, found by UUID in the challenge manager. Its stream
 * subscriptions are collected in disposables.
 */
public final class ChallengeSessionViewModel {
    public ChallengeItem item;
    public boolean reviewDue;
    public final Object lazyHolder = p5.a_2.G(LazyHolder.class, null, 6);
    public final Object databaseHelper = p5.a_2.G(DatabaseHelperB.class, null, 6);
    public final Object oneShotPlayer = p5.a_2.G(e4.r_2.class, r6.u0_2.D("ExoPlayerOneShotPlayer"), 4);
    public final W6.a_2 disposables = new W6.a_2(0);
    public final ChallengeSession session;
    public final r7.p_2 stateViewModel;
    public final r7.p_2 currentSessionData;
    public final androidx.lifecycle.G_2 currentSession;
    public final r7.p_2 sessionEventsData;
    public final androidx.lifecycle.G_2 sessionEvents;
    public final r7.p_2 challengeTypesData;
    public final androidx.lifecycle.G_2 challengeTypes;
    public final r7.p_2 pendingData;
    public final androidx.lifecycle.G_2 pending;
    public final p7.d_2 progressSubject;
    public final r7.p_2 progressEvents;

    public ChallengeSessionViewModel(UUID uuid) {
        ChallengeManager challengeManager = (ChallengeManager) ((r7.h_2) AudioInjections.challengeManager).getValue();
        challengeManager.getClass();
        // The UUID must name a session that the challenge manager already holds.
        ChallengeSession challengeSession = (ChallengeSession) challengeManager.sessions.get(uuid);
        F7.l_2.b(challengeSession);
        this.session = challengeSession;
        // session is assigned first because provider 4 reads it.
        this.stateViewModel = r7.a_2.d(new SessionValueProvider(this, 4));
        this.currentSessionData = r7.a_2.d(new SessionValueProvider(this, 1));
        this.currentSession = new androidx.lifecycle.G_2();
        this.sessionEventsData = r7.a_2.d(new SessionValueProvider(this, 5));
        this.sessionEvents = new androidx.lifecycle.G_2();
        this.challengeTypesData = r7.a_2.d(new SessionValueProvider(this, 0));
        this.challengeTypes = new androidx.lifecycle.G_2();
        this.pendingData = r7.a_2.d(new SessionValueProvider(this, 3));
        this.pending = new androidx.lifecycle.G_2();
        this.progressSubject = new p7.d_2();
        this.progressEvents = r7.a_2.d(new SessionValueProvider(this, 2));
        ((LazyHolder) ((r7.h_2) this.lazyHolder).getValue()).getClass();
        k9.e_2 dispatcher = d9.I_2.a;
        // SessionStartTask receives this, so it starts only after every field is set.
        d9.B_2.v(d9.B_2.a(i9.n_2.a), null, null, new SessionStartTask(this, null), 3);
        p7.d_2 primaryEvents = PlaybackState.primaryEvents;
        primaryEvents.getClass();
        f7.l_2 primarySource = new f7.l_2(primaryEvents, 1);
        // Both playback streams pass through the same two ResultMapper stages and the same
        // scheduler.
        f7.o_2 primaryFiltered = new f7.o_2(primarySource, ResultMapper.MAPPER_UNWRAP, 0);
        V6.d_2 primaryMapped = new f7.o_2(primaryFiltered, ResultMapper.MAPPER_UNWRAP_ALT, 1);
        i7.e_2 scheduler = o7.e_2.b;
        V6.d_2 primaryObserved = primaryMapped.h(scheduler).d(scheduler);
        CoroutineCallable coroutineCallable = new CoroutineCallable(2, this);
        G6.e_2 onError = a7.a_2.e;
        c7.e_2 primaryObserver = new c7.e_2(coroutineCallable, onError);
        primaryObserved.f(primaryObserver);
        // Each observer joins disposables as soon as it subscribes, so both are released together.
        this.disposables.b(primaryObserver);
        p7.d_2 secondaryEvents = PlaybackState.secondaryEvents;
        secondaryEvents.getClass();
        f7.l_2 secondarySource = new f7.l_2(secondaryEvents, 1);
        f7.o_2 secondaryFiltered = new f7.o_2(secondarySource, ResultMapper.FILTER_UNWRAP, 0);
        V6.d_2 secondaryObserved = new f7.o_2(secondaryFiltered, ResultMapper.FILTER_UNWRAP_ALT, 1).h(scheduler).d(scheduler);
        SessionHandler sessionHandler = new SessionHandler(9, this);
        c7.e_2 secondaryObserver = new c7.e_2(sessionHandler, onError);
        secondaryObserved.f(secondaryObserver);
        this.disposables.b(secondaryObserver);
    }

    /**
     * If a challenge is already current, its dimensions are reused and the argument is ignored.
     * The argument only sizes the first challenge. The presentation is always rebuilt for the new
     * challenge.
     */
    public final ChallengeViewModel createChallengeViewModel(Challenge challenge, ChallengeViewDimensions challengeViewDimensions) {
        ChallengeViewModel challengeViewModel = (ChallengeViewModel) this.currentSession.d();
        W6.a_2 disposables = this.disposables;
        ChallengeViewModel result;
        if (challengeViewModel == null) {
            ChallengePresentation.Companion.getClass();
            ChallengePresentation challengePresentation = ChallengePresentationFactory.createPresentation(challenge, challengeViewDimensions, disposables);
            result = new ChallengeViewModel(challengeViewDimensions, challenge, challengePresentation, new SwitchingLambda(8, this));
        } else {
            ChallengePresentationFactory challengePresentationFactory = ChallengePresentation.Companion;
            ChallengeViewDimensions challengeViewDimensions2 = challengeViewModel.challengeViewDimensions;
            challengePresentationFactory.getClass();
            result = ChallengeViewModel.copy(challengeViewModel, null, challenge, ChallengePresentationFactory.createPresentation(challenge, challengeViewDimensions2, disposables), 9);
        }
        return result;
    }

    /**
     * Records the result for the current challenge. A failure while recording is logged and the
     * flow continues. Each call then either publishes the progress report id or emits once on
     * progressSubject, never both.
     */
    public final void completeChallenge(boolean correct) {
        ChallengeSession challengeSession = this.session;
        try {
            ChallengeViewModel challengeViewModel = (ChallengeViewModel) this.currentSession.d();
            if (challengeViewModel != null) {
                challengeSession.recordChallenge(correct, challengeViewModel.challenge);
            }
        } catch (Exception e) {
            Hb.b_2.a.c(e);
        }
        ChallengeSessionAnalytics challengeSessionAnalytics = challengeSession.sessionAnalytics;
        // Without analytics, the call always emits progress.
        if (challengeSessionAnalytics != null) {
            int completed = challengeSessionAnalytics.nbrCompleted;
            // All challenges of the session are done: hand over the progress report
            if (completed > 0 && completed == challengeSessionAnalytics.challengeCount) {
                this.pending.i(challengeSession.progressReportId);
                return;
            }
        }
        r7.A_2 unit = r7.A_2.a;
        this.progressSubject.e(unit);
    }

    public final boolean showChallenge(ChallengeViewModel challengeViewModel) {
        // A challenge without audio is rejected and the current one stays.
        if (!challengeViewModel.hasAudio) {
            return false;
        }
        androidx.lifecycle.D_2 liveData = this.currentSession;
        ChallengeViewModel previous = (ChallengeViewModel) liveData.d();
        if (previous != null) {
            previous.pendingAnimations.a();
        }
        liveData.i(challengeViewModel);
        ChallengeStateViewModel challengeStateViewModel = (ChallengeStateViewModel) this.stateViewModel.getValue();
        Challenge challenge = challengeViewModel.challenge;
        challengeStateViewModel.getClass();
        ChallengeType challengeType = challenge.challengeType;
        F7.l_2.e(challengeType, "newChallengeType");
        U6.b_2.a().b(new AudioTaskRunnable(challengeStateViewModel, 9, challengeType));
        return true;
    }
}
