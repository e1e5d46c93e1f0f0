/*
 * Drives the challenge scoreboard: it inflates the layout and builds an AudioPlayerControls
 * widget, whose two text switchers and progress bar follow LiveData counters from the
 * activity-scoped store's state model. Work that needs the challenge container's measured height
 * waits for its first global layout. Session changes from the store go to ChallengeUiUpdater, and
 * disposeSubject items reach ChallengeSessionConsumer on the main thread after a 500 ms debounce.
 * The companion handlers publish a text element's audio only when audio is enabled, and
 * publishAnswer picks a main-thread runnable from the metadata flags. The one-shot player is
 * stopped on destroy and before navigation.
 */
package app.challenge

import org.jw.jwlanguage.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.audio.AudioFilePlaybackMetaData
import app.audio.AudioFilePlaybackMetaDataFactory
import app.core.ContentLoader
import app.core.ViewModelState
import androidx.media3.exoplayer.ExoPlayer
import app.player.isPlaying
import app.coroutine.FlashcardLanguageFilter
import app.content.uninstall.BaseFragment
import app.galdara.AudioTaskRunnable
import challenge.ElementDisplayType
import app.events.ChallengeSessionConsumer
import app.ui.fade.FadeAnimator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

/**
 * The challenge scoreboard overlay.
 */
class ChallengeScoreboardFragment : BaseFragment() {

    /**
     * Resolved lazily from Koin under the "ExoPlayerOneShotPlayer" qualifier on first access;
     * handleAnswerChanged also reads it, so that a file which is already playing is not published
     * again.
     */
    val exoPlayer: ExoPlayer by KoinJavaComponent.inject<ExoPlayer>(
            ExoPlayer::class.java, named("ExoPlayerOneShotPlayer"))
    /**
     * hasValidAnswer casts this to ViewModelState, so the bound instance must also implement that
     * type or the cast throws ClassCastException.
     */
    val connectivityState: ContentLoader by KoinJavaComponent.inject<ContentLoader>(ContentLoader::class.java)
    /**
     * Assigned only at the end of onViewCreated; if that method returned early because rootView
     * was null, the read in onResume throws UninitializedPropertyAccessException.
     */
    lateinit var scoreboardWidget: AudioPlayerControls

    /**
     * Activity-scoped, so ChallengeSummaryFragment gets the same instance through the activity's
     * ViewModelStore and shares its store.
     */
    val viewModel: ChallengeViewModel2 by activityViewModels()

    /**
     * A PublishSubject delivers only items emitted after the debounce chain subscribes; once
     * onDestroy completes it, further onNext calls are ignored.
     */
    @JvmField val disposeSubject: PublishSubject<ChallengeViewModel> = PublishSubject.create()

    val debounceTimeMs = 500L

    /**
     * Its measured height sizes the layout built in onPostSetup, so it is read only after the
     * first layout pass.
     */
    lateinit var challengeSessionChallengeContainer: ConstraintLayout

    /**
     * Every companion handler except handleTextAnswer reads this and returns at once when it is
     * null.
     */
    var session: ChallengeViewModel? = null

    /**
     * inflateView from BaseFragment is expected to fill rootView, which is returned as the
     * fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_challenge_scoreboard)

        return rootView
    }

    /**
     * Stops the shared player and completes the subject before super runs, so no debounced item
     * arrives after destruction.
     */
    override fun onDestroy() {
        exoPlayer.stop()
        disposeSubject.onComplete()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The fade-in runs on every resume, not only the first.
        FadeAnimator.fadeIn(scoreboardWidget.rootView)
    }

