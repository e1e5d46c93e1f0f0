package app.challenge

import org.jw.jwlanguage.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.audio.AudioFilePlaybackMetaData
import app.core.ChallengeRepository
import app.core.ContentLoader
import androidx.media3.exoplayer.ExoPlayer
import app.player.isPlaying
import app.coroutine.FlashcardLanguageFilter
import app.content.uninstall.BaseFragment
import app.ui.common.ChallengeUiUpdaterHolder
import challenge.ElementDisplayType
import app.events.ChallengeSessionConsumer
import app.ui.fade.FadeAnimator
import app.ui.screens.DeferredRunnable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

/**
 * The challenge scoreboard overlay.
 */
class ChallengeScoreboardFragment : BaseFragment() {

    /**
     * Koin's inject is lazy, so the named qualifier is only resolved on first access, e.g. the
     * stop() in onDestroy or bindNavigation.
     */
    val exoPlayer: ExoPlayer by KoinJavaComponent.inject<ExoPlayer>(
            ExoPlayer::class.java, named("ExoPlayerOneShotPlayer"))
    val connectivityState: ContentLoader by KoinJavaComponent.inject<ContentLoader>(ContentLoader::class.java)
    lateinit var scoreboardWidget: AudioPlayerControls

    val viewModel: ChallengeViewModel2 by activityViewModels()

    /**
     * onViewCreated debounces this subject's emissions; completing it in onDestroy ends that
     * stream.
     */
    val disposeSubject: PublishSubject<Any> = PublishSubject.create()

    val debounceTimeMs = 500L

    lateinit var challengeSessionChallengeContainer: ConstraintLayout

