/*
 * Shows a deck's cards as pages in a ViewPager, with an audio toolbar and a ZentaBexWidget, and
 * drives playback through GaldaRaFragmentViewModel. onViewCreated gets the view model for the deck
 * id in the arguments, wires the pager and toolbar, and observes two LiveData streams; each new
 * playback data rebuilds the pager adapter and returns to the current card without starting audio.
 * Selecting a page resets audio, records the card as viewed, updates the header and pushes the
 * page into a subject that calls playAudio only after one second with no newer page.
 * viewModel.currentPageIndex is the page index that previous, next, shuffle and header all read,
 * and both ends of the card list wrap around. When the hosting GaldaRaActivity reports its
 * playback ready, the first ready playback is passed to the view model before audio state changes
 * are tracked.
 */
package org.jw.jwlanguage.activity.galdara

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.util.NotificationUtil
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.DeckConsumer
import org.jw.jwlanguage.listener.GaldaRaListener
import org.jw.jwlanguage.view.util.SpotlightUtil

/**
 * Registers itself with the GaldaRa message mediator in onViewCreated and unregisters in
 * onDestroy, so it receives exit, playback-change and sequence-completed messages in between.
 */
class GaldaRaFragment : BaseFragment(), DeckConsumer, ZentaBexWidgetListener, GaldaRaListener {

    /**
     * Read once at construction; picks the tablet or phone margin for the three toolbar icons.
     */
    private val isTablet = DeviceUtil.isDeviceSizeTablet
    /**
     * Starts at false and replays its latest value, so each onResume subscription sees at once
     * whether cards exist.
     */
    private val galdaRaCardsExistSubject = BehaviorSubject.createDefault(false)
    /**
     * Carries page audio requests into the debounced stream built in onViewCreated.
     */
    private val pageAudioRequestsSubject = PublishSubject.create<GaldaRaPage>()

    private lateinit var viewModel: GaldaRaFragmentViewModel
    /**
     * Ensures the notification text is set once, and only after both the deck and the audio
     * service are non-null.
     */
    private var persistentAudioServiceNotificationTextUpdated = false
    private lateinit var galdaRaContainer: ViewGroup
    private lateinit var galdaRaHeaderText: TextSwitcher
    private lateinit var cardPagerAdapter: GaldaRaPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var audioToolbar: ViewGroup
    private lateinit var audioPlaybackOrderToggle: ImageView
    private lateinit var audioToolbarPlayIcon: ImageView
    private lateinit var zentaBexWidget: ZentaBexWidget
    private lateinit var notAvailableLayout: ViewGroup
    private lateinit var noPhrasesFoundText: TextView
    private lateinit var updateYourSettingsText: TextView