    /**
     * @see BaseFragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a root view nothing is wired and the lateinit fields stay unset.
        val rootView = this.rootView ?: return

        // Initialize the scoreboard audio player widget.
        val widgetView = rootView.findViewById<View>(R.id.challenge_scoreboard_audio_player_container)!!

        // Scoreboard model from the session view model: the correct, incorrect and progress
        // counters, the challenge type, and the number of challenges as its mode.
        val model = viewModel.store.stateViewModel.value as ChallengeStateViewModel

        val context = widgetView.context
        val audioPlayerWidget = AudioPlayerControls(widgetView)

        // Initialize dimensions.
        val height = widgetView.resources.getDimension(R.dimen.audio_player_height).toInt()

        // Create animations.
        val inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        // A single pair of Animation objects is shared by both text switchers.
        val outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)

        // The fragment itself acts as the widget's listener.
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
        // Each switcher creates its child views through this factory, which is given the
        // audio-player height in pixels.
        audioPlayerWidget.primaryTextSwitcher.setFactory(
                ChallengeTextViewFactory(context, height, 0)
        )

        // The scoreboard model observers use the view's lifecycle, like the session observers
        // below.
        (model.firstCount.value as LiveData<Int>).observe(viewLifecycleOwner, Observer { audioPlayerWidget.primaryTextSwitcher.setText(it.toString()) })

        // Set up the incorrect-answer text.
        audioPlayerWidget.secondaryTextSwitcher = widgetView.findViewById<TextSwitcher>(R.id.challenge_scoreboard_secondary_text_switcher)!!
                as TextSwitcher

        audioPlayerWidget.secondaryTextSwitcher.setInAnimation(inAnimation)
        audioPlayerWidget.secondaryTextSwitcher.setOutAnimation(outAnimation)
        audioPlayerWidget.secondaryTextSwitcher.setFactory(
                ChallengeTextViewFactory(context, height, 1)
        )

        (model.secondCount.value as LiveData<Int>).observe(
                viewLifecycleOwner, Observer { audioPlayerWidget.secondaryTextSwitcher.setText(it.toString()) })

        // FlashcardLanguageFilter receives the whole widget and the view disposables, so the
        // container must be assigned before the result observer can fire.
        audioPlayerWidget.container = widgetView.findViewById<ViewGroup>(R.id.challenge_scoreboard_container)!!
                as ViewGroup

        (model.result.value as LiveData<Any?>).observe(
                viewLifecycleOwner,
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
        val questionCount = model.mode
        // Both max and progress are scaled by 100, which keeps the ratio: mode 5 gives max 500,
        // and a thirdCount of 3 gives progress 300, a bar that is 60% full.
        audioPlayerWidget.progressBar.max = questionCount * 100
        // The bar is hidden for a mode of 1 or less, which also covers a mode of 0 with a max of
        // 0.
        audioPlayerWidget.progressBar.visibility = if (questionCount > 1) View.VISIBLE else View.GONE

        (model.thirdCount.value as LiveData<Int>).observe(
                viewLifecycleOwner, Observer { audioPlayerWidget.progressBar.progress = it * 100 })

        // The field is published only after every view reference has been attached to the widget.
        scoreboardWidget = audioPlayerWidget

        challengeSessionChallengeContainer = rootView.findViewById<View>(R.id.challenge_session_challenge_container) as ConstraintLayout
        challengeSessionChallengeContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Sent once, from the container's first measured height.
                challengeSessionChallengeContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onPostSetup()
            }
        })

        // Observe session updates: each new challenge goes to disposeSubject (ChallengeUiUpdater 2).
        viewModel.store.currentSession.observe(viewLifecycleOwner, Observer(ChallengeUiUpdater(this, 2)::invoke))

        // Only the last item of a 500 ms burst reaches the handler, on the main thread (debounce
        // itself emits on RxJava's computation scheduler).
        viewDisposables.add(
                disposeSubject.debounce(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChallengeSessionConsumer(8, this))
        )
    }

    /**
     * Always reports ready, so BaseFragment never waits on this fragment.
     */
    override fun isViewReady(): Boolean {
        return true
    }

    /**
     * Stops playback first, then hands the navigation step to a runnable on RxJava's computation
     * scheduler.
     */
    override fun bindNavigation() {
        exoPlayer.stop()
        Schedulers.computation().scheduleDirect(DelayedActionRunnable(this, 0))
    }

    /**
     * Must run after measurement: before layout, measuredHeight is 0 and LayoutFactory would get
     * no usable height.
     */
    fun onPostSetup() {
        val viewModel: ChallengeViewModel2 = viewModel
        val dimensions = LayoutFactory.createLayout(
                challengeSessionChallengeContainer.context,
                challengeSessionChallengeContainer.measuredHeight, jwlWindowSize)
        val sessionViewModel = viewModel.store
        // The store, not the fragment, is passed along with the computed dimensions, and the work
        // runs off the main thread.
        Schedulers.computation().scheduleDirect(AudioTaskRunnable(sessionViewModel, 7, dimensions))
    }

    override fun onPaused() {
        // A missing session or challenge makes both lifecycle hooks do nothing.
        val challenge = (viewModel.store.currentSession.value as ChallengeViewModel?)?.challenge

        if (challenge != null) {
            challenge.pageViewTimer.pause()
        }
    }

    override fun onStopped() {
        val challenge = (viewModel.store.currentSession.value as ChallengeViewModel?)?.challenge

        if (challenge != null) {
            val timer = challenge.pageViewTimer

            // On stop, the timer's start is set to the current wall-clock time.
            timer.startTime = System.currentTimeMillis()
        }
    }

