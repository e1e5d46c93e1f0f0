/*
 * View model of one lesson card page. Its constructor launches LessonInitCoroutine, which
 * subscribes to session audio states and then loads the card's element. Loaded elements arrive in
 * eventSubject and matching audio states in progressSubject, and both subjects start from
 * OptionalValue.EMPTY. The text getters read whatever eventSubject holds at call time.
 * Subscriptions are collected in disposables, and onCleared completes both subjects.
 */
package app.galdara;
import kotlin.LazyKt;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import app.content3.ElementRepository;
import app.content.uninstall.InjectedViewModel;
import app.galdara.LessonFlashcardLoader;
import app.core.MarkerInterface;
import app.graphics.shadow.ContentMatchFunction;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.util.OptionalValue;
import app.content2.LessonElement;

import java.util.Objects;

public final class LessonViewModel extends InjectedViewModel {
    /**
     * Built on first access by LessonDependencyFactory kind 0 from the audio controller holder.
     */
    public final Lazy scopedLazyA = LazyKt.lazy(new LessonDependencyFactory(this, 0));
    /**
     * Receives audio states already filtered to this page's element.
     */
    public final BehaviorSubject progressSubject = BehaviorSubject.createDefault(OptionalValue.EMPTY);
    /**
     * Receives the loaded lesson element. getElement and LessonMatchFilter read its current value.
     */
    public final BehaviorSubject eventSubject = BehaviorSubject.createDefault(OptionalValue.EMPTY);
    public final GaldaRaPageNavArgs navArgs;
    public final Object analyticsLazy = KoinJavaComponent.inject(MarkerInterface.class);
    public final Object repositoryLazy = KoinJavaComponent.inject(ElementRepository.class);
    /**
     * LiveData view of eventSubject, built by LessonDependencyFactory on first access.
     */
    public final Lazy scopedLazyB = LazyKt.lazy(new LessonDependencyFactory(this, 1));

    /** The lesson element last loaded into eventSubject, or null before it is loaded. */
    public final LessonElement getElement() {
        OptionalValue loaded = (OptionalValue) this.eventSubject.getValue();
        return loaded != null ? (LessonElement) loaded.value : null;
    }

    /** The card's primary-language text, or null before the element is loaded. */
    public final String getPrimaryText() {
        LessonElement element = getElement();
        return element != null ? element.primaryTextContent : null;
    }

    /** The card's target-language text, or null before the element is loaded. */
    public final String getTargetText() {
        LessonElement element = getElement();
        return element != null ? element.targetTextContent : null;
    }

    public LessonViewModel(GaldaRaPageNavArgs navArgs) {
        this.navArgs = navArgs;
        // The coroutine starts at once in viewModelScope, so it is cancelled when the view model
        // is cleared. A completion handler is attached to the launched job.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LessonInitCoroutine(this, null)).invokeOnCompletion(new ContentMatchFunction(27, this));
    }

    public final void subscribeToLessonEvents() {

        // Each call starts its own load, and LessonMatchFilter.accept can call this again to
        // reload.
        LessonFlashcardLoader action = new LessonFlashcardLoader(this);
        // A failed load gives EMPTY. The load runs on the compute scheduler and its result goes to
        // eventSubject.
        Single task = Single.fromCallable(action).onErrorReturnItem(OptionalValue.EMPTY);
        Scheduler scheduler = this.computeDispatcher;
        Objects.requireNonNull(scheduler, "scheduler is null");
        ForwardingConsumer handler = new ForwardingConsumer(this, 1);
        Disposable consumerObserver = task.subscribeOn(scheduler).subscribe(handler);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void onCleared() {
        // Completing both subjects ends their streams for all subscribers before the base cleanup
        // runs.
        this.eventSubject.onComplete();
        this.progressSubject.onComplete();
        super.onCleared();
    }
}
