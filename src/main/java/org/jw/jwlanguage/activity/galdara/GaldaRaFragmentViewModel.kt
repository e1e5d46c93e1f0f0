/*
 * Backs an audio lesson screen that plays a deck's cards through a GaldaRaPlayback. The current
 * playback state lives in a BehaviorSubject of ConsumableEvent-wrapped GaldaRaPlaybackData, which
 * refresh replaces whole and which reaches the UI as main-thread LiveData. Subscriptions set up in
 * init rebuild the adapter's item list on every emission and start page-view tracking the first
 * time cards exist. The playback object arrives later through onGaldaRaPlaybackReady, which
 * triggers the refresh that loads the deck, and all playback commands are queued on one
 * single-thread scheduler. An analytics model is built when page-view tracking starts and is
 * recorded with the count of played cards when it stops.
 */
package org.jw.jwlanguage.activity.galdara

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.analytics.model.GaldaRaAnalyticsModel
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.ZentaBex
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.model.user.Deck
import org.jw.jwlanguage.data.model.user.DeckPropertyKey
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.jwlanguage.view.PageViewTrackable
import org.jw.jwlanguage.view.PageViewTrackableDelegate
import org.jw.mobile.android.core.model.ConsumableEvent

class GaldaRaFragmentViewModel(
    analyticsService: JWLAnalyticsService,
    private val deckId: Int
) : BaseViewModel(analyticsService), PageViewTrackable {

    /**
     * Set only in onPageViewDurationStarted when the data has cards; while it is null, stopping
     * the page view records nothing.
     */
    private var galdaRaAnalyticsModel: GaldaRaAnalyticsModel? = null
    /**
     * Null until onGaldaRaPlaybackReady, and every control method below does nothing while it is
     * null.
     */
    internal var galdaRaPlayback: GaldaRaPlayback? = null

    /**
     * Incremented by onZentaBexCompleted; refresh copies it into nbrCardsPlayed and the page-view
     * stop copies it into the analytics event.
     */
    private var cardsPlayed = 0
    internal var currentCardId: Int = 0; private set
    internal var currentPageIndex: Int = 0; private set

    internal data class GaldaRaPlaybackData(
        val isGaldaRaPlaybackReady: Boolean = true,
        val zentaBex: ZentaBex,
        val playbackOrder: Int = 0,
        val deckId: Int,
        val deck: Deck? = null,
        val lessonCards: List<Card> = listOf(),
        val nbrCardsPlayed: Int = 0
    ) {
        val hasCards = lessonCards.any()
        val zentaBexItems = zentaBex.zentaBexItems
        /**
         * Playback needs both a ready player and at least one lesson card; otherwise
         * resetZentaBexToFirstItemForCurrentPage falls back to a plain reset.
         */
        val isAbleToPlay = isGaldaRaPlaybackReady && hasCards
        val isPlaybackOrderShuffle = playbackOrder == PlaybackOrderShuffle
    }

    private val zentaBexManager = DataManagerFactory.zentaBexManager
    private val appSettingRepository = RepositoryFactory.appSettingRepository
    private val deckRepository = RepositoryFactory.deckRepository
    /**
     * Schedulers.single() runs play, pause, reset and the order toggle one at a time in submission
     * order, so they cannot overlap.
     */
    private val galdaRaPlaybackScheduler: Scheduler = Schedulers.single()

    internal val zentaBexItemsAdapter = ZentaBexItemPlaybackAdapter()

    /**
     * Seeded with not-ready data built from the saved selection and playback order, so
     * playbackData has a value from construction on.
     */
    private val playbackDataSubject =
        BehaviorSubject.createDefault(
           ConsumableEvent(
               GaldaRaPlaybackData(
                   isGaldaRaPlaybackReady = false,
                   zentaBex = zentaBexManager.getSelectedZentaBex(),
                   playbackOrder = appSettingRepository.getAppSettingValue(AppSettingType.PLAYBACK_ORDER),
                   deckId = deckId
               )
           )
        )
    /**
     * LATEST backpressure keeps only the newest state if the main thread falls behind.
     */
    internal val playbackDataLiveData: LiveData<ConsumableEvent<GaldaRaPlaybackData>> =
        LiveDataReactiveStreams.fromPublisher(
            playbackDataSubject
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
        )

    /**
     * Reports Play until the playback object starts publishing its own control changes.
     */
    private val playbackControlSubject = BehaviorSubject.createDefault(GaldaRaPlayback.PlaybackControl.Play)
    internal val playbackControlLiveData: LiveData<GaldaRaPlayback.PlaybackControl> =
        LiveDataReactiveStreams.fromPublisher(
            playbackControlSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
        )

    private val pageViewTrackableDelegate = PageViewTrackableDelegate(this)
    /**
     * Reads the subject's current data through peek() rather than through the observed stream.
     */
    internal val playbackData: GaldaRaPlaybackData
        get() = playbackDataSubject.value!!.peek()

    init {
        // take(1) starts page-view tracking once, on the first emission whose data has lesson
        // cards; later emissions do not restart it.
        disposables.add(playbackDataSubject
                .filter { it.peek().hasCards }
                .take(1)
                .subscribeOn(backgroundScheduler)
                .observeOn(backgroundScheduler)
                .subscribe { pageViewTrackableDelegate.startOrResumePageViewDuration() })
        // Fires for the seeded value too, so the adapter is filled before the deck is loaded.
        disposables.add(playbackDataSubject
                .subscribeOn(backgroundScheduler)
                .observeOn(backgroundScheduler)
                .subscribe { refreshZentaBexItems(it.peek().zentaBex) })
        // Ignores selections with ids below 1, and re-emits only when the id differs from the
        // current one, which avoids rebuilding the same item list again.
        disposables.add(zentaBexManager.onSelectedZentaBexChanged()
                .filter { it.zentaBexId > 0 }
                .subscribeOn(backgroundScheduler)
                .observeOn(backgroundScheduler)
                .subscribe {
                    val data = playbackData
                    if (data.zentaBex.zentaBexId != it.zentaBexId) {
                        playbackDataSubject.onNext(ConsumableEvent(data.copy(zentaBex = it)))
                    }
                })
    }

    /**
     * Interleaves spacer items between the real items; a null or empty selection gives the adapter
     * an empty list. For example, three items where the first has sortOrder 5: sortIndex becomes
     * 5, spacers get ids -100 and -101 with sort 6 and 8, and real items keep their own sortOrder.
     */
    private fun refreshZentaBexItems(zentaBex: ZentaBex?) {
        val zentaBexItems = mutableListOf<ZentaBexItem>()

        if (zentaBex != null) {
            val items = zentaBex.zentaBexItems

            if (items != null && !items.isEmpty()) {

                var showingZentaBexId = 0
                var showingZentaBexItemsSpacerId = -100
                var sortIndex = -1

                for (item in items) {
                    // Spacers take the first positive zentaBexID seen so far, so any spacer
                    // created before such an item carries 0.
                    if (showingZentaBexId < 1 && item.zentaBexID > 0) {
                        showingZentaBexId = item.zentaBexID
                    }
                    if (sortIndex == -1) {
                        sortIndex = item.sortOrder
                    }

                    zentaBexItems.add(item)

                    // Put a spacer between consecutive items, with negative ids so they don't clash with real items
                    if (item !== items.last()) {
                        zentaBexItems.add(
                            ZentaBexItem.createSpacerItem(
                                showingZentaBexItemsSpacerId--,
                                showingZentaBexId, ++sortIndex
                            )
                        )
                    }
                    ++sortIndex
                }
            }
        }

        zentaBexItemsAdapter.refresh(zentaBexItems)
    }

    /**
     * Forwards the player's control changes to playbackControlSubject, then refreshes on the
     * background scheduler so isGaldaRaPlaybackReady becomes true.
     */
    internal fun onGaldaRaPlaybackReady(galdaRaPlayback: GaldaRaPlayback) {
        this.galdaRaPlayback = galdaRaPlayback
        disposables.add(galdaRaPlayback.onPlaybackControlChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { control -> playbackControlSubject.onNext(control) })
        // Refresh now so isGaldaRaPlaybackReady turns true and the deck's cards are loaded.
        backgroundScheduler.scheduleDirect { refresh() }
    }

    override fun isTrackingPageViewDuration(): Boolean =
        super.isTrackingPageViewDuration()

    /**
     * Page-view tracking is stopped before the subjects complete and before the player is
     * destroyed.
     */
    override fun onCleared() {
        pageViewTrackableDelegate.stopPageViewDuration()
        playbackDataSubject.onComplete()
        playbackControlSubject.onComplete()
        galdaRaPlayback?.onDestroy()
        super.onCleared()
    }

    /**
     * Builds the analytics model from the zentaBex items' tokens joined with "|". Recall cards are
     * half the deck, rounded down: a 7-card deck gives 3, and an empty or missing deck gives 0.
     */
    override fun onPageViewDurationStarted() {
        val data = playbackData

        if (!data.hasCards) return

        val audioAnalyticsSequenceIds =
                StringUtils.join(data.zentaBexItems.map { it.getAnalyticsSequenceToken() }, "|")

        val nbrCardsAvailable = data.deck?.cards?.size ?: 0
        val nbrRecallCards = if (nbrCardsAvailable <= 0) 0 else nbrCardsAvailable / 2

        this.galdaRaAnalyticsModel =
                GaldaRaAnalyticsModel(
                    audioAnalyticsSequenceIds, nbrRecallCards,
                    data.lessonCards.count()
                )
    }

    // Pauses and resumes need no bookkeeping here; only the start and stop are recorded.
    override fun onPageViewDurationResumed() {}

    override fun onPageViewDurationPaused() {}

    /**
     * Uses cardsPlayed as it stands when tracking stops, not as it stood when the model was built.
     */
    override fun onPageViewDurationStopped(pageViewDuration: Int) {
        galdaRaAnalyticsModel?.copy(cardsPlayed = cardsPlayed)?.let {
            analyticsService.record(analyticsService.createEventForPageViewGaldaRa(it, pageViewDuration))
        }
    }

    internal fun onZentaBexCompleted() {
        ++cardsPlayed
    }

    internal fun onCurrentPageIndexChanged(newPageIndex: Int) {
        currentPageIndex = newPageIndex
    }

    /**
     * Ids below 1 are ignored; a valid id is remembered and saved as the deck's last-card property
     * on the IO scheduler.
     */
    internal fun onCardViewed(cardId: Int) {
        if (cardId < 1) return

        currentCardId = cardId

        Schedulers.io().scheduleDirect {
            deckRepository.updateDeckProperty(
                deckId,
                DeckPropertyKey.AUDIO_LESSON_LAST_CARD_ID,
                cardId.toString()
            )
        }
    }

    internal fun playOrPauseAudio() {
        galdaRaPlayback?.let { playback ->
            galdaRaPlaybackScheduler.scheduleDirect { playback.playOrPause() }
        }
    }

    internal fun playAudio() {
        galdaRaPlayback?.let {
            galdaRaPlaybackScheduler.scheduleDirect { it.play() }
        }
    }

    internal fun resetAudio() {
        galdaRaPlayback?.let {
            galdaRaPlaybackScheduler.scheduleDirect { it.reset() }
        }
    }

    /**
     * Restarts the current page's card audio from the first zentaBex item, and returns quietly
     * when currentPageIndex has no card or no player exists.
     */
    internal fun resetZentaBexToFirstItemForCurrentPage() {
        val data = playbackData

        if (!data.isAbleToPlay) {
            resetAudio()
            return
        }

        val elementPair = data.lessonCards.getOrNull(currentPageIndex)?.elementPairView ?: return
        val playback = galdaRaPlayback ?: return

        galdaRaPlaybackScheduler.scheduleDirect {
            playback.resetZentaBexToFirstItem(
                elementPair as AudioFile, data.zentaBexItems
            )
        }
    }

    internal fun pauseAudio() {
        galdaRaPlayback?.let {
            galdaRaPlaybackScheduler.scheduleDirect { it.pause() }
        }
    }

    /**
     * Runs on the playback scheduler: it saves the card, turns auto-play off, flips the saved
     * order and, for shuffle, reshuffles the deck and passes the result on. Switching to list
     * passes no deck, so refresh reloads it from the repository. Decks with ids below 1 are
     * skipped.
     */
    internal fun toggleShuffleListPlaybackOrder(currentCardId: Int) {
        val deckData = playbackData
        if (deckData.deckId < 1) return

        galdaRaPlaybackScheduler.scheduleDirect {
            onCardViewed(currentCardId)
            galdaRaPlayback?.enableDisableAutoPlay(false)

            val newPlaybackOrder =
                if (deckData.playbackOrder == PlaybackOrderList) PlaybackOrderShuffle else PlaybackOrderList
            RepositoryFactory.appSettingRepository.saveAppSetting(AppSettingType.PLAYBACK_ORDER, newPlaybackOrder)
            val newDeck = if (newPlaybackOrder == PlaybackOrderShuffle)
                deckRepository.shuffle(deckData.deckId)
            else null

            refresh(newPlaybackOrder, newDeck)
        }
    }

    /**
     * Missing arguments fall back to the saved order and a repository load; a deckId of 0 or below
     * gives no deck and no lesson cards. Cards are sorted by sortOrderShuffle in shuffle order and
     * by sortOrderList otherwise.
     */
    private fun refresh(newPlaybackOrder: Int? = null, newDeck: Deck? = null) {
        val appPlaybackOrder = newPlaybackOrder
            ?: appSettingRepository.getAppSettingValue(AppSettingType.PLAYBACK_ORDER)
        val deck = newDeck
            ?: if (deckId <= 0) null else deckRepository.getDeck(deckId)

        // Shuffle order is applied when the effective playback order is shuffle
        val lessonCards = deck?.primaryCards?.sortedBy {
            if (appPlaybackOrder != PlaybackOrderShuffle)
                it.sortOrderList else it.sortOrderShuffle
        } ?: emptyList()

        // Copies the current data, so deckId is kept while every other field is replaced.
        playbackDataSubject.onNext(
            ConsumableEvent(
                playbackData.copy(
                    isGaldaRaPlaybackReady = galdaRaPlayback != null,
                    zentaBex = zentaBexManager.getSelectedZentaBex(),
                    playbackOrder = appPlaybackOrder, deck = deck,
                    lessonCards = lessonCards, nbrCardsPlayed = cardsPlayed
                )
            )
        )
    }

    /**
     * Integer values of the PLAYBACK_ORDER app setting; refresh treats any value other than
     * PlaybackOrderShuffle as list order.
     */
    companion object {
        const val PlaybackOrderList = 0
        const val PlaybackOrderShuffle = 1
    }
}
