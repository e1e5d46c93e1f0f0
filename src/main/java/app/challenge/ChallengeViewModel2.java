/*
 * A view model for one challenge id that owns a ChallengeSessionViewModel for the same id and
 * exposes four LiveData fields, each also reachable through a lazy holder. Its constructor merges
 * the store's progress events with its own subject, subscribes on the IO scheduler, and posts a
 * completion event for every emission from either source. onCleared releases the one-shot player,
 * the store's subscriptions and the pending animations, then completes its own subject.
 */
package app.challenge;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Observable;

import app.ui.screens.UiHelpers;
import viewmodel.BaseViewModel;

import java.util.UUID;

public final class ChallengeViewModel2 extends BaseViewModel {
    public final UUID challengeId;
    public final ChallengeSessionViewModel store;
    public final Lazy answersHolder;
    public final MutableLiveData answers;
    public final Lazy resultsHolder;
    public final MutableLiveData results;
    public final Lazy errorHolder;
    public final MutableLiveData errors;
    public final PublishSubject disposables2;
    public final Lazy completionHolder;
    public final MutableLiveData completion;

    public ChallengeViewModel2(UUID uuid) {
        this.challengeId = uuid;
        this.store = new ChallengeSessionViewModel(uuid);
        // Each lazy is created before its field is assigned, but the supplier reads the field only
        // on the first getValue, so any access after construction returns the assigned object.
        this.answersHolder = LazyKt.lazy(new ChallengeStateSupplier2(this, 3));
        this.answers = new MutableLiveData();
        this.resultsHolder = LazyKt.lazy(new ChallengeStateSupplier2(this, 0));
        this.results = new MutableLiveData();
        this.errorHolder = LazyKt.lazy(new ChallengeStateSupplier2(this, 1));
        this.errors = new MutableLiveData();
        this.disposables2 = PublishSubject.create();
        this.completionHolder = LazyKt.lazy(new ChallengeStateSupplier2(this, 2));
        this.completion = new MutableLiveData();
        // The store's progressEvents must already hold an Observable: a null value throws here,
        // and a value of another type fails the cast.
        Object value = this.store.progressEvents.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        Observable source = Observable.merge((Observable) value, this.disposables2);
        Observable observed = source.hide().subscribeOn(Schedulers.io());
        ChallengeResponseHandler handler = new ChallengeResponseHandler(0, this);
        // ON_ERROR_MISSING routes any error from the merged stream to RxJavaPlugins.onError as an
        // OnErrorNotImplementedException.
        Consumer onError = Functions.ON_ERROR_MISSING;
        Disposable observer = observed.subscribe(handler, onError);
        CompositeDisposable compositeDisposable = this.disposables;
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        compositeDisposable.add(observer);
    }

    @Override
    public final void onCleared() {
        UiHelpers.processQueueOperations((androidx.media3.common.Player) ((Lazy) this.store.oneShotPlayer).getValue());
        ChallengeSessionViewModel challengeSessionViewModel = this.store;
        // The store's disposables are cleared, the current session's animations are disposed, and
        // then the disposables are disposed for good, so anything added to them later is disposed
        // immediately.
        challengeSessionViewModel.disposables.clear();
        ChallengeViewModel challengeViewModel = (ChallengeViewModel) challengeSessionViewModel.currentSession.getValue();
        if (challengeViewModel != null) {
            challengeViewModel.pendingAnimations.dispose();
        }
        challengeSessionViewModel.disposables.dispose();
        // Completing the subject ends only its half of the merged stream; the merge completes once
        // the progress events complete too.
        this.disposables2.onComplete();
        super.onCleared();
    }
}