    /**
     * Schedules the follow-up for the given metadata on the main thread.
     */
    fun publishAnswer(newMetaData: AudioFilePlaybackMetaData, isDraggable: Boolean) {
        // Streaming is checked first, so metadata that allows streaming takes this branch whatever
        // isDraggable is.
        if (newMetaData.isStreamingAllowed()) {
            AndroidSchedulers.mainThread().scheduleDirect(AudioTaskRunnable(this, 5, newMetaData))
        } else if (isDraggable && newMetaData.isLocalOnly()) {
            // Local-only audio is published only when isDraggable is true; any other metadata is
            // dropped without action.
            AndroidSchedulers.mainThread().scheduleDirect(DelayedActionRunnable(this, 1))
        }
    }

    /**
     * Whether challenge audio is on (the audio auto-play setting).
     */
    fun hasValidAnswer(): Boolean {
        // Every companion handler checks this before it builds metadata.
        return (connectivityState as ViewModelState).isAudioEnabled()
    }

    companion object {

        /**
         * Unlike the other handlers, this one takes the session as an argument and checks the
         * answer item rather than the question item.
         */
        @JvmStatic
        fun handleTextAnswer(
                fragment: ChallengeScoreboardFragment, session: ChallengeViewModel, isDraggable: Boolean
        ) {
            val response = session.challengePresentation.singleAnswerViewItem

            if (response != null && fragment.hasValidAnswer()) {
                val inputElement = response

                // Make sure this is a text element.
                if (inputElement.elementDisplayType == ElementDisplayType.TARGET_TEXT) {
                    // Equality with the playable audio decides the match, so an element equal to
                    // it but held as a different instance still counts.
                    val currentTarget = session.getPlayableAudio()
                    val target = inputElement.elementPair
                    // An answer for any element other than the playable one is dropped.
                    if (target != null && target == currentTarget) {
                        fragment.publishAnswer(
                                AudioFilePlaybackMetaDataFactory.createSpeedLessonMetaData(target), isDraggable
                        )
                    }
                }
            }
        }

        /**
         * Checks the question item and publishes any TARGET_TEXT element, without comparing it to
         * the playable audio.
         */
        @JvmStatic
        fun handleTargetTextChanged(fragment: ChallengeScoreboardFragment, isDraggable: Boolean) {
            val session: ChallengeViewModel = fragment.session ?: return

            val itemData = session.challengePresentation.singleQuestionViewItem

            if (itemData != null && fragment.hasValidAnswer()) {
                val inputElement = itemData

                // Make sure this is a text element.
                if (inputElement.elementDisplayType == ElementDisplayType.TARGET_TEXT && inputElement.elementPair != null) {
                    val newMetaData = AudioFilePlaybackMetaDataFactory.createSpeedLessonMetaData(
                            inputElement.elementPair
                    )

                    fragment.publishAnswer(newMetaData, isDraggable)
                }
            }
        }

        /**
         * Publishes only the question element that equals the playable audio and whose file the
         * one-shot player is not already playing.
         */
        @JvmStatic
        fun handleAnswerChanged(fragment: ChallengeScoreboardFragment, isDraggable: Boolean) {
            val session: ChallengeViewModel = fragment.session ?: return

            val itemData = session.challengePresentation.singleQuestionViewItem

            if (itemData != null) {
                val speedElement = itemData.elementPair
                // The order of the checks means hasValidAnswer is only called when an element
                // exists.
                if (speedElement != null
                        && fragment.hasValidAnswer()
                        && speedElement == session.getPlayableAudio()) {
                    val newMetaData = AudioFilePlaybackMetaDataFactory.createSpeedLessonMetaData(
                            speedElement
                    )

                    // This check keeps the handler from restarting audio that is already playing,
                    // for example when it fires twice in a row.
                    if (!fragment.exoPlayer.isPlaying(newMetaData.fileName)) {
                        fragment.publishAnswer(newMetaData, isDraggable)
                    }
                }
            }
        }

        /**
         * Runs once a new challenge's view has faded in. The first-time hint of the older screen
         * (animateHintForCorrectAnswer) has no counterpart in these classes, so nothing more is
         * started here; without a session it does nothing.
         */
        @JvmStatic
        fun playPendingAnimation(fragment: ChallengeScoreboardFragment) {
            val session: ChallengeViewModel = fragment.session ?: return
            // A completed challenge gets no follow-up.
            if (session.challenge.isCompleted()) {
                return
            }
        }
    }
}