    /**
     * The handle* and playPendingAnimation helpers return early while this is null.
     */
    var session: ChallengeSession? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_challenge_scoreboard)

        return rootView
    }

    override fun onDestroy() {
        // Stops the one-shot player so its audio does not outlive the fragment.
        exoPlayer.stop()
        disposeSubject.onComplete()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Requires onViewCreated to have reached the scoreboardWidget assignment; otherwise the
        // lateinit read throws.
        FadeAnimator.fadeIn(scoreboardWidget.rootView)
    }

    /**
     * @see BaseFragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a root view nothing is wired up, so scoreboardWidget and the container stay
        // unset.
        val rootView = this.rootView ?: return

        // Initialize the scoreboard audio player widget.
        val widgetView = rootView.findViewById<View>(R.id.challenge_scoreboard_audio_player_container)!!

        // Scoreboard model from the session view model.
        val model: ChallengeScoreboardModel = viewModel.store.scoreboardModel

        val context = widgetView.context
        val audioPlayerWidget = AudioPlayerControls(widgetView)

        // Initialize dimensions.
        val height = widgetView.resources.getDimension(R.dimen.audio_player_height).toInt()

        // Create animations.
        val inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        // Both text switchers share these same two animation instances.
        val outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)

        audioPlayerWidget.listener = this

        // Disable click-through in audio player widget.
        widgetView.setOnClickListener(NoOpClickListener())

        (widgetView.findViewById<View>(R.id.challenge_scoreboard_message_text) as ImageView).setOnClickListener(
                ChallengeWidgetClickListener(audioPlayerWidget, 0)
        )

        // Set up the correct-answer text.
        audioPlayerWidget.primaryTextSwitcher = widgetView.findViewById<TextSwitcher>(R.id.challenge_scoreboard_primary_text_switcher)!!
                as TextSwitcher

        audioPlayerWidget.primaryTextSwitcher.setInAnimation(inAnimation)
        audioPlayerWidget.primaryTextSwitcher.setOutAnimation(outAnimation)
        audioPlayerWidget.primaryTextSwitcher.setFactory(
                ChallengeTextViewFactory(context, height, 0)
        )

        // The scoreboard model observers use the fragment's lifecycle, while the session observers
        // below use the view's lifecycle.
        model.correctAnswers.observe(this, Observer(ChallengeUiUpdater(audioPlayerWidget, 1)))

        // Set up the incorrect-answer text.
        audioPlayerWidget.secondaryTextSwitcher = widgetView.findViewById<TextSwitcher>(R.id.challenge_scoreboard_secondary_text_switcher)!!
                as TextSwitcher

        audioPlayerWidget.secondaryTextSwitcher.setInAnimation(inAnimation)
        audioPlayerWidget.secondaryTextSwitcher.setOutAnimation(outAnimation)
        audioPlayerWidget.secondaryTextSwitcher.setFactory(
                ChallengeTextViewFactory(context, height, 1)
        )

        model.incorrectAnswers.observe(
                this, Observer(ChallengeUiUpdater(audioPlayerWidget, 2)))

        audioPlayerWidget.container = widgetView.findViewById<ViewGroup>(R.id.challenge_scoreboard_container)!!
                as ViewGroup

        model.elements.observe(
                this,
                Observer(
                        FlashcardLanguageFilter(viewDisposables, 24, audioPlayerWidget)::onChanged
                )
        )

        audioPlayerWidget.actionImageView = widgetView.findViewById<ImageView>(R.id.challenge_scoreboard_action_image)!!
                as ImageView

        audioPlayerWidget.actionImageView.setOnClickListener(
                ChallengeWidgetClickListener(audioPlayerWidget, 1)
        )

        audioPlayerWidget.audioImageView = widgetView.findViewById<ImageView>(R.id.challenge_scoreboard_audio_image)!!
                as ImageView

        audioPlayerWidget.audioImageView.setOnClickListener(
                ChallengeWidgetClickListener(audioPlayerWidget, 2)
        )

        // The progress bar is only shown for more than one question.
        audioPlayerWidget.progressBar = widgetView.findViewById<ProgressBar>(R.id.challenge_scoreboard_progress)!!
                as ProgressBar
        val questionCount = model.questionCount
        // Each question spans 100 progress steps, so 5 questions give a max of 500.
        audioPlayerWidget.progressBar.max = questionCount * 100
        // With 0 or 1 questions the bar is removed from layout entirely.
        audioPlayerWidget.progressBar.visibility = if (questionCount > 1) View.VISIBLE else View.GONE

        model.progress.observe(
                this, Observer(ChallengeUiUpdater(audioPlayerWidget, 0)))

        // Assigned only after every child view is bound, so onResume sees a fully wired widget.
        scoreboardWidget = audioPlayerWidget

        challengeSessionChallengeContainer = rootView.findViewById<View>(R.id.challenge_session_challenge_container) as ConstraintLayout
        // The container must be assigned here, because onPostSetup reads its measured height.
        challengeSessionChallengeContainer.viewTreeObserver.addOnGlobalLayoutListener(ChallengeUiUpdaterHolder(4, this))

        // Observe session updates.
        viewModel.store.promptUpdates.observe(viewLifecycleOwner, Observer(SessionValueSupplier(this, 0)))

        viewModel.store.answerUpdates.observe(viewLifecycleOwner, Observer(SessionValueSupplier(this, 1)))

        viewModel.store.currentSession.observe(viewLifecycleOwner, Observer(SessionValueSupplier(this, 2)))

        viewModel.feedbackUpdates.observe(viewLifecycleOwner, Observer(SessionValueSupplier(this, 3)))

        viewModel.playbackUpdates.observe(viewLifecycleOwner, Observer(SessionValueSupplier(this, 4)))

        // Without a scheduler argument, debounce emits on RxJava's computation scheduler, so only
        // the last item of a 500 ms burst reaches the handler, off the main thread.
        viewDisposables.add(
                disposeSubject.debounce(500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChallengeSessionConsumer(8, this))
        )
    }

    override fun isViewReady(): Boolean {
        return true
    }

    override fun bindNavigation() {
        exoPlayer.stop()
        // Stops playback first; the follow-up task runs on the computation scheduler, not the main
        // thread.
        Schedulers.computation().scheduleDirect(ChallengeScoreboardFragmentTask(this, 0))
    }

    override fun onPostSetup() {
        val viewModel: ChallengeViewModel2 = viewModel
        // measuredHeight is 0 until the container has been laid out.
        val dimensions = ChallengeViewDimensions.createLayout(
                challengeSessionChallengeContainer.context,
                challengeSessionChallengeContainer.measuredHeight, jwlWindowSize)
        val sessionViewModel = viewModel.store
        // Dimensions are computed on the calling thread; only the session update runs on the
        // computation scheduler.
        Schedulers.computation().scheduleDirect(DeferredRunnable(sessionViewModel, 7, dimensions))
    }

    override fun onPaused() {
        val challenge = viewModel.store.status.challenge

        // Nothing happens when no challenge is active.
        if (challenge != null) {
            challenge.timer.pause()
        }
    }

    override fun onStopped() {
        val challenge = viewModel.store.status.challenge

        if (challenge != null) {
            val timer = challenge.timer

            timer.startTime = System.currentTimeMillis()
        }
    }

    /**
     * Schedules the follow-up for the given metadata on the main thread.
     */
    fun publishAnswer(newMetaData: AudioFilePlaybackMetaData, isDraggable: Boolean) {
        if (newMetaData.hasAudio()) {
            // Metadata with audio always takes this branch, regardless of isDraggable; both
            // branches post to the main thread, so callers may run on any thread.
            AndroidSchedulers.mainThread().scheduleDirect(DeferredRunnable(this, 5, newMetaData))
        } else if (isDraggable && newMetaData.isLocalOnly()) {
            // Without audio, something is scheduled only for draggable, local-only metadata;
            // otherwise the call does nothing.
            AndroidSchedulers.mainThread().scheduleDirect(ChallengeScoreboardFragmentTask(this, 1))
        }
    }

    /**
     * Returns the lock state of the current session's content loader, or of this fragment's
     * content loader when there is no current session.
     */
    fun hasValidAnswer(): Boolean {
        val session: ChallengeSession? = viewModel.store.currentSession.value

        return if (session != null) session.contentLoader.isLocked() else connectivityState.isLocked()
    }

    companion object {

        /**
         * Publishes only when the response is a target-text element aimed at the session's current
         * target, and hasValidAnswer holds.
         */
        @JvmStatic
        fun handleTextAnswer(
                fragment: ChallengeScoreboardFragment, session: ChallengeSession, isDraggable: Boolean
        ) {
            val response = session.content.response

            if (response != null && fragment.hasValidAnswer()) {
                val inputElement = response.element

                // Make sure this is a text element.
                if (inputElement.displayType == ElementDisplayType.TARGET_TEXT) {
                    val currentTarget = session.currentTarget()
                    val target = inputElement.target
                    // An answer for any target other than the current one is dropped.
                    if (target == currentTarget) {
                        fragment.publishAnswer(
                                AudioFilePlaybackMetaData.createGlobalMetaData(target), isDraggable
                        )
                    }
                }
            }
        }

        /**
         * Like handleTextAnswer, but reads the prompt from fragment.session and skips the
         * current-target check.
         */
        @JvmStatic
        fun handleTargetTextChanged(fragment: ChallengeScoreboardFragment, isDraggable: Boolean) {
            val session: ChallengeSession = fragment.session ?: return

            val itemData = session.content.prompt

            if (itemData != null && fragment.hasValidAnswer()) {
                val inputElement = itemData.element

                // Make sure this is a text element.
                if (inputElement.displayType == ElementDisplayType.TARGET_TEXT) {
                    val newMetaData = AudioFilePlaybackMetaData.createGlobalMetaData(
                            inputElement.target
                    )

                    fragment.publishAnswer(newMetaData, isDraggable)
                }
            }
        }

        /**
         * Checks the session's own loader lock rather than hasValidAnswer, and requires the prompt
         * target to be the current one.
         */
        @JvmStatic
        fun handleAnswerChanged(fragment: ChallengeScoreboardFragment, isDraggable: Boolean) {
            val session: ChallengeSession = fragment.session ?: return

            val itemData = session.content.prompt

            if (itemData != null) {
                val speedElement = itemData.element.target
                if (speedElement != null
                        && session.contentLoader.isLocked()
                        && speedElement == session.currentTarget()) {
                    val newMetaData = AudioFilePlaybackMetaData.createGlobalMetaData(
                            speedElement
                    )

                    // Does not republish while audio for the same URI is already playing, so it is
                    // not restarted.
                    if (!fragment.exoPlayer.isPlaying(newMetaData.fileName)) {
                        fragment.publishAnswer(newMetaData, isDraggable)
                    }
                }
            }
        }

        /**
         * In mode 1 with a single question, launches the pending step for the first
         * challengeable, advanceable item.
         */
        @JvmStatic
        fun playPendingAnimation(fragment: ChallengeScoreboardFragment) {
            val session: ChallengeSession = fragment.session ?: return

            val challenge = session.challenge
            if (challenge.mode == 1) {
                // With multiple questions the item stays null, and nothing is launched.
                val firstItemData = if (challenge.hasMultipleQuestions()
                ) {
                    null
                } else {
                    // Find the first challengeable, advanceable item.
                    session.content.elements.firstOrNull { itemData -> itemData.isChallengeable() && itemData.isAdvanceable() }
                }

                if (firstItemData != null) {
                    val scope = fragment.lifecycleScope
                    // Resolves the repository before launching.
                    KoinJavaComponent.get<ChallengeRepository>(ChallengeRepository::class.java)
                    // The repository is resolved on the calling thread before this launch;
                    // advanceTo runs on IO and is cancelled with the fragment's lifecycleScope.
                    scope.launch(Dispatchers.IO) {
                        challenge.advanceTo(firstItemData, fragment)
                    }
                }
            }
        }
    }
}
