/*
 * Runs one challenge session screen. It sets up a scoreboard, reports the challenge container's
 * measured height to the session view model once, and observes that view model for audio requests,
 * answer feedback and new challenges. New challenges go through a subject debounced by 500 ms and
 * are then sent, on the main thread, to a routine for their challenge type. That routine fades out
 * the previous view of the same type, builds and binds a new one that fills the container, fades
 * it in, reports it as displayed and may start a hint timer. Question and answer audio goes
 * through playAudioOrShowSnackbar, and audio service events are forwarded to the visible Listen or
 * Flashcard view.
 */
package org.jw.jwlanguage.activity.challenge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.R
import org.jw.jwlanguage.isChallengeFirstTimeEver
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ScoreboardListener
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.service.audio.AudioServiceEvent
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceListener
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.widget.ScoreboardWidget

/**
 * Acts as the scoreboard's listener, so the scoreboard's exit goes to onExitSession, and as the
 * audio service's listener through audioServiceStateChanged.
 */
class ChallengeSessionFragment : BaseFragment(), ScoreboardListener, AudioServiceListener {
    /**
     * Casts the host activity on first access, so this fragment only works inside
     * ChallengeActivity, and it must not be read before the fragment is attached.
     */
    private val viewModel: ChallengeActivityViewModel by lazy {
        (activity as ChallengeActivity).viewModel
    }
    /**
     * audioServiceHandler is lateinit and only assigned when a controller exists. This flag
     * records that, so onNextChallengeReceived can register the handler later if no controller was
     * present in onViewCreated.
     */
    private var audioServiceHandlerRegistered = false
    private lateinit var audioServiceHandler: AudioServiceHandler
    private lateinit var challengeSessionChallengeContainer: ConstraintLayout
    private lateinit var scoreboardWidget: ScoreboardWidget

    /**
     * Holds the challenge last delivered by the debounced stream. During the 500 ms debounce
     * window it can lag behind currentChallenge.value, and the per-type routines and the play
     * methods read this field.
     */
    private var challengeViewModel: ChallengeViewModel? = null
    /**
     * Set to true while the feedback snackbar is on screen and back to false when the snackbar is
     * dismissed.
     */
    private var waitingOnSnackbar = false

    /**
     * Receives every currentChallenge value, so that the debounce below keeps only the last value
     * of a burst.
     */
    private val onChallengeReadyBuffer = PublishSubject.create<ChallengeViewModel>()
    private var onChallengeReadyDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateRootView(inflater, container, savedInstanceState, R.layout.challenge_session_presenter)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there is no root view, none of the widgets, listeners or observers below are set
        // up.
        val rootView = rootView ?: return
        // Passes this fragment as the ScoreboardListener and ties the widget's subscriptions to
        // lifecycleDisposables.
        scoreboardWidget = ScoreboardWidget.create(
            this,
            rootView.findViewById(R.id.scoreboard),
            viewModel.challengeSessionViewModel.scoreboardModel,
            this, lifecycleDisposables
        )

