package app.challenge;

import player.ExoplayerUtils;
import viewmodel.BaseViewModel;

import java.util.UUID;

/**
 * Owns a ChallengeSessionViewModel for the given challenge id and relays that store's completion
 * signal into completion.
 */
public final class ChallengeViewModel2 extends BaseViewModel {
    public final UUID challengeId;
    public final ChallengeSessionViewModel store;
    public final r7.p_2 answersHolder;
    public final androidx.lifecycle.G_2 answers;
    public final r7.p_2 resultsHolder;
    public final androidx.lifecycle.G_2 results;
    public final r7.p_2 errorHolder;
    public final androidx.lifecycle.G_2 errors;
    public final p7.d_2 disposables2;
    public final r7.p_2 completionHolder;
    public final androidx.lifecycle.G_2 completion;

    public ChallengeViewModel2(UUID uuid) {
        this.challengeId = uuid;
        this.store = new ChallengeSessionViewModel(uuid);
        this.answersHolder = r7.a_2.d(new ChallengeStateSupplier2(this, 3));
        this.answers = new androidx.lifecycle.G_2();
        this.resultsHolder = r7.a_2.d(new ChallengeStateSupplier2(this, 0));
        this.results = new androidx.lifecycle.G_2();
        this.errorHolder = r7.a_2.d(new ChallengeStateSupplier2(this, 1));
        this.errors = new androidx.lifecycle.G_2();
        this.disposables2 = new p7.d_2();
        this.completionHolder = r7.a_2.d(new ChallengeStateSupplier2(this, 2));
        this.completion = new androidx.lifecycle.G_2();
        Object value = this.store.completionSignal.getValue();
        F7.l_2.d(value, "getValue(...)");
        V6.d_2 source = V6.d_2.a((V6.d_2) value, this.disposables2);
        // The observer wraps a kind 0 handler, so each emitted signal posts a ChallengeEvent to
        // completion.
        V6.d_2 observed = new f7.l_2(source, 3).h(o7.e_2.b);
        ChallengeResponseHandler handler = new ChallengeResponseHandler(0, this);
        G6.e_2 onError = a7.a_2.e;
        c7.e_2 observer = new c7.e_2(handler, onError);
        observed.f(observer);
        W6.a_2 compositeDisposable = this.disposables;
        F7.l_2.e(compositeDisposable, "compositeDisposable");
        // Registering the observer with the base disposables ties the subscription to this view
        // model's lifetime.
        compositeDisposable.b(observer);
    }

    @Override
    public final void onCleared() {
        ExoplayerUtils.processQueueOperations(this.getPlayer());
        ChallengeSessionViewModel challengeSessionViewModel = this.store;
        challengeSessionViewModel.subscriptions.b();
        ChallengeViewModel challengeViewModel = (ChallengeViewModel) challengeSessionViewModel.viewModelState.d();
        if (challengeViewModel != null) {
            challengeViewModel.timer.a();
        }
        challengeSessionViewModel.disposable.a();
        this.disposables2.b();
        super.onCleared();
    }
}
