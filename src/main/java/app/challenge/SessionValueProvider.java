/*
 * Lazy initializer for ChallengeSessionViewModel's accessors, keyed by kind. Kinds 0, 1, 3 and any
 * other kind return the view model's challengeTypes, currentSession, pending and sessionEvents
 * LiveData. Kind 2 returns progressSubject wrapped by hide(). Kind 4 builds a new
 * ChallengeStateViewModel sized by the session's maxNbrChallenges.
 */
package app.challenge;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import io.reactivex.rxjava3.subjects.PublishSubject;

import challenge.ChallengeSession;

public final class SessionValueProvider extends Lambda implements Function0 {
    public final int kind;

    public final ChallengeSessionViewModel viewModel;

    public SessionValueProvider(ChallengeSessionViewModel challengeSessionViewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = challengeSessionViewModel;
    }

    @Override
    public final Object invoke() {
        ChallengeSessionViewModel challengeSessionViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                return challengeSessionViewModel.challengeTypes;
            case 1:
                return challengeSessionViewModel.currentSession;
            case 2:
                PublishSubject progressSubject = challengeSessionViewModel.progressSubject;
                progressSubject.getClass();
                // hide() exposes progressSubject only as an Observable, so consumers cannot cast
                // it back and emit into it.
                return progressSubject.hide();
            case 3:
                return challengeSessionViewModel.pending;
            case 4:
                ChallengeSession challengeSession = challengeSessionViewModel.session;
                // The view model wraps this in lazy, so at most one ChallengeStateViewModel is
                // built per view model unless construction throws.
                return new ChallengeStateViewModel(challengeSession.challengeSessionConfig.maxNbrChallenges);
            default:
                return challengeSessionViewModel.sessionEvents;
        }
    }
}