        challengeSessionChallengeContainer = rootView.findViewById<ConstraintLayout>(R.id.challengeSessionChallengeContainer).apply {
            // measuredHeight is only meaningful after layout, so the height is read in the first
            // global layout pass. The listener then removes itself, so the dimensions are reported
            // only once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val challengeSessionViewModel = viewModel.challengeSessionViewModel
                    challengeSessionViewModel.onViewUpdated(
                        ChallengeViewDimensions.createFrom(
                            this@ChallengeSessionFragment.resources,
                            measuredHeight
                        )
                    )
                }
            })
        }

        // Registers the audio handler only when a controller exists, and sets the flag that
        // onNextChallengeReceived checks.
        audioServiceController?.let {
            audioServiceHandler = AudioServiceHandler(this)
            it.registerHandler(audioServiceHandler)
            audioServiceHandlerRegistered = true
        }

        // consume() returns null for an event that was already handled, so each request plays at
        // most once. Passing true lets a toast appear when the audio can't be played.
        viewModel.challengeSessionViewModel.challengeElementItemAudioRequest.observe(viewLifecycleOwner) { event ->
            val playbackMetaData = event.consume() ?: return@observe
            playAudioOrShowSnackbar(playbackMetaData, true)
        }
        // The consumed Boolean chooses between the correct and the try-again snackbar.
        viewModel.challengeSessionViewModel.showResponseToUser.observe(viewLifecycleOwner) { event ->
            val correctAnswer = event.consume() ?: return@observe
            showSnackbar(correctAnswer)
        }
        // Values are not handled here directly. They are pushed into the buffer so that rapid
        // changes collapse into one view transition.
        viewModel.challengeSessionViewModel.currentChallenge.observe(viewLifecycleOwner) {
            onChallengeReadyBuffer.onNext(it)
        }

        // debounce emits a value only after 500 ms with no newer one. For example, values pushed
        // at 0 ms and 300 ms give one delivery, the second value, at about 800 ms. debounce runs
        // its timer off the main thread, so observeOn is needed before the view work in
        // onNextChallengeReceived.
        onChallengeReadyDisposable = onChallengeReadyBuffer.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNextChallengeReceived(it)
            }
    }

    override fun onDestroyView() {
        // Stops audio and unregisters the handler before the stream is torn down, so no playback
        // outlives the view.
        audioServiceController?.let {
            it.stopAudio()
            it.unregisterHandler(audioServiceHandler)
        }
        // Disposing the subscription and completing the subject end the debounced stream, so no
        // challenge is delivered after the view is destroyed.
        onChallengeReadyDisposable?.dispose()
        onChallengeReadyDisposable = null
        onChallengeReadyBuffer.onComplete()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Shows the scoreboard again on every resume.
        scoreboardWidget.showHide(true)
    }

    /**
     * Always returns true, so the back press is consumed and turned into an early exit.
     */
    override fun onBackPressed(): Boolean = true.also {
        exitSessionEarly()
    }

    override fun onExitSession() {
        exitSessionEarly()
    }

    /**
     * Stops audio at once on the calling thread, then runs exit(true) on the io scheduler so it
     * stays off the main thread.
     */
    private fun exitSessionEarly() {
        audioServiceController?.stopAudio()
        Schedulers.io().scheduleDirect {
            viewModel.challengeSessionViewModel.exit(true)
        }
    }

    override fun isTrackingPageViewDuration() = true

    /**
     * Return the value for "isChallengeAudioOn" based on either the current challenge item values, or their app
     * settings.
     */
    private fun isChallengeAudioOn(): Boolean {
        return viewModel.challengeSessionViewModel.currentChallenge.value?.isChallengeAudioOn
            ?: RepositoryFactory.appSettingRepository.isChallengeAudioOn
    }

    /**
     * Pausing the page view timer also pauses the challenge session's own timing.
     */
    override fun onPageViewDurationPaused() {
        viewModel.challengeSessionViewModel.challengeSession.onChallengeSessionPaused()
    }

    /**
     * Resumes the session's timing together with the page view timer.
     */
    override fun onPageViewDurationResumed() {
        viewModel.challengeSessionViewModel.challengeSession.onChallengeSessionResumed()
    }

    private fun showSnackbar(isCorrectResponse: Boolean) {
        // Without an anchor view no feedback is shown, and waitingOnSnackbar stays unchanged.
        val anchorView = snackbarAnchorView ?: return

        waitingOnSnackbar = true

        val feedback: AppStringKey =
            if (isCorrectResponse) AppStringKey.COMMON_CORRECT
            else AppStringKey.COMMON_PLEASE_TRY_AGAIN

        // The dismissal callback clears the flag whether the snackbar timed out or was swiped
        // away.
        SnackbarUtil.showSnackbar(anchorView, feedback, Constants.CHALLENGE_SNACKBAR_DURATION, object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                waitingOnSnackbar = false
            }
        })
    }

    /**
     * Returns the first child of type T, or null. When the container holds a view of another type,
     * for example a Look view before a Listen challenge, no previous view is found and the new
     * view appears without a fade-out.
     */
    private inline fun <reified T : View> getChallengeView(): T? =
        challengeSessionChallengeContainer.children.filterIsInstance<T>().firstOrNull()

    /**
     * Stores the challenge before dispatching, because each per-type routine and the play methods
     * read challengeViewModel rather than taking it as a parameter.
     */
    private fun onNextChallengeReceived(nextChallengeViewModel: ChallengeViewModel) {
        challengeViewModel = nextChallengeViewModel

        // Retries the handler registration when no controller was available in onViewCreated.
        if (!audioServiceHandlerRegistered) {
            audioServiceController?.let {
                audioServiceHandler = AudioServiceHandler(this)
                it.registerHandler(audioServiceHandler)
                audioServiceHandlerRegistered = true
            }
        }

        // Any other challenge type leaves the current view untouched.
        when (nextChallengeViewModel.challenge.challengeType) {
            ChallengeType.FLASHCARD -> {
                onNextChallengeReceivedForFlashcards()
            }
            ChallengeType.LOOK -> {
                onNextChallengeReceivedForLook()
            }
            ChallengeType.LISTEN -> {
                onNextChallengeReceivedForListen()
            }
            ChallengeType.MATCH -> {
                onNextChallengeReceivedForMatch()
            }
            else -> {}
        }
    }

    /**
     * Replaces the Look view. The old view, if any, fades out over 500 ms after a 250 ms delay.
     * Then the new view fades in on the same timing, which makes about 1.5 s from receipt until it
     * is fully visible.
     */
    private fun onNextChallengeReceivedForLook() {
        val challengeViewModel = challengeViewModel ?: return

        // The animation height never drops below the base image height. For example, with a base
        // of 120 px, a questionHeight of 90 gives 120 and one of 150 gives 150.
        val pictureAnimationHeight =
            resources.getDimension(R.dimen.picture_element_image_height).let { elementImageBaseHeight ->
                max(elementImageBaseHeight, challengeViewModel.questionHeight)
            }

        // Clears the container so that only the new view remains. It is inserted at index 0 and
        // its four edges are constrained to the parent.
        fun showNewView() {
            ChallengeViewLook(requireContext()).apply {
                id = View.generateViewId()
                // Starts fully transparent so the fade-in below goes from 0 to 1.
                alpha = 0.0f
            }.also { view ->
                challengeSessionChallengeContainer.removeAllViews()
                challengeSessionChallengeContainer.addView(view, 0)
                ConstraintSet().also { constraintSet ->
                    constraintSet.clone(challengeSessionChallengeContainer)
                    // A size of 0 is MATCH_CONSTRAINT, so together with the parent edge
                    // connections the view fills the container.
                    constraintSet.constrainWidth(view.id, 0)
                    constraintSet.constrainHeight(view.id, 0)
                    constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    constraintSet.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    constraintSet.applyTo(challengeSessionChallengeContainer)
                }
                // Binds after the constraints are applied, with the animation height computed
                // above.
                view.bind(challengeViewModel, pictureAnimationHeight)
            }.let { view ->
                AnimatorSet().also { animatorSet ->
                    animatorSet.startDelay = 250L
                    animatorSet.duration = 500L
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f))
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // The challenge is reported as displayed only when the fade-in ends, and
                        // the hint timer starts from then.
                        override fun onAnimationEnd(animation: Animator) {
                            viewModel.challengeSessionViewModel.challengeSession
                                .onChallengeDisplayed(challengeViewModel.challenge)

                            animateHintForCorrectAnswer()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animatorSet.start()
                }
            }
        }

        // The fade-out and replacement happen only when the container already holds a view of this
        // type.
        getChallengeView<ChallengeViewLook>()?.also { previousView ->
            AnimatorSet().also { animatorSet ->
                animatorSet.startDelay = 250L
                animatorSet.duration = 500L
                animatorSet.playTogether(ObjectAnimator.ofFloat(previousView, "alpha", 1.0f, 0.0f))
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Skips the new view if the fragment's view was destroyed while the
                        // fade-out ran.
                        if (this@ChallengeSessionFragment.view != null) showNewView()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animatorSet.start()
            }
        } ?: run {
            showNewView()
        }
    }

    /**
     * Same fade-out, build and fade-in sequence as the Look routine, with question audio added.
     */
    private fun onNextChallengeReceivedForListen() {
        val challengeViewModel = challengeViewModel ?: return

        fun showNewView() {
            ChallengeViewListen(requireContext()).apply {
                id = View.generateViewId()
                alpha = 0.0f
                // The question button toggles playback. Playing or resumed audio is paused, paused
                // audio resumes, and otherwise the question is played with the connection prompt
                // enabled. These checks read the controller's overall state, not the state of this
                // particular file.
                playAudioForQuestion = {
                    audioServiceController?.also { audioServiceController ->
                        when {
                            audioServiceController.isAudioServiceState(AudioServiceState.PLAYING) ||
                                    audioServiceController.isAudioServiceState(AudioServiceState.RESUMED) -> audioServiceController.pauseAudio()
                            audioServiceController.isAudioServiceState(AudioServiceState.PAUSED) -> audioServiceController.resumeAudio()
                            else -> playAudioForListenQuestion(true)
                        }
                    }
                }
            }.also { view ->
                challengeSessionChallengeContainer.removeAllViews()
                challengeSessionChallengeContainer.addView(view, 0)
                ConstraintSet().also { constraintSet ->
                    constraintSet.clone(challengeSessionChallengeContainer)
                    constraintSet.constrainWidth(view.id, 0)
                    constraintSet.constrainHeight(view.id, 0)
                    constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    constraintSet.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    constraintSet.applyTo(challengeSessionChallengeContainer)
                }
                // Listen views are bound with the challenge view model only, with no animation
                // height.
                view.bind(challengeViewModel)
            }.let { view ->
                AnimatorSet().also { animatorSet ->
                    animatorSet.startDelay = 250L
                    animatorSet.duration = 500L
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f))
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            viewModel.challengeSessionViewModel.challengeSession
                                .onChallengeDisplayed(challengeViewModel.challenge)

                            // Plays the question automatically 500 ms after the fade-in ends.
                            // Passing false means no connection toast appears for this automatic
                            // play.
                            AndroidSchedulers.mainThread().scheduleDirect(
                                {
                                    playAudioForListenQuestion(false)
                                },
                                500L,
                                TimeUnit.MILLISECONDS
                            )

                            animateHintForCorrectAnswer()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animatorSet.start()
                }
            }
        }

        getChallengeView<ChallengeViewListen>()?.also { previousView ->
            AnimatorSet().also { animatorSet ->
                animatorSet.startDelay = 250L
                animatorSet.duration = 500L
                animatorSet.playTogether(ObjectAnimator.ofFloat(previousView, "alpha", 1.0f, 0.0f))
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (this@ChallengeSessionFragment.view != null) showNewView()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animatorSet.start()
            }
        } ?: run {
            showNewView()
        }
    }

    /**
     * Same sequence as the Look routine for Match challenges, with no audio and no height
     * argument.
     */
    private fun onNextChallengeReceivedForMatch() {
        val challengeViewModel = challengeViewModel ?: return

        fun showNewView() {
            ChallengeViewMatch(requireContext()).apply {
                id = View.generateViewId()
                alpha = 0.0f
            }.also { view ->
                challengeSessionChallengeContainer.removeAllViews()
                challengeSessionChallengeContainer.addView(view, 0)
                ConstraintSet().also { constraintSet ->
                    constraintSet.clone(challengeSessionChallengeContainer)
                    constraintSet.constrainWidth(view.id, 0)
                    constraintSet.constrainHeight(view.id, 0)
                    constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    constraintSet.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    constraintSet.applyTo(challengeSessionChallengeContainer)
                }
                view.bind(challengeViewModel)
            }.let { view ->
                AnimatorSet().also { animatorSet ->
                    animatorSet.startDelay = 250L
                    animatorSet.duration = 500L
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f))
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            viewModel.challengeSessionViewModel.challengeSession
                                .onChallengeDisplayed(challengeViewModel.challenge)

                            animateHintForCorrectAnswer()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animatorSet.start()
                }
            }
        }

        getChallengeView<ChallengeViewMatch>()?.also { previousView ->
            AnimatorSet().also { animatorSet ->
                animatorSet.startDelay = 250L
                animatorSet.duration = 500L
                animatorSet.playTogether(ObjectAnimator.ofFloat(previousView, "alpha", 1.0f, 0.0f))
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (this@ChallengeSessionFragment.view != null) showNewView()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animatorSet.start()
            }
        } ?: run {
            showNewView()
        }
    }

    /**
     * Needs a single question item, a single answer item and both display types. If any of them is
     * null, the routine returns and the previous view stays on screen.
     */
    private fun onNextChallengeReceivedForFlashcards() {
        val challengeViewModel = challengeViewModel ?: return
        val questionViewItem = challengeViewModel.challengePresentation.singleQuestionViewItem ?: return
        val answerViewItem = challengeViewModel.challengePresentation.singleAnswerViewItem ?: return
        val questionDisplayType = challengeViewModel.challenge.questionDisplayType ?: return
        val answerDisplayType = challengeViewModel.challenge.answerDisplayType ?: return
        val elementImageBaseHeight = resources.getDimension(R.dimen.picture_element_image_height)
        // pictureHeight is already at least the base height, so both animation heights below equal
        // pictureHeight. For example, a base of 120 and a pictureAnswerHeight of 200 give 200 for
        // both.
        val pictureHeight = max(elementImageBaseHeight, challengeViewModel.challengePresentation.pictureAnswerHeight)
        val questionAnimationHeight = max(elementImageBaseHeight, pictureHeight)
        val answerAnimationHeight = max(elementImageBaseHeight, pictureHeight)

        fun showNewView() {
            ChallengeViewFlashcard(requireContext()).apply {
                id = View.generateViewId()
                alpha = 0.0f
                // The view's own question callback plays without a connection prompt, while the
                // bind callback below passes true.
                playAudioForQuestion = {
                    playAudioForFlashcardQuestion(false)
                }
                // Answer audio here reads currentChallenge.value at tap time, not the
                // challengeViewModel captured when the view was built.
                playAudioForAnswer = {
                    viewModel.challengeSessionViewModel.currentChallenge.value?.let {
                        playAudioForFlashcardAnswer(it, false)
                    }
                }
                // A response stops audio, stores the response state on the answer item, and
                // publishes the answered event on the io scheduler.
                onFlashcardResponseReceived = {
                    audioServiceController?.stopAudio()
                    answerViewItem.responseState = it
                    Schedulers.io().scheduleDirect {
                        ChallengeEventCoordinator.publishEventForChallengeAnswered(answerViewItem)
                    }
                }
            }.also { view ->
                challengeSessionChallengeContainer.removeAllViews()
                challengeSessionChallengeContainer.addView(view, 0)
                ConstraintSet().also { constraintSet ->
                    constraintSet.clone(challengeSessionChallengeContainer)
                    constraintSet.constrainWidth(view.id, 0)
                    constraintSet.constrainHeight(view.id, 0)
                    constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    constraintSet.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    constraintSet.applyTo(challengeSessionChallengeContainer)
                }
                // Both bind callbacks pass true, so a connection toast can appear when the audio
                // can't be played.
                view.bindQuestion(questionViewItem, questionDisplayType, questionAnimationHeight) { playAudioForFlashcardQuestion(true) }
                view.bindAnswer(answerViewItem, answerDisplayType, answerAnimationHeight) {
                    playAudioForFlashcardAnswer(challengeViewModel, true)
                }
            }.let { view ->
                AnimatorSet().also { animatorSet ->
                    animatorSet.startDelay = 250L
                    animatorSet.duration = 500L
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f))
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            viewModel.challengeSessionViewModel.challengeSession
                                .onChallengeDisplayed(challengeViewModel.challenge)

                            // Autoplay runs only for a TARGET_TEXT question, the same condition
                            // that playAudioForFlashcardQuestion checks before playing.
                            if (questionDisplayType == ChallengeElementDisplayType.TARGET_TEXT) {
                                AndroidSchedulers.mainThread().scheduleDirect(
                                    {
                                        playAudioForFlashcardQuestion(false)
                                    },
                                    500L,
                                    TimeUnit.MILLISECONDS
                                )
                            }

                            animateHintForCorrectAnswer()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animatorSet.start()
                }
            }
        }

        getChallengeView<ChallengeViewFlashcard>()?.also { previousView ->
            AnimatorSet().also { animatorSet ->
                animatorSet.startDelay = 250L
                animatorSet.duration = 500L
                animatorSet.playTogether(ObjectAnimator.ofFloat(previousView, "alpha", 1.0f, 0.0f))
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (this@ChallengeSessionFragment.view != null) showNewView()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animatorSet.start()
            }
        } ?: run {
            showNewView()
        }
    }

    /**
     * Starts a repeating hint only for the first challenge of a type that isChallengeFirstTimeEver
     * reports as new.
     */
    private fun animateHintForCorrectAnswer() {
        val challengeViewModel = challengeViewModel ?: return
        val challenge = challengeViewModel.challenge

        if (challenge.isFirst() && challenge.challengeType.isChallengeFirstTimeEver()) {
            // Without a correct answer view there is nothing to animate, so no timer starts.
            val hintView = challengeViewModel.getCorrectAnswer() ?: return

            // Fires every 8 s, first after 8 s. A tick is skipped while the challenge is finished
            // or audio is playing. Because the check is "== false", no hint is shown while
            // App.getAudioServiceController() is null. The subscription is disposed on detach.
            Observable.interval(Constants.CHALLENGE_HINT_DELAY.toLong(), Constants.CHALLENGE_HINT_DELAY.toLong(), TimeUnit.SECONDS, Schedulers.io())
                .filter { !challenge.isFinished() && App.getAudioServiceController()?.isAudioServiceState(AudioServiceState.PLAYING) == false }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each tick that passes the filter animates the correct answer view on the
                    // main thread.
                    ChallengeAnimator.animateCorrectAnswerAsHint(hintView)
                }
                .also { d -> disposeOnDetach(d) }
        }
    }

    /**
     * Returns the element whose audio belongs to this challenge, or null. For Listen, that is the
     * question element when it is displayed as AUDIO and marked inverse. For Flashcards, it is the
     * question element when that is inverse, otherwise the answer element when that one is
     * inverse. All other types give null.
     */
    private fun getAudibleElement(nextChallengeViewModel: ChallengeViewModel): ElementPairView? {
        with(nextChallengeViewModel.challengePresentation.singleQuestionViewItem) {
            return when {
                nextChallengeViewModel.challenge.isListen && this != null &&
                        challengeElementDisplayType == ChallengeElementDisplayType.AUDIO &&
                        element.inverse -> element
                nextChallengeViewModel.challenge.isFlashcards -> {
                    val answerViewItem = nextChallengeViewModel.challengePresentation.singleAnswerViewItem
                    when {
                        // The question is checked first, so when both elements are inverse the
                        // question element wins.
                        this?.element?.inverse == true -> element
                        answerViewItem?.element?.inverse == true -> answerViewItem.element
                        else -> null
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Plays the Listen question only when the challenge's own audio flag is on and the question
     * element is the audible element. The flag comes from challengeViewModel, not from
     * isChallengeAudioOn().
     */
    fun playAudioForListenQuestion(promptUserToConnect: Boolean) {
        val challengeViewModel = challengeViewModel ?: return
        val questionViewItem = challengeViewModel.challengePresentation.singleQuestionViewItem ?: return
        val audioFile = questionViewItem.element

        if (challengeViewModel.isChallengeAudioOn && audioFile == getAudibleElement(challengeViewModel)) {
            playAudioOrShowSnackbar(
                AudioFilePlaybackMetaData.createForChallengeItem(audioFile as AudioFile, audioServiceHandler),
                promptUserToConnect
            )
        }
    }

    /**
     * Plays the flashcard question when audio is on, according to the current challenge or the app
     * setting, and the question is shown as TARGET_TEXT. Unlike the answer, it is not compared
     * with getAudibleElement.
     */
    fun playAudioForFlashcardQuestion(promptUserToConnect: Boolean) {
        val challengeViewModel = challengeViewModel ?: return
        val questionViewItem = challengeViewModel.challengePresentation.singleQuestionViewItem ?: return

        if (isChallengeAudioOn() && questionViewItem.challengeElementDisplayType == ChallengeElementDisplayType.TARGET_TEXT) {
            val audioFile = questionViewItem.element as AudioFile
            playAudioOrShowSnackbar(
                AudioFilePlaybackMetaData.createForChallengeItem(audioFile, audioServiceHandler),
                promptUserToConnect
            )
        }
    }

    /**
     * Plays the answer only when audio is on, the answer is TARGET_TEXT and its element is the
     * audible one. Because getAudibleElement prefers an inverse question, the answer plays only
     * when the question element is not inverse or equals the answer element.
     */
    fun playAudioForFlashcardAnswer(challengeViewModel: ChallengeViewModel, promptUserToConnect: Boolean) {
        val answerViewItem = challengeViewModel.challengePresentation.singleAnswerViewItem ?: return

        if (isChallengeAudioOn() &&
            answerViewItem.challengeElementDisplayType == ChallengeElementDisplayType.TARGET_TEXT &&
            answerViewItem.element == getAudibleElement(challengeViewModel)
        ) {
            val audioFile = answerViewItem.element as AudioFile
            playAudioOrShowSnackbar(
                AudioFilePlaybackMetaData.createForChallengeItem(audioFile, audioServiceHandler),
                promptUserToConnect
            )
        }
    }

    /**
     * Plays on the io scheduler when the file can be played or streamed. Otherwise it shows a
     * toast on the main thread, but only when asked to prompt and a disconnected message is
     * allowed. If neither applies, nothing happens.
     */
    private fun playAudioOrShowSnackbar(audioFilePlaybackMetaData: AudioFilePlaybackMetaData, promptUserToConnect: Boolean) {
        if (audioFilePlaybackMetaData.canPlayOrStreamAudio()) {
            audioServiceController?.let {
                Schedulers.io().scheduleDirect {
                    // Stops current audio before starting the phrase, so two clips never overlap
                    // through this path.
                    with(it.also { controller -> controller.stopAudio(false) }) {
                        playOrStreamPhrase(audioFilePlaybackMetaData)
                    }
                }
            }
        } else if (promptUserToConnect && audioFilePlaybackMetaData.canShowDisconnectedMessage()) {
            AndroidSchedulers.mainThread().scheduleDirect {
                Toast.makeText(
                    context,
                    LanguageState.getTranslatedString(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Uses the session's current challenge, not the debounced field, to find the audible element.
     * Events for any other file are ignored. When no controller exists, the state is taken as
     * STOPPED.
     */
    override fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent) {
        val challengeViewModel = viewModel.challengeSessionViewModel.currentChallenge.value ?: return
        val audibleElement = getAudibleElement(challengeViewModel) ?: return
        val state =
            audioServiceController?.getAudioServiceState(audibleElement as AudioFile, false) ?: AudioServiceState.STOPPED

        if (audibleElement != audioServiceEvent.audioFile) {
            return
        }

        if (challengeViewModel.challenge.isListen) {
            // If the matching view has not been built yet, for example during the debounce or the
            // fade-out, the update is dropped.
            getChallengeView<ChallengeViewListen>()?.audioServiceStateChangedForElement(state)
        } else if (challengeViewModel.challenge.isFlashcards) {
            getChallengeView<ChallengeViewFlashcard>()?.audioServiceStateChangedForElement(state, audibleElement)
        }
    }
}