    private var lastKnownAudioServiceState = AudioServiceState.STOPPED
    /**
     * Holds -1 until seeded from the view model in onViewCreated; onPlaybackDataChanged compares
     * it to decide whether to toast.
     */
    private var lastKnownPlaybackOrder = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateRootView(inflater, container, savedInstanceState, R.layout.audio_lesson_presenter)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get the ViewModel
        (arguments?.getInt(BundleKeyDeckId, 0) ?: 0).also { deckId ->
            viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService, deckId)).get(GaldaRaFragmentViewModel::class.java)
            // The deck id is 0 when there are no arguments or no key. Seeding the order here means
            // the first playback data only toasts if its order differs from the view model's
            // current one.
            lastKnownPlaybackOrder = viewModel.playbackData.playbackOrder
        }

        // setup views
        galdaRaContainer = view.findViewById(R.id.galdaRaContainer)
        val context = view.context
        val defaultTextPadding = view.resources.getDimension(R.dimen.default_text_padding).toInt()
        val defaultTextPaddingHalf = view.resources.getDimension(R.dimen.default_text_padding_half).toInt()

        // The exit goes through the mediator, which reaches this fragment's onGaldaRaExit and from
        // there onBackPressed.
        view.findViewById<ImageView>(R.id.galdaRaExit).setOnClickListener { MessageMediatorFactory.forGaldaRaListeners().forwardMessage().onGaldaRaExit() }

        // Text switcher for header text
        galdaRaHeaderText = view.findViewById<TextSwitcher>(R.id.galdaRaHeaderText).apply {
            inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
            // Builds the two TextViews the switcher fades between; they are single-line and
            // ellipsized at the end, so a long document name is cut off.
            setFactory {
                TextView(context).apply {
                    setPadding(defaultTextPaddingHalf, defaultTextPadding, defaultTextPadding, defaultTextPadding)
                    setBackgroundColor(AppUtils.getColor(context, R.color.challenge_dark_gray))
                    TextViewCompat.setTextAppearance(this, R.style.JwlText_Lesson_Header)
                    gravity = Gravity.CENTER_HORIZONTAL
                    setSingleLine(true)
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }

        // View pager for cards
        cardPagerAdapter = GaldaRaPagerAdapter(childFragmentManager, listOf())
        // Until onPlaybackDataChanged attaches a real adapter, this empty one gives the overscroll
        // listener a count of 0.
        viewPager = view.findViewById(R.id.cardViewPager)
        // Implements wrap-around by overscroll: drag events that cannot move past the first or
        // last page are counted, and when the drag settles with enough of them the pager jumps to
        // the other end.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            private var scrollState = ViewPager.SCROLL_STATE_IDLE
            private var attemptsToScrollPastEnd = 0
            private var attemptsToScrollPastStart = 0
            private val NBR_ATTEMPTS = 4

            override fun onPageSelected(position: Int) {
                handlePageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // While dragging on page 0 toward the previous page the pager cannot move, so it
                // keeps reporting position 0 with zero offset; each such event counts once.
                val attemptedStartScrolloverAttempt = (scrollState == ViewPager.SCROLL_STATE_DRAGGING)
                        && (position == 0)
                        && (positionOffset == 0F)
                        && (positionOffsetPixels == 0)
                // With one card, count - 1 is 0, so both checks can hold; the start branch below
                // is checked first and navigates to page 0.
                val attemptedEndScrolloverAttempt = (scrollState == ViewPager.SCROLL_STATE_DRAGGING)
                        && (position == cardPagerAdapter.count - 1)
                        && (positionOffset == 0F)
                        && (positionOffsetPixels == 0)

                if (attemptedStartScrolloverAttempt) {
                    attemptsToScrollPastStart++
                }
                if (attemptedEndScrolloverAttempt) {
                    attemptsToScrollPastEnd++
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state

                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    when {
                        // Example: five cards and four or more stuck events on page 0 lead to
                        // navigateToPage(4); the resulting page selection then runs
                        // handlePageSelected.
                        attemptsToScrollPastStart >= NBR_ATTEMPTS -> navigateToPage(cardPagerAdapter.count - 1)
                        attemptsToScrollPastEnd >= NBR_ATTEMPTS -> navigateToPage(0)
                    }
                    // Counters reset on every idle state, so attempts from separate drags never
                    // add up.
                    attemptsToScrollPastStart = 0
                    attemptsToScrollPastEnd = 0
                }
            }
        })

        // Audio sequence widget
        val audioToolbarContainer = view.findViewById<ViewGroup>(R.id.audioToolbarContainer)
        // Uses the view model's sequence adapter, with this fragment as the listener that receives
        // onChangeZentaBex.
        zentaBexWidget = ZentaBexWidget.create(audioToolbarContainer, viewModel.zentaBexItemsAdapter, this)

        // Audio toolbar
        audioToolbar = view.findViewById(R.id.audioToolbar)
        audioToolbar.setBackgroundColor(AppUtils.getColor(audioToolbar.context, R.color.green_accent))

        audioPlaybackOrderToggle = view.findViewById<ImageView>(R.id.audioPlaybackOrderToggle).apply {
            setImageDrawable(AppUtils.getDrawable(this.context, R.drawable.ic_shuffle_white_24px))
            // Full opacity means shuffle is on, the dormant alpha means off; onPlaybackDataChanged
            // reapplies the same rule.
            alpha = if (viewModel.playbackData.isPlaybackOrderShuffle) 1F else Constants.AUDIO_LESSON_SHUFFLE_ALPHA_DORMANT
            setOnClickListener { onShuffleClicked() }
        }

        view.findViewById<ImageView>(R.id.audioToolbarPreviousIcon).apply {
            // All three toolbar icons get the same start and end margin; the cast requires a
            // LinearLayout parent.
            val iconMargin = resources.getDimension(if (isTablet)
                R.dimen.audio_lesson_audio_toolbar_icon_margin_horizontal_tablet
            else
                R.dimen.audio_lesson_audio_toolbar_icon_margin_horizontal
            ).toInt()

            (layoutParams as LinearLayout.LayoutParams).also { lp ->
                lp.marginStart = iconMargin
                lp.marginEnd = iconMargin
            }

            // Going back from the first page wraps to the last one.
            setOnClickListener { navigateToPreviousPage() }
        }

        audioToolbarPlayIcon = view.findViewById<ImageView>(R.id.audioToolbarPlayIcon).apply {
            val iconMargin = resources.getDimension(if (isTablet)
                R.dimen.audio_lesson_audio_toolbar_icon_margin_horizontal_tablet
            else
                R.dimen.audio_lesson_audio_toolbar_icon_margin_horizontal
            ).toInt()

            (layoutParams as LinearLayout.LayoutParams).also { lp ->
                lp.marginStart = iconMargin
                lp.marginEnd = iconMargin
            }

            // Only toggles playback; the icon changes through the playbackControlLiveData observer
            // below.
            setOnClickListener { viewModel.playOrPauseAudio() }
        }

        view.findViewById<ImageView>(R.id.audioToolbarNextIcon).apply {
            val iconMargin = resources.getDimension(if (isTablet)
                R.dimen.audio_lesson_audio_toolbar_icon_margin_horizontal_tablet
            else
                R.dimen.audio_lesson_audio_toolbar_icon_margin_horizontal
            ).toInt()

            (layoutParams as LinearLayout.LayoutParams).also { lp ->
                lp.marginStart = iconMargin
                lp.marginEnd = iconMargin
            }

            setOnClickListener { navigateToNextPage() }
        }

        notAvailableLayout = view.findViewById(R.id.galdaRaNotAvailableLayout)
        noPhrasesFoundText = view.findViewById(R.id.noPhrasesFoundText)
        updateYourSettingsText = view.findViewById(R.id.updateYourSettingsText)

        // Add subscriptions
        MessageMediatorFactory.forGaldaRaListeners().registerListener(this)

        // Each selected page is emitted here; only a page followed by 1000 ms of quiet triggers
        // playAudio on the main thread. Example: swiping through pages 2, 3 and 4 within a second
        // plays audio once, one second after reaching page 4. playAudio gets no page, so it relies
        // on the view model's current page.
        lifecycleDisposables.add(pageAudioRequestsSubject
                // Debounce the input for multiple quick page changes.
                .debounce(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.playAudio() })

        viewModel.playbackControlLiveData.observe(this.viewLifecycleOwner) {
            // Shows the play icon when the control is Play, and the pause icon otherwise.
            val imageRes = if (it == GaldaRaPlayback.PlaybackControl.Play)
                R.drawable.ic_play_arrow_white_24dp
            else
                R.drawable.ic_pause_white_24dp
            audioToolbarPlayIcon.setImageResource(imageRes)
        }

        viewModel.playbackDataLiveData.observe(this.viewLifecycleOwner) {
            // When consume() yields null nothing runs, so a value is not applied again.
            it.consume()?.let {
                onPlaybackDataChanged(it)
            }
        }

        (activity as? GaldaRaActivity)?.also { galdaRaActivity ->
            lifecycleDisposables.add(galdaRaActivity.onGaldaRaPlaybackReady()
                    .filter { it }
                    .take(1)
                    .map { galdaRaActivity.galdaRaPlayback!! }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { viewModel.onGaldaRaPlaybackReady(it) }
                    .flatMap { it.onAudioStateChanged() }
                    .subscribe { lastKnownAudioServiceState = it })
        }
    }

    override fun onResume() {
        super.onResume()

        // Subscribes on every resume and is disposed on pause; because the subject replays its
        // value, the spotlight is requested on each resume when cards already exist.
        disposeOnPause(galdaRaCardsExistSubject
                .distinctUntilChanged()
                .filter { it == true }
                .subscribe {
                    activity?.let {
                        SpotlightUtil.showForGaldaRa(it, audioPlaybackOrderToggle, zentaBexWidget.editButton)
                    }
                })
    }

    override fun onDestroy() {
        // Completing both subjects ends their streams, so later emissions reach no subscriber.
        galdaRaCardsExistSubject.onComplete()
        pageAudioRequestsSubject.onComplete()
        MessageMediatorFactory.forGaldaRaListeners().unregisterListener(this)
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // Check if the user currently has a spotlight on screen and dismiss it if they do.
        if (!SpotlightUtil.dismissCurrentSpotlight(activity)) {
            // When no spotlight was dismissed, the host activity is finished and false is
            // returned; a dismissed spotlight consumes the back press with true.
            activity?.finish()
            return false
        } else {
            return true
        }
    }

    private fun onPlaybackDataChanged(playbackData: GaldaRaFragmentViewModel.GaldaRaPlaybackData) {
        // Returns before touching anything, so views and the cards-exist flag keep their previous
        // state while playback is unable to play.
        if (!playbackData.isAbleToPlay) return

        // Feeds the spotlight subscription made in onResume.
        galdaRaCardsExistSubject.onNext(playbackData.hasCards)

        if (!persistentAudioServiceNotificationTextUpdated) {
            val deck = playbackData.deck
            val service = viewModel.galdaRaPlayback?.persistentAudioService
            if (deck != null && service != null) {
                // A null or blank deck label becomes an empty notification text.
                NotificationUtil.updateNotificationForPersistentAudioService(service, if (deck.label.isNullOrBlank()) "" else deck.label!!)
                persistentAudioServiceNotificationTextUpdated = true
            }
        }

        // All not-available views are hidden first, so only the branch below decides what shows.
        notAvailableLayout.visibility = View.GONE
        noPhrasesFoundText.visibility = View.GONE
        updateYourSettingsText.visibility = View.GONE

        // With no cards the pager and the whole lesson container are hidden, and the not-available
        // views are shown instead.
        if (!playbackData.hasCards) {
            viewPager.visibility = View.GONE
            galdaRaContainer.visibility = View.GONE
            notAvailableLayout.visibility = View.VISIBLE
            noPhrasesFoundText.visibility = View.VISIBLE
            updateYourSettingsText.visibility = View.VISIBLE
            return
        } else {
            viewPager.visibility = View.VISIBLE
            galdaRaContainer.visibility = View.VISIBLE
        }

        // Toasts only when the order changes, e.g. after the shuffle button, then remembers the
        // new order so the same data won't toast twice.
        if (lastKnownPlaybackOrder != playbackData.playbackOrder) {
            App.toast(if (playbackData.isPlaybackOrderShuffle)
                AppStringKey.COMMON_SHUFFLE_ON
            else
                AppStringKey.COMMON_SHUFFLE_OFF, Toast.LENGTH_SHORT)
            lastKnownPlaybackOrder = playbackData.playbackOrder
        }

        audioPlaybackOrderToggle.alpha = if (playbackData.isPlaybackOrderShuffle) 1F else Constants.AUDIO_LESSON_SHUFFLE_ALPHA_DORMANT

        // Update UI
        var startingPageIndex = viewModel.currentPageIndex
        // Adapter
        cardPagerAdapter = GaldaRaPagerAdapter(childFragmentManager, playbackData.lessonCards)
        // Each playback data change replaces the adapter, rebuilding the pages from the new card
        // list.
        viewPager.adapter = cardPagerAdapter

        val currentCardId = viewModel.currentCardId
        // A positive current card id overrides the stored index with that card's position in the
        // new list, and the view model is told. Example: card 17 was at index 2, shuffling moves
        // it to index 5, so the pager opens at 5.
        if (currentCardId > 0) {
            startingPageIndex = cardPagerAdapter.getPositionOfCard(currentCardId).also {
                viewModel.onCurrentPageIndexChanged(it)
            }
        }

        // isFirstLayout makes handlePageSelected run right away but skips the audio request, so
        // loading data does not start playback.
        navigateToPage(startingPageIndex, isFirstLayout = true)
    }

    /**
     * Callers treat a missing card as card id 0.
     */
    private fun getCardAt(pageIndex: Int) : Card? = cardPagerAdapter.getCard(pageIndex)

    /**
     * Only acts when hosted by GaldaRaActivity, and pauses audio before the sequences screen is
     * shown.
     */
    override fun onChangeZentaBex() {
        (activity as? GaldaRaActivity)?.also { galdaRaActivity ->
            viewModel.pauseAudio()
            galdaRaActivity.showAudioSequencesFragment()
        }
    }

    override fun onGaldaRaExit() {
        // Posted to the main thread rather than run inline, so onBackPressed and finish always run
        // there.
        AndroidSchedulers.mainThread().scheduleDirect {
            onBackPressed()
        }
    }

    override fun onAudioPlaybackChanging(previousItem: ZentaBexItem?, nextItem: ZentaBexItem) {
        zentaBexWidget.onAudioPlaybackChanging(previousItem, nextItem)
    }

    /**
     * The widget is updated immediately; the view model update and page advance are posted to the
     * main thread, where advancing wraps or replays a single card.
     */
    override fun onZentaBexCompleted() {
        zentaBexWidget.onZentaBexCompleted()

        AndroidSchedulers.mainThread().scheduleDirect {
            viewModel.onZentaBexCompleted()
            navigateToNextPage()
        }
    }

    private fun onShuffleClicked() {
        // Passes the current card's id, or 0 when there is none.
        viewModel.toggleShuffleListPlaybackOrder(getCardAt(viewModel.currentPageIndex)?.cardID ?: 0)
    }

    private fun navigateToPreviousPage() {
        var nextPage = viewModel.currentPageIndex - 1

        // Example: from index 0 with four cards the previous page is 3.
        if (nextPage < 0) nextPage = cardPagerAdapter.count - 1
        navigateToPage(nextPage)
    }

    private fun navigateToNextPage() {
        var nextPage = viewModel.currentPageIndex + 1

        // Past the last page, next wraps to 0; with one card, paging to the page already shown
        // would select nothing new, so audio is requested directly. Example: three cards at index
        // 2 gives 3, which wraps to 0.
        if (nextPage >= cardPagerAdapter.count) {
            if (cardPagerAdapter.count == 1) {
                startAudioPlaybackForPage(0)
                return
            } else {
                nextPage = 0
            }
        }
        navigateToPage(nextPage)
    }

    private fun navigateToPage(position: Int, isFirstLayout: Boolean = false) {
        // Smooth scroll; a changed page reaches handlePageSelected through the pager's
        // onPageSelected listener.
        viewPager.setCurrentItem(position, true)
        if (isFirstLayout) {
            handlePageSelected(position, isFirstLayout)
        }
    }

    private fun handlePageSelected(selectedPageIndex: Int, isFirstLayout: Boolean = false) {
        // Audio is reset before the index changes; the index is then read back from the view
        // model, and the card id, header and sequence reset all use that value.
        viewModel.resetAudio()
        viewModel.onCurrentPageIndexChanged(selectedPageIndex)

        val currentPageIndex = viewModel.currentPageIndex
        val cardViewedID = getCardAt(currentPageIndex)?.cardID ?: 0

        viewModel.onCardViewed(cardViewedID)
        refreshHeaderText(currentPageIndex, viewModel.playbackData)
        viewModel.resetZentaBexToFirstItemForCurrentPage()
        zentaBexWidget.resetAllItemAnimations()

        // Later selections queue a debounced audio request; the first layout does not.
        if (!isFirstLayout) {
            startAudioPlaybackForPage(currentPageIndex)
        }
    }

    private fun startAudioPlaybackForPage(position: Int) {
        (cardPagerAdapter.getPage(position))?.also {
            pageAudioRequestsSubject.onNext(it)
        }
    }

    private fun refreshHeaderText(pageIndex: Int, playbackData: GaldaRaFragmentViewModel.GaldaRaPlaybackData) {
        // Example: page index 2 of 10 cards gives "3/10 - " followed by the document name; an
        // index out of range or a card without an element pair view gives an empty header.
        val documentInfo = playbackData.lessonCards.getOrNull(pageIndex)?.elementPairView?.run {
            "${pageIndex + 1}/${playbackData.lessonCards.size} - $documentName"
        }.orEmpty()

        galdaRaHeaderText.setText(documentInfo)
    }

    companion object {
        /**
         * The same key is written by createArguments and read in onViewCreated.
         */
        private const val BundleKeyDeckId = "deckId"

        /**
         * Builds the arguments this fragment expects, holding the deck id that selects the view
         * model's deck.
         */
        fun createArguments(deckId: Int)
                = Bundle().apply { putInt(BundleKeyDeckId, deckId) }
    }
}
