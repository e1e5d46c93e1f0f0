/*
 * Runs an audio lesson screen: a pager of cards, a cross-fading header title and a bar of playback
 * controls, all backed by a GaldaRaViewModel resolved for the deck id in the arguments.
 * onViewCreated binds the views, registers for connection events, and subscribes to the selection
 * stream and two LiveData streams, so every other method needs it to have run first. Choosing a
 * card goes through setCurrentCard, which stores the index, saves the card id off the main thread,
 * sets the title, and queues either a sequence reset or another task on the view model's playback
 * scheduler. playCardAt then pushes the card's page into itemSelector. onDestroyView completes
 * both subjects and unregisters the connection listener.
 */
package app.galdara

import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.subjects.PublishSubject

import io.reactivex.rxjava3.subjects.BehaviorSubject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.connection.ConnectionManager
import app.consumers.StateConsumer
import app.content.ServiceFactory
import app.content.uninstall.BaseFragment
import app.deck.Card
import app.core.DeviceTypeChecker
import app.core.SpotlightHelper
import app.deck.PlaybackSegment
import app.ui.ObserverFunctionAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.R
import org.jw.jwlanguage.feature.galdara.GaldaRaActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GaldaRaFragment : BaseFragment(), ConnectionListener {

    /**
     * Read once, when the fragment is constructed, so toolbarLazy must already be usable then; it
     * only chooses which control margin dimension is used in onViewCreated.
     */
    private val useWideLayout: Boolean = (toolbarLazy.value as DeviceTypeChecker).isTablet

    /**
     * Assigned in onViewCreated; any method here that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GaldaRaViewModel

    companion object {

        /**
         * If the argument is missing, or there are no arguments at all, onViewCreated uses deck id
         * 0.
         */
        const val KEY_DECK_ID: String = "deckId"
    }

    /**
     * These views are bound in onViewCreated and can't be read before then.
     */
    lateinit var headerContainer: ViewGroup
    private lateinit var galdaRaHeaderText: TextSwitcher
    lateinit var viewPager: ViewPager
    /**
     * Created there with an empty card list; index lookups on its lessonCards use getOrNull, so an
     * empty or shorter list yields null rather than throwing.
     */
    lateinit var cardPagerAdapter: LessonPagerAdapter
    lateinit var zentaBexWidget: GaldaRaHeader
    lateinit var audioPlaybackOrderToggle: ImageView
    lateinit var audioToolbarPlayIcon: ImageView
    private lateinit var contentContainer: ViewGroup
    private lateinit var leftLabel: TextView
    private lateinit var rightLabel: TextView
    lateinit var notAvailableLayout: View
    lateinit var noPhrasesFoundText: View
    lateinit var updateYourSettingsText: View
    lateinit var galdaRaContainer: View

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so the onStart
     * subscription sees the current state at once, starting from false; it is completed in
     * onDestroyView.
     */
    @JvmField
    val playbackState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * A PublishSubject gives subscribers only items sent after they subscribe; it is fed by
     * playCardAt.
     */
    private val itemSelector = PublishSubject.create<AudioFlashcardFragment>()
    /**
     * The playback order last shown. Stays -1 until onViewCreated copies it from the view model's
     * state; a change later shows the shuffle on/off toast.
     */
    @JvmField
    var currentIndex = -1

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // The layout is inflated into rootView, which is what the system receives as this
        // fragment's view.
        inflateView(inflater, group, bundle, R.layout.galdara_fragment)
        return rootView
    }

    override fun onDestroyView() {
        // Completing the subjects ends every stream built on them, and unregistering keeps
        // onDisconnected from reaching a destroyed view.
        playbackState.onComplete()
        itemSelector.onComplete()
        ConnectionManager.instance.unregister(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Each time the lesson has cards, the consumer runs (it shows the spotlight).
        startDisposables.add(playbackState.filter(GaldaRaFilter.CONDITION_TRUE).subscribe(StateConsumer(9, this)))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val deckId = arguments?.getInt(KEY_DECK_ID) ?: 0

        // The view model comes from Koin, with parameters built from the deck id.
        viewModel = getViewModel<GaldaRaViewModel>(parameters = ServiceFactory(deckId, 3) as () -> org.koin.core.parameter.ParametersHolder)

        currentIndex = viewModel.playbackData.playbackOrder

        headerContainer = view.findViewById(R.id.audio_lesson_header)!!
        val context = view.context

        // Dimensions come back in pixels as floats and are truncated to whole pixels before the
        // text factory gets them.
        val textSizeXL = view.resources.getDimension(R.dimen.text_size_xl).toInt()
        val textSizeXS = view.resources.getDimension(R.dimen.text_size_xs).toInt()

        view.findViewById<ImageView>(R.id.audio_lesson_back_button)!!
            .setOnClickListener(ActionClickListener(this, 0))

        galdaRaHeaderText = view.findViewById(R.id.audio_lesson_header_text)!!
        // With these animations, each setText call in setCurrentCard fades the old title out and
        // the new one in.
        galdaRaHeaderText.setInAnimation(
            AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        )
        galdaRaHeaderText.setOutAnimation(
            AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        )
        galdaRaHeaderText.setFactory(
            TextViewFactory(context, textSizeXS, textSizeXL)
        )

        // The pager starts with no cards, so the pager and the card lookups work on an empty list
        // until cards are supplied.
        cardPagerAdapter = LessonPagerAdapter(childFragmentManager, emptyList<Any>())
        viewPager = view.findViewById(R.id.audio_lesson_view_pager)!!
        viewPager.addOnPageChangeListener(CardPageChangeListener(this))

        val cardsContainer = view.findViewById<ViewGroup>(R.id.audio_lesson_output)!!
        zentaBexWidget = GaldaRaHeader(
            cardsContainer,
            viewModel.lessonAdapter,
            this
        )

        val bottomBar = view.findViewById<ViewGroup>(R.id.audio_lesson_bottom_controls)!!
        val bottomBarContext = bottomBar.context
        // Colour value 0 is fully transparent, so a missing context leaves the bar with no
        // background.
        bottomBar.setBackgroundColor(
            if (bottomBarContext != null) ContextCompat.getColor(bottomBarContext, R.color.dark_slate_gray_75_percent) else 0
        )

        audioPlaybackOrderToggle = view.findViewById(R.id.audio_playback_order_toggle)!!
        audioPlaybackOrderToggle.setImageDrawable(
            ContextCompat.getDrawable(audioPlaybackOrderToggle.context, R.drawable.ic_audio_shuffle)
        )
        // Full opacity marks shuffle as on; 0.26 dims the icon when it is off.
        audioPlaybackOrderToggle.alpha = if (viewModel.playbackData.isShuffleOn) 1.0f else 0.26f
        audioPlaybackOrderToggle.setOnClickListener(ActionClickListener(this, 1))

        // One margin goes on both sides of the previous, play and next buttons. Each cast below
        // needs that button's parent to be a LinearLayout, or it throws ClassCastException.
        val controlMargin = resources
            .getDimension(
                if (useWideLayout) R.dimen.audio_control_padding_wide
                else R.dimen.audio_control_padding_default_narrow
            )
            .toInt()

        val prevButton = view.findViewById<ImageView>(R.id.audio_playback_previous)!!
        val prevParams = prevButton.layoutParams as LinearLayout.LayoutParams
        prevParams.marginStart = controlMargin
        prevParams.marginEnd = controlMargin
        prevButton.setOnClickListener(ActionClickListener(this, 2))

        audioToolbarPlayIcon = view.findViewById(R.id.audio_toolbar_play_icon)!!
        val playParams = audioToolbarPlayIcon.layoutParams as LinearLayout.LayoutParams
        playParams.marginStart = controlMargin
        playParams.marginEnd = controlMargin
        audioToolbarPlayIcon.setOnClickListener(ActionClickListener(this, 3))

        val nextButton = view.findViewById<ImageView>(R.id.audio_playback_next)!!
        val nextParams = nextButton.layoutParams as LinearLayout.LayoutParams
        nextParams.marginStart = controlMargin
        nextParams.marginEnd = controlMargin
        nextButton.setOnClickListener(ActionClickListener(this, 4))
        // The controls' words, which their placeholder art does not show (the play button's follows its state).
        view.findViewById<ImageView>(R.id.audio_lesson_back_button)!!.contentDescription = uiBinding.translate(org.jw.jwlanguage.data.model.AppStringKey.COMMON_BACK)
        audioPlaybackOrderToggle.contentDescription = uiBinding.translate(org.jw.jwlanguage.data.model.AppStringKey.AUDIO_LESSON_HELP_SHUFFLE_HEADER)
        audioToolbarPlayIcon.contentDescription = uiBinding.translate(org.jw.jwlanguage.data.model.AppStringKey.COMMON_PLAY_AUDIO)
        nextButton.contentDescription = uiBinding.translate(org.jw.jwlanguage.data.model.AppStringKey.COMMON_NEXT)

        contentContainer = view.findViewById(R.id.audio_lesson_content)!!
        leftLabel = view.findViewById(R.id.audio_left_label)!!
        rightLabel = view.findViewById(R.id.audio_right_label)!!
        notAvailableLayout = view.findViewById(R.id.audio_lesson_not_available)!!
        noPhrasesFoundText = view.findViewById(R.id.audio_lesson_no_phrases_found)!!
        updateYourSettingsText = view.findViewById(R.id.audio_lesson_update_your_settings)!!
        galdaRaContainer = view.findViewById(R.id.audio_lesson_container)!!

        // This is paired with the unregister call in onDestroyView.
        ConnectionManager.instance.register(this)

        // Selected cards are debounced: the card shown for one second is played, on the playback
        // thread.
        // This subscription is held in viewDisposables rather than startDisposables, so it belongs
        // to the view, not to onStart.
        viewDisposables.add(itemSelector.debounce(1000L, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.playbackScheduler.scheduleDirect(ViewModelTask(viewModel, 1)) })

        // Both streams are observed with viewLifecycleOwner, so updates stop when the view is
        // destroyed, even though the fragment itself lives on.
        viewModel.playbackStateData.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(8, GaldaRaBindLambda(this, 0))
        )

        viewModel.audioPlaybackStateData.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(8, GaldaRaBindLambda(this, 1))
        )
    }

    override fun onSegmentChanged(k1: PlaybackSegment?, k2: PlaybackSegment) {
        // Posted to the main thread because it touches the widget. The previous segment may be
        // null, and whatever updateSelectedCards returns is passed to scrollToSelection.
        AndroidSchedulers.mainThread().scheduleDirect { zentaBexWidget.scrollToSelection(zentaBexWidget.adapter.updateSelectedCards(k1, k2)) }
    }

    /**
     * If the host is not a GaldaRaActivity, nothing happens. If dismissSpotlight returns true, the
     * back action only closes the spotlight and the activity stays open.
     */
    override fun bindNavigation() {
        val activity = getHostActivity() as? GaldaRaActivity ?: return
        if ((navigator as SpotlightHelper).dismissSpotlight(activity)) return
        activity.finish()
    }

    override fun onDisconnected() {
        // Posted to the main thread, so the callback's work runs there whatever thread reports the
        // disconnect.
        AndroidSchedulers.mainThread().scheduleDirect(SwitchRunnable(0, this))
    }

    /**
     * For example, with index 2 of five cards whose element is named "Intro", the title becomes
     * "3/5 - Intro". An out-of-range index gives no card, an empty title and card id 0, and ids
     * below 1 are never saved. The id comes from the pager adapter's list, but the title comes
     * from the view model's list.
     */
    fun setCurrentCard(index: Int, scroll: Boolean) {
        viewModel.playbackScheduler.scheduleDirect(ViewModelTask(viewModel, 0))

        viewModel.currentCardIndex = index
        val cardId = (cardPagerAdapter.lessonCards.getOrNull(index) as Card?)?.cardId ?: 0
        if (cardId >= 1) {
            Schedulers.io().scheduleDirect { viewModel.saveLastCardId(cardId) }
        }

        val playbackState = viewModel.playbackData
        val card = playbackState.lessonCards.getOrNull(index) as Card?
        val title = card?.element?.let {
            "${index + 1}/${playbackState.lessonCards.size} - ${it.documentName}"
        } ?: ""

        galdaRaHeaderText.setText(title)

        val ps = viewModel.playbackData
        val queue = viewModel.playbackScheduler
        // currentCardIndex was set to index above, so the reset uses the chosen card; if playback
        // isn't possible, the same task as at the start of this method is queued again.
        if (ps.canPlay) {
            val doc = (ps.lessonCards.getOrNull(viewModel.currentCardIndex) as Card?)?.element
            if (doc != null) {
                queue.scheduleDirect { viewModel.resetSequence(doc, ps) }
            }
        } else {
            queue.scheduleDirect(ViewModelTask(viewModel, 0))
        }

        AndroidSchedulers.mainThread().scheduleDirect(SwitchRunnable(2, zentaBexWidget))

        // A call with scroll true doesn't start the card, while false sends it on to playCardAt.
        if (!scroll) {
            playCardAt(index)
        }
    }

    /**
     * Wraps to the start after the last card. With 3 cards and current index 2, next is 3, which
     * is at least 3, so page 0 is shown. With one card the pager can't move, so card 0 is replayed
     * directly. With no cards, every index is past the end, so goToPage(0) is called.
     */
    fun advanceToNextCard() {
        val nextIndex = viewModel.currentCardIndex + 1
        if (nextIndex >= cardPagerAdapter.lessonCards.size) {
            if (cardPagerAdapter.lessonCards.size == 1) {
                playCardAt(0)
                return
            }
            goToPage(0, false)
        } else {
            goToPage(nextIndex, false)
        }
    }

    /**
     * Always scrolls smoothly; only flag true also updates the current card, and with scroll true
     * it doesn't play it, while null and false both skip the update.
     */
    fun goToPage(index: Int, flag: Boolean?) {
        viewPager.setCurrentItem(index, true)
        if (flag == true) {
            setCurrentCard(index, true)
        }
    }

    /**
     * If no page fragment is active at the index, nothing is sent. Because of the debounce, two
     * calls 500 ms apart play only the second page, one second after that call.
     */
    fun playCardAt(index: Int) {
        (cardPagerAdapter.activeFragments[index] as AudioFlashcardFragment?)?.let { page ->
            itemSelector.onNext(page)
        }
    }
}
