/*
 * Loads one card's element pair off the main thread and turns it into two streams: the element
 * itself as LiveData, and a GaldaRaElementAudioState for that element. refresh() pushes the loaded
 * element into optionalElementSubject. A subscription on that subject rebuilds the audio state
 * each time an element arrives, and audioServiceStateChanged rebuilds it when an audio event
 * matches the current element. No audio state is built until onPersistentAudioServiceReady
 * supplies the service. Reconnecting while the current element lacks installed audio triggers
 * another refresh, and onCleared unregisters the handler and completes both subjects.
 */
package org.jw.jwlanguage.activity.galdara

import org.jw.jwlanguage.service.audio.AudioServiceState
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.service.audio.AudioServiceEvent
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceListener
import org.jw.jwlanguage.service.audio.persistent.PersistentAudioService
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.mobile.android.core.JwOptional

internal class GaldaRaPageViewModel (
    analyticsService: JWLAnalyticsService,
    private val cardId: Int,
    val isInverseCard: Boolean = false,
    val showRomanization: Boolean = false
) :
    BaseViewModel(analyticsService),
    AudioServiceListener {

    /**
     * Null until onPersistentAudioServiceReady and again after onCleared; while null,
     * publishElementAudio emits nothing.
     */
    private var persistentAudioService: PersistentAudioService? = null

    private val audioServiceHandler: AudioServiceHandler = AudioServiceHandler(this)

    /**
     * Seeded with both states STOPPED, neither file installed and the connectivity at
     * construction, so a subscriber to onElementAudioStateChanged gets a value at once, before any
     * card has loaded.
     */
    private val elementAudioStateSubject = BehaviorSubject.createDefault(
        GaldaRaElementAudioState(
            AudioServiceState.STOPPED, AudioServiceState.STOPPED, false, false, App.networkInfo.isConnected
        )
    )

    /**
     * Starts as none, and refresh only pushes present elements, so once a card has loaded this
     * never returns to none.
     */
    private val optionalElementSubject: BehaviorSubject<JwOptional<ElementPairView>> =
        BehaviorSubject.createDefault(JwOptional.none)
    /**
     * BackpressureStrategy.LATEST keeps only the newest element when the main-thread observer
     * falls behind.
     */
    val optionalElementLiveData: LiveData<JwOptional<ElementPairView>> =
        LiveDataReactiveStreams.fromPublisher(
            optionalElementSubject.toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(backgroundScheduler).observeOn(mainThreadScheduler)
        )


    init {

        // skip(1) ignores the first connectivity emission, so only later changes can reload. For
        // example, with a card whose audio is missing, going online yields true and refreshes.
        // Going offline yields false, which the filter drops. Coming back online yields true
        // again, because distinctUntilChanged saw the false in between.
        disposables.add(
            Observable.combineLatest(
                App.networkInfo.observeConnectivity().skip(1),
                optionalElementSubject.distinctUntilChanged()
            ) { connectivity: Boolean, optionalElement: JwOptional<ElementPairView> ->
                val elementPairView = optionalElement.element

                // Both primary and target audio must be installed for a reload to be skipped.
                val elementHasAudioInstalled =
                    if (elementPairView == null) false else elementPairView.isPrimaryAndTargetAudioInstalled()

                (connectivity && elementPairView != null && !elementHasAudioInstalled)
            }
                .distinctUntilChanged()
                .filter { doInstall -> doInstall }
                .observeOn(backgroundScheduler)
                .subscribe { refresh() }

        )


        // The default none is filtered out, so the first build happens when refresh delivers an
        // element; each later element rebuilds the state on the main thread.
        disposables.add(
            optionalElementSubject
                .filter { it.hasElement }
                .map { it.element!! }
                .observeOn(mainThreadScheduler)
                .subscribe { elementPairView: ElementPairView ->
                    publishElementAudio(
                        elementPairView
                    )
                }

        )

        // Initial load of the card; later calls come from reconnection or from callers of refresh.
        refresh()
    }

    override fun onCleared() {
        persistentAudioService?.unregisterHandler(audioServiceHandler)
        persistentAudioService = null

        // Completing the subjects ends the LiveData publisher and any onElementAudioStateChanged
        // subscriber.
        optionalElementSubject.onComplete()
        elementAudioStateSubject.onComplete()

        super.onCleared()
    }

    override fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent) {

        val currentValue = optionalElementSubject.value!!

        val currentElement = currentValue.element ?: return

        // Events for other audio files are ignored, so only the displayed element's state is
        // rebuilt.
        if (currentElement == audioServiceEvent.audioFile) {
            publishElementAudio(currentElement)
        }
    }

    /**
     * Builds and publishes a new GaldaRaElementAudioState.
     */
    private fun publishElementAudio(elementPairView: ElementPairView) {
        // Returns without emitting when the service is not yet available.
        val audioServiceStates =
                persistentAudioService?.getAudioServiceStatesForPrimaryAndTarget(elementPairView)
                    ?: return

        val primaryAudioServiceState = audioServiceStates.first
        val targetAudioServiceState = audioServiceStates.second
        val primaryAudioFileInstalled = elementPairView.isAudioInstalled(true)
        val targetAudioFileInstalled = elementPairView.isAudioInstalled(false)
        val connected = App.networkInfo.isConnected

        val state = GaldaRaElementAudioState(
            primaryAudioServiceState,
            targetAudioServiceState,
            primaryAudioFileInstalled,
            targetAudioFileInstalled,
            connected
        )

        elementAudioStateSubject.onNext(state)
    }

    internal fun onPersistentAudioServiceReady(persistentAudioService: PersistentAudioService) {
        this.persistentAudioService = persistentAudioService
        persistentAudioService.registerHandler(audioServiceHandler)
        // Covers the case where the element loaded before the service was ready, which the element
        // subscription could not handle.
        optionalElementSubject.value?.element?.let { publishElementAudio(it) }
    }

    /**
     * hide() keeps callers from pushing into the subject, and distinctUntilChanged drops a rebuilt
     * state that compares equal to the previous one.
     */
    internal fun onElementAudioStateChanged(): Observable<GaldaRaElementAudioState> {
        return elementAudioStateSubject
            .hide()
            .distinctUntilChanged()
    }

    /**
     * A repository error maps to none, which the filter then drops, as does a missing card, so a
     * failed load leaves the current element in place instead of clearing it.
     */
    internal fun refresh() {

        // Get and publish Element and audio states.
        disposables.add(
            Single.fromCallable {
                // Load card from the card repository
                val card = RepositoryFactory.cardRepository.getCard(cardId)

                val elementView = card?.elementPairView
                JwOptional.create(elementView)
            }
                .subscribeOn(backgroundScheduler)
                .onErrorReturnItem(JwOptional.none)
                .filter { maybeElement -> maybeElement.hasElement }
                .observeOn(backgroundScheduler)
                .subscribe { optionalElementSubject.onNext(it) }
        )
    }
}
