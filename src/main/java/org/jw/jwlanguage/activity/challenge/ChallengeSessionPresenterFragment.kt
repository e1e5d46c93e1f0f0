/*
 * Runs one challenge session screen, showing one challenge at a time. After the first layout pass
 * it hands measured sizes to the shared session view model, which then emits each challenge
 * through LiveData. Each new challenge is cached into the question and answer fields, then drawn
 * into the top container (question and help text) and the answer container (a recycler list or
 * grid, or the flashcard reveal controls). It is then faded in by runnables scheduled on the main
 * thread. Listen and flashcard audio plays through the activity's audio service controller, and
 * that service's state events recolour the audible question or answer.
 */
package org.jw.jwlanguage.activity.challenge

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import kotlin.math.max

import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.AudioServiceController
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.ElementStylePackage
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.challenge.Challenge
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswerViewItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestionViewItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.listener.ChallengeListener
import org.jw.jwlanguage.listener.PictureViewListener
import org.jw.jwlanguage.listener.ScoreboardListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.service.audio.AudioServiceEvent
import org.jw.jwlanguage.service.audio.AudioServiceHandler
import org.jw.jwlanguage.service.audio.AudioServiceListener
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.util.JWLLogger
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.decoration.ElementLineDivider
import org.jw.jwlanguage.view.presenter.PresenterType
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration
import org.jw.jwlanguage.view.widget.ScoreboardWidget

/**
 * Implements the scoreboard, challenge, audio service and picture view listener interfaces so that
 * the scoreboard widget, the message mediators and the audio handler can call back into it. Every
 * view field is lateinit and is bound only in onActivityCreated, so nothing may read these fields
 * before that call.
 */
class ChallengeSessionPresenterFragment : BaseFragment(), ChallengeSessionPresenter,
  ScoreboardListener,
  ChallengeListener,
  AudioServiceListener,
  PictureViewListener {

  /**
   * Guards the lateinit challengeViewModel: it stays false until the first challenge with
   * questions arrives. onNextChallengeReceived and audioServiceStateChanged check it before
   * touching challengeViewModel.
   */
  private var challengeViewModelInitialized = false

  private lateinit var viewModel: ChallengeSessionViewModel
  private lateinit var audioServiceHandler: AudioServiceHandler

  /**
   * Set once the handler is registered with the audio service controller, so
   * onNextChallengeReceived registers it only when onActivityCreated could not.
   */
  private var audioServiceHandlerRegistered = false
  /**
   * True from the moment a correct or try-again snackbar is shown until its onDismissed callback
   * runs.
   */
  private var waitingOnSnackbar = false

  /**
   * Fixed at construction in init; it picks tablet text styles and the challenge container height.
   */
  private val isTablet: Boolean

  private lateinit var challengeSessionPresenterContainer: CoordinatorLayout
  private lateinit var challengeSessionChallengeContainer: ViewGroup
  lateinit var challengeSessionFooter: ViewGroup
  lateinit var challengeViewModel: ChallengeViewModel
  lateinit var challengeContainerTop: ViewGroup
  lateinit var challengeHelpContainer: RelativeLayout
  lateinit var challengeAnswerContainer : RelativeLayout
  private lateinit var challengeContainer: PercentRelativeLayout

  internal lateinit var challengeQuestionContainer: RelativeLayout
  private lateinit var challengeQuestionTextContainer: RelativeLayout
  private lateinit var challengeQuestionMainText: TextView
  private lateinit var challengeQuestionSecondaryText: TextView
  private lateinit var challengeQuestionPictureContainer: RelativeLayout
  private lateinit var challengeQuestionPictureProgressSpinner: ProgressBar
  private lateinit var challengeQuestionAudioContainer: RelativeLayout
  private lateinit var challengeQuestionAudioImage: ImageView
  private lateinit var challengeQuestionAudioText: TextView

  private lateinit var answerHelpTextView: TextView

  /**
   * These buttons are reset for every flashcard: the reveal button starts visible, and both
   * ranking buttons start hidden at alpha 0 and enabled.
   */
  lateinit var challengeFlashcardRevealButton: MaterialButton
  lateinit var challengeFlashcardRankingButtonIncorrect: MaterialButton
  lateinit var challengeFlashcardRankingButtonCorrect: MaterialButton

  lateinit var challengeAnswerRecyclerView: RecyclerView
  /**
   * Holds the decoration last added to the answer list so that it can be removed before the next
   * challenge adds its own.
   */
  private var challengeAnswerRecyclerViewItemDecoration: RecyclerView.ItemDecoration? = null
  private lateinit var challengeAnswerDivider: ImageView

  private lateinit var challengeAnswerTextContainer: RelativeLayout
  private lateinit var challengeAnswerMainText: TextView
  private lateinit var challengeAnswerSecondaryText: TextView
  private lateinit var challengeAnswerPictureContainer: RelativeLayout
  private lateinit var challengeAnswerPictureProgressSpinner: ProgressBar

  private lateinit var scoreboardWidget: ScoreboardWidget

  /**
   * Tracks the flashcard answer's reveal progress and starts at HIDDEN.
   */
  internal var flashcardState = FlashcardState.HIDDEN

  /**
   * These six fields are copied from challengeViewModel in onNextChallengeReceived and read by the
   * hydrate, audio and picture methods. They keep their previous values whenever a branch does not
   * overwrite them.
   */
  private var singleQuestionViewItem: ChallengeQuestionViewItem? = null
  private var questionStylePackage: ElementStylePackage? = null
  private var questionDisplayType: ChallengeElementDisplayType? = null

  var singleAnswerViewItem: ChallengeAnswerViewItem? = null
  private var answerStylePackage: ElementStylePackage? = null
  private var answerDisplayType: ChallengeElementDisplayType? = null

  /**
   * All colours stay 0 until onActivityCreated resolves them from resources. The MultipleQuestions
   * variants are used when a challenge has more than one question.
   */
  private var challengeBackgroundColor = 0

  private var challengeAnswersBackgroundColor = 0
  private var challengeAnswersBackgroundColorMultipleQuestions = 0

  private var challengeHelpBackgroundColor = 0
  private var challengeHelpBackgroundColorMultipleQuestions = 0

  /**
   * Lower bound for picture heights: the question and answer heights take the larger of this and
   * the view model's height, so 200 px here and 150 px from the model gives 200.
   */
  private var defaultPictureHeight = 0
  var defaultPadding = 0

  private var pictureQuestionHeight = 0
  private var pictureAnswerHeight = 0

  /**
   * Flashcard answer visibility stages, from hidden through revealing to revealed.
   */
  enum class FlashcardState {
    HIDDEN, REVEALING, REVEALED
  }

  companion object {
    /**
     * Lives in the companion, so it is shared by every instance for the life of the process.
     * JvmField exposes it to Java as a plain static field.
     */
    @JvmField
    var flashcardPromptWasDisplayedThisAppSession = false
  }

  init {
    isTablet = DeviceUtil.isDeviceSizeTablet()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // inflateRootView stores the inflated layout in rootView, which is returned right after.
    inflateRootView(inflater, container, savedInstanceState, R.layout.challenge_session_presenter)
    return rootView
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // activityViewModels scopes this view model to the host activity, so the session view model is
    // shared with the activity rather than owned by this fragment.
    val challengeActivityViewModel: ChallengeActivityViewModel by activityViewModels()
    viewModel = challengeActivityViewModel.challengeSessionViewModel
    // If rootView is null, no view is bound, no listener is registered and no LiveData is
    // observed.
    rootView?.let { rootView ->

      challengeSessionPresenterContainer =
        rootView.findViewById(R.id.challengeSessionPresenterContainer)

      // getDimension returns pixels as a float, and toInt drops the fraction.
      defaultPictureHeight =
        resources.getDimension(R.dimen.picture_element_image_height).toInt()
      defaultPadding = resources.getDimension(R.dimen.default_text_padding).toInt()

      challengeBackgroundColor =
        AppUtils.getColor(context, R.color.challenge_background_color)
      challengeAnswersBackgroundColor = AppUtils.getColor(context, R.color.challenge_gray)
      challengeAnswersBackgroundColorMultipleQuestions =
        AppUtils.getColor(context, R.color.challenge_dark_gray)
      challengeHelpBackgroundColor = AppUtils.getColor(context, R.color.challenge_gray)
      challengeHelpBackgroundColorMultipleQuestions =
        AppUtils.getColor(context, R.color.challenge_dark_gray)

      scoreboardWidget = ScoreboardWidget.create(
        this, rootView.findViewById<View>(
          R.id.scoreboard
        )!!, viewModel.scoreboardModel, this, lifecycleDisposables
      )

      /////////////////////////////////////////////////////////////////////////////////////////////////
      // Core UI for displaying the current Challenge
      /////////////////////////////////////////////////////////////////////////////////////////////////

      challengeSessionChallengeContainer =
        rootView.findViewById(R.id.challengeSessionChallengeContainer)
      challengeContainer = rootView.findViewById(R.id.challengeContainer)
      // On tablets the challenge container fills its parent's height; on phones it wraps its
      // content.
      val relativeLayoutParams =
        RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          if (isTablet) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
      challengeContainer.layoutParams = relativeLayoutParams
      challengeContainerTop = rootView.findViewById(R.id.challengeContainerTop)

      // Question
      challengeQuestionContainer = rootView.findViewById(R.id.challengeQuestionContainer)
      challengeQuestionTextContainer = rootView.findViewById(R.id.challengeQuestionTextContainer)
      challengeQuestionMainText = rootView.findViewById(R.id.challengeQuestionMainText)
      challengeQuestionSecondaryText = rootView.findViewById(R.id.challengeQuestionSecondaryText)
      challengeQuestionPictureContainer = rootView.findViewById(R.id.challengeQuestionPictureContainer)
      challengeQuestionPictureProgressSpinner =
        rootView.findViewById(R.id.challengeQuestionPictureProgressSpinner)
      challengeQuestionAudioContainer = rootView.findViewById(R.id.challengeQuestionAudioContainer)
      challengeQuestionAudioImage = rootView.findViewById(R.id.challengeQuestionAudioImage)
      challengeQuestionAudioText = rootView.findViewById(R.id.challengeQuestionAudioText)

      // Answer Help
      challengeHelpContainer = rootView.findViewById(R.id.challengeHelpContainer)
      answerHelpTextView = rootView.findViewById(R.id.challengeAnswerHelpText)

      // Flashcard controls
      challengeSessionFooter = rootView.findViewById(R.id.challengeSessionFooter)
      challengeFlashcardRankingButtonCorrect =
        rootView.findViewById(R.id.challengeFlashcardRankingButtonCorrect)
      challengeFlashcardRankingButtonIncorrect =
        rootView.findViewById(R.id.challengeFlashcardRankingButtonIncorrect)
      challengeFlashcardRevealButton =
        rootView.findViewById(R.id.challengeFlashcardRevealButton)

      // Answers
      challengeAnswerContainer = rootView.findViewById(R.id.challengeAnswerContainer)
      challengeAnswerRecyclerView =
        rootView.findViewById(R.id.challengeAnswersRecyclerView)
      challengeAnswerDivider = rootView.findViewById(R.id.challengeAnswerDivider)
      challengeAnswerPictureContainer =
        rootView.findViewById(R.id.challengeAnswerPictureContainer)
      challengeAnswerPictureProgressSpinner =
        rootView.findViewById(R.id.challengeAnswerPictureProgressSpinner)
      challengeAnswerTextContainer = rootView.findViewById(R.id.challengeAnswerTextContainer)
      challengeAnswerMainText = rootView.findViewById(R.id.challengeAnswerMainText)
      challengeAnswerSecondaryText = rootView.findViewById(R.id.challengeAnswerSecondaryText)


      // The container's measured height is only known after a layout pass, so the first challenge
      // is requested from here. The listener removes itself first so that presentFirstChallenge
      // runs only once, with grid spacing, picture height, picture trim, screen width, container
      // height, device size and orientation.
      challengeSessionChallengeContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          challengeSessionChallengeContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

          viewModel.presentFirstChallenge(
            resources.getDimension(R.dimen.challenge_answer_grid_spacing).toInt(),
            resources.getDimension(R.dimen.picture_element_image_height).toInt(),
            resources
              .getDimension(R.dimen.challenge_answers_extra_picture_height_to_remove).toInt(),
            DeviceUtil.getStandardScreenWidth(),
            challengeSessionChallengeContainer.measuredHeight,
            DeviceUtil.isDeviceSizeTablet(),
            DeviceUtil.isOrientationPortrait(resources)
          )
        }
      })

      // Registration makes onPictureViewBuilt and the ChallengeListener callbacks reach this
      // fragment; onDestroyView undoes both.
      MessageMediatorFactory.forPictureViewListeners().registerListener(this)
      MessageMediatorFactory.forChallengeListeners().registerListener(this)

      // With no controller, no handler is created and audioServiceHandlerRegistered stays false.
      getAudioServiceController()?.let { audioServiceController ->
        audioServiceHandler = AudioServiceHandler(this)
        audioServiceController.registerHandler(audioServiceHandler)
        audioServiceHandlerRegistered = true
      }

      /////////////////////////////////////////////////////////////////////////////////////////////////
      // LiveData observers
      /////////////////////////////////////////////////////////////////////////////////////////////////

      viewModel.challengeResponseLiveData.observe(viewLifecycleOwner, Observer { success: Boolean ->
        showSnackbar(success)
      })

      // Challenges without any question are ignored and never drawn.
      viewModel.currentChallengeLiveData
        .observe(viewLifecycleOwner, Observer { currentChallenge ->
          if (currentChallenge.challenge.hasAnyQuestions()) {
            onNextChallengeReceived(currentChallenge)
          }
        })
    }
  }

  override fun getPresenterType(): PresenterType {
    return PresenterType.CHALLENGE_SESSION
  }
  
  /**
   * Audio is stopped before the handler is unregistered, and both mediator registrations are
   * removed before the base view teardown.
   */
  override fun onDestroyView() {
    getAudioServiceController()?.let{ audioServiceController ->
      audioServiceController.stopAudio()
      audioServiceController.unregisterHandler(audioServiceHandler)
    }
    MessageMediatorFactory.forPictureViewListeners().unregisterListener(this)
    MessageMediatorFactory.forChallengeListeners().unregisterListener(this)
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // The scoreboard is shown again on every resume.
    scoreboardWidget.showHide(true)
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////////
  // Event response implementations
  ///////////////////////////////////////////////////////////////////////////////////////////////////

  override fun onBackPressed(): Boolean {
    // Back is always consumed; leaving goes through exitSessionEarly rather than the default back
    // handling.
    exitSessionEarly()
    return true
  }

  override fun onExitSession() {
    exitSessionEarly()
  }

  private fun exitSessionEarly() {
    getAudioServiceController()?.let{ audioServiceController -> audioServiceController.stopAudio() }
    // exit(true) runs on an io thread, off the main thread, after playback has been stopped.
    Schedulers.io().scheduleDirect { viewModel.exit(true) }
  }

  /**
   * Pauses the session's timing while page view duration is paused; the next method resumes it.
   */
  override fun onPageViewDurationPaused() {
    viewModel.challengeSession.onChallengeSessionPaused()
  }

  override fun onPageViewDurationResumed() {
    viewModel.challengeSession.onChallengeSessionResumed()
  }

  override fun onChallengeAnswered(
    challenge: Challenge,
    selectedItem: ChallengeElementItem
  ) {
    // The challenge listener is registered with a global mediator, so answers that arrive while
    // this fragment is not visible are dropped.
    if (!isVisible) {
      return
    }
    viewModel.onChallengeAnswered(challenge, selectedItem)
  }

  override fun onChallengeAnswerFeedbackFinished(
    challenge: Challenge,
    selectedItem: ChallengeElementItem
  ) {
    // Only the challenge is passed on; the selected item is not used here.
    viewModel.onChallengeAnswerFeedbackFinished(challenge)
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////////
  // Main impl for onNextChallengeReceived()
  ///////////////////////////////////////////////////////////////////////////////////////////////////

  private fun showSnackbar(isCorrectResponse: Boolean) {
    // Without an anchor view nothing is shown and waitingOnSnackbar keeps its value. The snackbar
    // is requested for 1000 ms, and its dismissal clears the flag.
    getSnackbarAnchorView()?.let  { anchorView ->
      waitingOnSnackbar = true
      SnackbarUtil.showSnackbar(anchorView,
        if (isCorrectResponse) AppStringKey.COMMON_CORRECT else AppStringKey.COMMON_PLEASE_TRY_AGAIN,
        1000,
        object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
          override fun onDismissed(
            transientBottomBar: Snackbar,
            event: Int
          ) {
            waitingOnSnackbar = false
          }
        }
      )
    }
  }

  /**
   * wasInitialized is read before the fields are overwritten, so it tells whether an earlier
   * challenge is on screen. A view model equal to the current one is ignored, so the same
   * challenge emitted again is not redrawn.
   */
  private fun onNextChallengeReceived(nextChallengeViewModel: ChallengeViewModel) {

    // Whether a challenge was already presented before this one
    val wasInitialized = challengeViewModelInitialized

    if (!wasInitialized || challengeViewModel != nextChallengeViewModel) {

      challengeViewModel = nextChallengeViewModel
      challengeViewModelInitialized = true

      // Register the audio service handler as needed (if this is the initial challenge)
      if (!audioServiceHandlerRegistered) {
        getAudioServiceController()?.registerHandler(audioServiceHandler)
        audioServiceHandlerRegistered = true
      }

      // Cache some information from the ViewModel
      singleQuestionViewItem = challengeViewModel.singleQuestionViewItem
      questionDisplayType = challengeViewModel.questionDisplayType
      answerDisplayType = challengeViewModel.answerDisplayType
      singleAnswerViewItem = challengeViewModel.singleAnswerViewItem

      // Cache question and answer style and picture heights
      if (challengeViewModel.isFlashcards) {
        // Flashcard styles follow each element's inverse flag. This path needs both single
        // question and answer items to be non-null, and a null element leaves the earlier style
        // package in place.
        singleQuestionViewItem!!.element?.let { element ->
          questionStylePackage =
            ElementStylePackage.createForFlashcardText(
              element.inverse
            )
        }
        singleAnswerViewItem!!.element?.let { element ->
          answerStylePackage =
            ElementStylePackage.createForFlashcardText(
              element.inverse
            )
        }
        // Question and answer pictures share the same height: the larger of the default and the
        // view model's picture height.
        pictureQuestionHeight =
          max(defaultPictureHeight, challengeViewModel.pictureHeight)
        pictureAnswerHeight =
          max(defaultPictureHeight, challengeViewModel.pictureHeight)
      } else {
        // Non-flashcard challenges need a question display type. The answer style and answer
        // picture height are left untouched here.
        questionStylePackage = ElementStylePackage.createForChallengeQuestion(
          questionDisplayType!!
        )
        pictureQuestionHeight =
          max(challengeViewModel.questionHeight, defaultPictureHeight)
      }

      // Animate in the new challenge, set the appropriate visibilities, or animate out the current challenge
      if (wasInitialized) {
        // current challenge view is in, must be animated out
        AndroidSchedulers.mainThread().scheduleDirect(
          NextChallengeReceivedRunnable(this),
          250L,
          TimeUnit.MILLISECONDS
        )
      } else {
        // On the first challenge the three containers start at alpha 0 so the fade-in scheduled
        // after 1000 ms begins from invisible. The question container stays GONE for
        // multi-question challenges, which have no single question to show.
        challengeQuestionContainer.alpha = 0f
        challengeQuestionContainer.visibility =
          if (challengeViewModel.challenge
              .hasMultipleQuestions()
          ) View.GONE else View.VISIBLE
        challengeHelpContainer.alpha = 0f
        challengeHelpContainer.visibility = View.VISIBLE
        challengeAnswerContainer.alpha = 0f
        challengeAnswerContainer.visibility = View.VISIBLE

        animateInNewChallenge(1000)
      }

      // Record the presented challenge in the session
      viewModel.challengeSession.onChallengePresented(nextChallengeViewModel.challenge)
    }
  }

  /**
   * Views are filled in at once, and only the reveal animation waits for delayInMillis on the main
   * thread.
   */
  internal fun animateInNewChallenge(delayInMillis: Int) {
    hydrateTopContainer()
    hydrateAnswerContainer()
    AndroidSchedulers.mainThread().scheduleDirect(
        AnimateInNewChallengeRunnable(this),
        delayInMillis.toLong(),
        TimeUnit.MILLISECONDS
    )
  }

  private fun hydrateTopContainer() {

    // MATCH challenges let the top container wrap its content and pin the help text to the top.
    // All other types size the top container by percentage and pin the help text to the bottom.
    challengeContainer.visibility = View.VISIBLE

    // Set the height of the top container, and the placement of the answer help text based on the cached question height
    if (challengeViewModel.challenge.challengeType == ChallengeType.MATCH) {
      val challengeContainerTopParams = PercentRelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      challengeContainerTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
      challengeContainerTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
      challengeContainerTop.layoutParams = challengeContainerTopParams

      val helpContainerParams = RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      helpContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
      challengeHelpContainer.layoutParams = helpContainerParams
    } else {
      val challengeContainerTopParams = PercentRelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      challengeContainerTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
      challengeContainerTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
      // heightPercent is a fraction of the PercentRelativeLayout's height, so 0.4f makes the top
      // container 40% as tall as its parent.
      challengeContainerTopParams.percentLayoutInfo.heightPercent =
          challengeViewModel.questionHeightPercentage
      challengeContainerTop.layoutParams = challengeContainerTopParams

      val helpContainerParams = RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      helpContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
      challengeHelpContainer.layoutParams = helpContainerParams
    }
    challengeContainerTop.requestLayout()

    // The question is drawn before the help text, and both read the cached display types set in
    // onNextChallengeReceived.
    hydrateQuestion()
    hydrateHelpText()
  }

  private fun hydrateQuestion() {

    // A detached fragment has no context, so nothing is drawn.
    if (context == null) {
      return
    }

    // Multi-question challenges keep the question container hidden, so no single question is
    // drawn.
    if (challengeViewModel.challenge.hasMultipleQuestions()) {
      return
    }

    challengeQuestionPictureContainer.setBackgroundColor(challengeBackgroundColor)
    challengeQuestionAudioContainer.setBackgroundColor(challengeBackgroundColor)
    challengeQuestionTextContainer.setBackgroundColor(challengeBackgroundColor)
    challengeQuestionContainer.setBackgroundColor(challengeBackgroundColor)

    // Exactly one of the picture, audio and text containers is made visible. The else branch
    // covers text display types and a null type, and it requires a non-null question item.
    when (questionDisplayType) {
      ChallengeElementDisplayType.PICTURE -> {
        challengeQuestionPictureContainer.visibility = View.VISIBLE
        challengeQuestionAudioContainer.visibility = View.GONE
        challengeQuestionTextContainer.visibility = View.GONE

        // The question picture is square at pictureQuestionHeight and uses MATRIX scaling, unlike
        // the flashcard answer's CENTER_INSIDE.
        AppUtils.decoratePictureViewForChallenges(
            context,
            challengeQuestionPictureContainer,
            challengeQuestionPictureProgressSpinner,
            singleQuestionViewItem,
            false,
            pictureQuestionHeight,
            pictureQuestionHeight,
            ImageView.ScaleType.MATRIX
        )
      }
      ChallengeElementDisplayType.AUDIO -> {
        challengeQuestionPictureContainer.visibility = View.GONE
        challengeQuestionAudioContainer.visibility = View.VISIBLE
        challengeQuestionTextContainer.visibility = View.GONE

        // Starts in the idle play look; audioServiceStateChanged later swaps the icon and hides
        // this label while audio is active.
        challengeQuestionAudioImage.setImageDrawable(
            AppUtils.getDrawable(context, R.drawable.ic_play_button_white_green_accent))
        challengeQuestionAudioText.text =
            LanguageState.getTranslatedString(AppStringKey.COMMON_PLAY_AUDIO)
        AppUtils.setTextAppearance(
            challengeQuestionAudioText,
            if (isTablet) R.style.JwlText_Challenge_Question_Help_Text_Tablet else R.style.JwlText_Challenge_Question_Help_Text
        )
        challengeQuestionAudioText.visibility = View.VISIBLE
      }
      else -> {
        challengeQuestionPictureContainer.visibility = View.GONE
        challengeQuestionAudioContainer.visibility = View.GONE
        challengeQuestionTextContainer.visibility = View.VISIBLE

        // Hydrate the question TextView
        val element = singleQuestionViewItem!!.element
        AppUtils.decorateChallengeTextView(context,
          challengeQuestionContainer,
          challengeQuestionMainText,
          challengeQuestionSecondaryText,
          singleQuestionViewItem,
          false)
        // The boolean picks the main (true) or secondary (false) line, and questions always pass
        // inverse as false.
        AppUtils.refreshTextAppearance(
          challengeQuestionMainText,
          true,
          element, false,
          questionStylePackage
        )
        AppUtils.refreshTextAppearance(
          challengeQuestionSecondaryText,
          false,
          element, false,
          questionStylePackage
        )
      }
    }

    // Handle clicks of the question
    challengeQuestionContainer.setOnClickListener(
      object : View.OnClickListener {
        // Only listen and flashcard challenges react to a tap on the question, and both ask for a
        // connection prompt when audio cannot play.
        override fun onClick(view: View?) {
          if (challengeViewModel.isListen) {
            playAudioForListenQuestion(true)
          } else if (challengeViewModel.isFlashcards) {
            playAudioForFlashcardQuestion(true)
          }
        }
      }
    )
  }

  private fun hydrateHelpText() {

    // Returns early when the fragment is detached, before any view is touched.
    if (context == null) {
      return
    }

    var helpTextStringKey : AppStringKey? = null

    // Flashcards hide the help and leave the key null, so the help text is not replaced. For a
    // single question, an audio question with picture answers gets
    // CHALLENGE_CHOOSE_PICTURE_FOR_AUDIO and a text question with text answers gets
    // CHALLENGE_CHOOSE_PHRASE.
    if (challengeViewModel.isFlashcards) {
      challengeHelpContainer.visibility = View.GONE
    } else {
      if (!challengeViewModel.challenge.hasMultipleQuestions()) {
        if (questionDisplayType == ChallengeElementDisplayType.AUDIO) {
          helpTextStringKey = if (answerDisplayType == ChallengeElementDisplayType.PICTURE) AppStringKey.CHALLENGE_CHOOSE_PICTURE_FOR_AUDIO
          else AppStringKey.CHALLENGE_CHOOSE_PHRASE_FOR_AUDIO
        } else {
          helpTextStringKey = if (answerDisplayType == ChallengeElementDisplayType.PICTURE) AppStringKey.CHALLENGE_CHOOSE_PICTURE
          else AppStringKey.CHALLENGE_CHOOSE_PHRASE
        }
      } else {
        helpTextStringKey = if (challengeViewModel.isPictures) AppStringKey.CHALLENGE_CHOOSE_MATCHING_PICTURES
        else AppStringKey.CHALLENGE_CHOOSE_MATCHING_PHRASES
      }
    }

    // The text is replaced only when a key was chosen.
    helpTextStringKey?.let{ answerHelpTextView.text = LanguageState.getTranslatedString(it) }

    // Set the answer help text appearance and background color
    if (!challengeViewModel.challenge.hasMultipleQuestions()) {
      AppUtils.setTextAppearance(
          answerHelpTextView,
          if (isTablet) R.style.JwlText_Challenge_Help_Dark_Tablet else R.style.JwlText_Challenge_Help_Dark
      )
      // With a grid, the bottom padding equals the grid spacing so the gap under the help text
      // matches the gaps between answers. Lists and flashcards use the default padding.
      val answerGridSpacing =
          if (challengeViewModel.isFlashcards) defaultPadding else if (challengeViewModel.useGridLayout) challengeViewModel.answerGridSpacingPx else defaultPadding
      answerHelpTextView.setPadding(defaultPadding, defaultPadding, defaultPadding, answerGridSpacing)
    } else {
      AppUtils.setTextAppearance(
          answerHelpTextView,
          if (isTablet) R.style.JwlText_Challenge_Help_Light_Tablet else R.style.JwlText_Challenge_Help_Light
      )
      answerHelpTextView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
    }

    // Set the help and TextView background colors, which are dependent upon if the question is of the multiple question form
    challengeHelpContainer.setBackgroundColor(if (challengeViewModel.challenge.hasMultipleQuestions()) challengeHelpBackgroundColorMultipleQuestions else challengeHelpBackgroundColor)
    // Both this background and the container's switch to the darker colours when the challenge has
    // multiple questions.
    answerHelpTextView.setBackgroundColor(if (challengeViewModel.challenge.hasMultipleQuestions()) challengeAnswersBackgroundColorMultipleQuestions else challengeAnswersBackgroundColor)
  }

  /**
   * The flashcard answer is prepared hidden (the answer container is GONE), and the reveal
   * button's listener is what shows it.
   */
  private fun hydrateAnswerContainerForFlashcards() {

    if (context == null) {
      return
    }

    // I start hidden and the button is clicked to reveal me
    challengeAnswerRecyclerView.visibility = View.GONE

    challengeAnswerPictureContainer.setBackgroundColor(challengeBackgroundColor)
    challengeAnswerTextContainer.setBackgroundColor(challengeBackgroundColor)
    challengeAnswerContainer.setBackgroundColor(challengeBackgroundColor)
    challengeAnswerContainer.visibility = View.GONE

    // This needs a non-null single answer item. A null element makes isInverse false.
    val answerElement: ElementPairView? = singleAnswerViewItem!!.element
    val isInverse = answerElement != null &&
            answerElement.inverse

    // Tapping a revealed answer plays its audio only when canPlayAudioForAnswer allows it.
    challengeAnswerContainer.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        playAudioForFlashcardAnswer(true)
      }
    })

    // Set the answer divider and hydrate the answer image or text
    challengeAnswerDivider.visibility = View.VISIBLE
    // A picture answer uses CENTER_INSIDE scaling at pictureAnswerHeight; any other display type
    // shows the answer text with the answer style package.
    if (answerDisplayType == ChallengeElementDisplayType.PICTURE) {
      challengeAnswerPictureContainer.visibility = View.VISIBLE
      challengeAnswerTextContainer.visibility = View.GONE
      AppUtils.decoratePictureViewForChallenges(
          context,
          challengeAnswerPictureContainer,
          challengeAnswerPictureProgressSpinner,
          singleAnswerViewItem,
          false,
          pictureAnswerHeight,
          pictureAnswerHeight,
          ImageView.ScaleType.CENTER_INSIDE
      )
    } else {
      challengeAnswerPictureContainer.visibility = View.GONE
      challengeAnswerTextContainer.visibility = View.VISIBLE
      AppUtils.decorateChallengeTextView(
          context,
          challengeAnswerTextContainer,
          challengeAnswerMainText,
          challengeAnswerSecondaryText,
          singleAnswerViewItem,
          false
      )
      AppUtils.refreshTextAppearance(
          challengeAnswerMainText,
          true,
          answerElement,
          isInverse,
          answerStylePackage
      )
      AppUtils.refreshTextAppearance(
          challengeAnswerSecondaryText,
          false,
          answerElement, isInverse,
          answerStylePackage
      )

      // Resets the main text height so that text from an earlier card cannot keep a fixed height.
      challengeAnswerMainText.layoutParams.height =
          ViewGroup.LayoutParams.WRAP_CONTENT
    }

    // Size my height based on the questions height
    val answerContainerParams = PercentRelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The answer sits below the top container, and its height is the view model's answer
    // percentage of the parent.
    answerContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
    answerContainerParams.addRule(RelativeLayout.BELOW, R.id.challengeContainerTop)
    answerContainerParams.percentLayoutInfo.heightPercent =
        challengeViewModel.answerHeightPercentage
    challengeAnswerContainer.layoutParams = answerContainerParams

    // The flashcard reveal button will be used to show me
    challengeSessionFooter.visibility = View.VISIBLE
    // The reveal button is made fully opaque and visible again because an earlier card may have
    // left it faded or hidden.
    challengeFlashcardRevealButton.alpha = 1f
    challengeFlashcardRevealButton.visibility = View.VISIBLE
    challengeFlashcardRevealButton.text =
        LanguageState.getTranslatedString(AppStringKey.COLLECTION_CARDS_REVEAL_ANSWER)
    challengeFlashcardRevealButton.setOnClickListener(RevealAnswerClickListener(this))

    // The flashcard ranking buttons will allow the user to rank their answer
    challengeFlashcardRankingButtonCorrect.alpha = 0f
    challengeFlashcardRankingButtonCorrect.visibility = View.GONE
    // The ranking buttons are re-enabled and hidden for each card, and their listeners receive
    // this fragment.
    challengeFlashcardRankingButtonCorrect.isEnabled = true
    challengeFlashcardRankingButtonCorrect.text =
        LanguageState.getTranslatedString(AppStringKey.FLASHCARD_RANKING_CORRECT)
    challengeFlashcardRankingButtonCorrect.setOnClickListener(RankingCorrectClickListener(this))
    challengeFlashcardRankingButtonIncorrect.alpha = 0f
    challengeFlashcardRankingButtonIncorrect.visibility = View.GONE
    challengeFlashcardRankingButtonIncorrect.isEnabled = true
    challengeFlashcardRankingButtonIncorrect.text =
        LanguageState.getTranslatedString(AppStringKey.FLASHCARD_RANKING_INCORRECT)
    challengeFlashcardRankingButtonIncorrect.setOnClickListener(RankingIncorrectClickListener(this))
  }

  /**
   * render the answer elements on screen
   */
  private fun hydrateAnswerContainer() {

    // Returns early when the fragment is detached, before any view is touched.
    if (context == null) {
      return
    }

    // Flashcards use their own single-answer layout instead of the recycler.
    if (challengeViewModel.isFlashcards) {
      hydrateAnswerContainerForFlashcards()
      return
    }

    JWLLogger.logDebug("hydrateQuestion() resetting background colors for hydrated answer")

    // Show the answer choices and pick up their correct background color, based on multiple questions or not
    challengeAnswerPictureContainer.setBackgroundColor(challengeBackgroundColor)
    challengeAnswerTextContainer.setBackgroundColor(challengeBackgroundColor)
    challengeAnswerContainer.setBackgroundColor(challengeBackgroundColor)

    challengeAnswerRecyclerView.visibility = View.VISIBLE
    challengeAnswerDivider.visibility = View.GONE
    challengeAnswerTextContainer.visibility = View.GONE
    // Replaces the challenge background set on the same container a few lines up with the answers
    // background.
    challengeAnswerContainer.setBackgroundColor(challengeAnswersBackgroundColor)
    challengeAnswerContainer.visibility = View.VISIBLE

    // Set our layout manager to either List of Grid based on what was configured
    val recyclerViewParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        if (challengeViewModel.useGridLayout) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    )
    // A grid wraps its content height, while a list fills the container.
    challengeAnswerRecyclerView.layoutParams = recyclerViewParams

    // Set our spacer decoration based on what was configured
    challengeAnswerRecyclerViewItemDecoration?.let {
      // Without this removal each new challenge would add another decoration, and the spacing or
      // dividers would stack.
      challengeAnswerRecyclerView.removeItemDecoration(it)
    }

    // The grid gets the configured column count and equal padding on all sides. clipToPadding is
    // false so items can scroll through the padding area, and GridSpaceItemDecoration adds the
    // same spacing between cells.
    if (challengeViewModel.useGridLayout) {
      challengeAnswerRecyclerView.layoutManager =
          GridLayoutManager(context, challengeViewModel.nbrGridColumns, GridLayoutManager.VERTICAL, false)
      val gridSpacing = challengeViewModel.answerGridSpacingPx
      challengeAnswerRecyclerView.setPadding(gridSpacing, gridSpacing, gridSpacing, gridSpacing)
      challengeAnswerRecyclerView.clipToPadding = false
      challengeAnswerRecyclerViewItemDecoration =
          GridSpaceItemDecoration(gridSpacing)
    } else {
      // Lists are vertical and separated by ElementLineDivider.
      challengeAnswerRecyclerView.layoutManager = LinearLayoutManager(context,
          LinearLayoutManager.VERTICAL, false)
      challengeAnswerRecyclerViewItemDecoration =
          ElementLineDivider(context)
    }

    // Both branches above assign the decoration, so it is non-null here.
    challengeAnswerRecyclerView.addItemDecoration(challengeAnswerRecyclerViewItemDecoration!!)

    // Hydrate the recycler adapter
    val adapter = challengeViewModel.getChallengeElementsAdapter()
    // With a null adapter the recycler keeps whatever adapter it had and no audio subscription is
    // made.
    adapter?.let {
      challengeAnswerRecyclerView.adapter = it
      // Adapter audio events are filtered and mapped into playback metadata on io threads. Each
      // event plays or shows a connection prompt, and the subscription is disposed when the
      // fragment detaches.
      disposeOnDetach(it.audioPlaybackEvents
          .filter(AudioPlaybackPredicate)
          .map(AudioPlaybackFunction)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe(object : Consumer<AudioFilePlaybackMetaData> {
            override fun accept(audioFilePlaybackMetaData: AudioFilePlaybackMetaData) {
              playAudioOrShowSnackbar(audioFilePlaybackMetaData, true)
            }
          }))
    }
  }

  /**
   * Returns the one element whose audio may play, checked in this order. For listen challenges it
   * is the question, when its display type is AUDIO and its element is inverse. For flashcards it
   * is the inverse question, otherwise the inverse answer. Every other case gives null.
   */
  private val audibleElement: ElementPairView?
    private get() {

      if (challengeViewModel.isListen) {
        singleQuestionViewItem?.let { singleQuestionViewItem ->
          val element = singleQuestionViewItem.element
          if (singleQuestionViewItem.challengeElementDisplayType == ChallengeElementDisplayType.AUDIO && element != null && element.inverse) {
            return element
          }
        }
      }
      if (challengeViewModel.isFlashcards) {
        val questionElement = singleQuestionViewItem!!.element
        if (questionElement != null && questionElement.inverse) {
          return questionElement
        }
        val answerElement = singleAnswerViewItem!!.element
        if (answerElement != null && answerElement.inverse) {
          return answerElement
        }
      }
      return null
    }

  /**
   * Uses an identity check, so the question can play only when it is itself the audible element.
   * If both sides are null the check passes, but the play methods then find no element and play
   * nothing.
   */
  fun canPlayAudioForQuestion(): Boolean {
    if (challengeViewModel.isChallengeAudioOn && (challengeViewModel.isListen || challengeViewModel.isFlashcards)) {
      if (singleQuestionViewItem?.element === audibleElement) {
        return true
      }
    }
    return false
  }

  /**
   * Answer audio is limited to flashcards. When the question is also inverse, the question wins in
   * audibleElement, so the answer never plays.
   */
  private fun canPlayAudioForAnswer(): Boolean {
    if (challengeViewModel.isChallengeAudioOn && challengeViewModel.isFlashcards) {
      if (singleAnswerViewItem?.element === audibleElement) {
        return true
      }
    }
    return false
  }

  /**
   * Plays the question's element only when canPlayAudioForQuestion passes and the element is
   * non-null.
   */
  fun playAudioForListenQuestion(promptUserToConnect: Boolean) {
    if (canPlayAudioForQuestion()) {
      singleQuestionViewItem?.let { singleQuestionViewItem ->
        singleQuestionViewItem.element?.let { element ->
          playAudioFor(element, promptUserToConnect)
        }
      }
    }
  }

  fun playAudioForFlashcardQuestion(promptUserToConnect: Boolean) {
    if (canPlayAudioForQuestion()) {
      singleQuestionViewItem?.let { singleQuestionViewItem ->
        singleQuestionViewItem.element?.let { element ->
          playAudioFor(element, promptUserToConnect)
        }
      }
    }
  }

  /**
   * Plays the answer's element only when canPlayAudioForAnswer passes and the element is non-null.
   */
  fun playAudioForFlashcardAnswer(promptUserToConnect: Boolean) {
    if (canPlayAudioForAnswer()) {
      singleAnswerViewItem?.let { singleAnswerViewItem ->
        singleAnswerViewItem.element?.let { element ->
          playAudioFor(element, promptUserToConnect)
        }
      }
    }
  }

  /**
   * The playback metadata is built on an io thread from the element cast to AudioFile and the
   * fragment's handler. The subscription is disposed when the fragment detaches.
   */
  private fun playAudioFor(element: ElementPairView, promptUserToConnect: Boolean) {
    val audioFileObservable =
      Single.fromCallable(Callable<AudioFilePlaybackMetaData> { AudioFilePlaybackMetaData.createForChallengeItem(element as AudioFile?, audioServiceHandler) })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
    disposeOnDetach(audioFileObservable
        .subscribe(object : Consumer<AudioFilePlaybackMetaData> {
          override fun accept(audioMetaData: AudioFilePlaybackMetaData) {
            playAudioOrShowSnackbar(audioMetaData, promptUserToConnect)
          }
        }))
  }

  /**
   * Runs on io threads. When audio cannot play and a prompt is wanted, the metadata allows a
   * disconnected message and an anchor view exists, a short centred toast is posted to the main
   * thread, because a toast must be shown from the main thread.
   */
  private fun playAudioOrShowSnackbar(
      audioFilePlaybackMetaData: AudioFilePlaybackMetaData,
      promptUserToConnect: Boolean) {
    if (audioFilePlaybackMetaData.canPlayOrStreamAudio()) {
      getAudioServiceController()?.let{ audioServiceController -> audioServiceController.playOrStreamPhrase(audioFilePlaybackMetaData) }
    } else if (promptUserToConnect && audioFilePlaybackMetaData.canShowDisconnectedMessage() && getSnackbarAnchorView() != null) {
      AndroidSchedulers.mainThread().scheduleDirect(object : Runnable {
        override fun run() {
          val toast = Toast.makeText(context,
              LanguageState.getTranslatedString(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE),
              Toast.LENGTH_SHORT)
          toast.setGravity(Gravity.CENTER, 0, 0)
          toast.show()
        }
      })
    }
  }

  override fun audioServiceStateChanged(audioServiceEvent: AudioServiceEvent) {
    // Returns before the first challenge, when there is no audible element, or when the fragment
    // is detached.
    if (!challengeViewModelInitialized) {
      return
    }
    val audibleElement = audibleElement
    val context = context
    if (audibleElement == null || context == null) {
      return
    }

    // Determine the current audio state
    val audioServiceState = getAudioServiceController()?.getAudioServiceState(audibleElement as AudioFile?, false)
      ?: AudioServiceState.STOPPED

    val newColor = AppUtils.getColor(context, audioServiceState.colorID)
    // Events about other files do not highlight anything. In listen mode with an audio question
    // they reset the play button to idle; in flashcard mode they change nothing.
    val isForThisElement = audibleElement == audioServiceEvent.audioFile
    if (challengeViewModel.isListen) {
      if (isForThisElement) {
        if (questionDisplayType == ChallengeElementDisplayType.AUDIO) {
          challengeQuestionAudioContainer.setBackgroundColor(newColor)
          // PLAYING and RESUMED show a pause icon, PAUSED shows the accent play icon, and every
          // other state shows the idle play icon.
          when (audioServiceState) {
            AudioServiceState.PLAYING, AudioServiceState.RESUMED -> {
              challengeQuestionAudioImage.setImageDrawable(
                  AppUtils.getDrawable(context, R.drawable.ic_pause_button_green_accent_white))
            }
            AudioServiceState.PAUSED -> {
              challengeQuestionAudioImage.setImageDrawable(
                  AppUtils.getDrawable(context, R.drawable.ic_play_button_green_accent_white))
            }
            else -> {
              challengeQuestionAudioImage.setImageDrawable(
                  AppUtils.getDrawable(context, R.drawable.ic_play_button_white_green_accent))
            }
          }
          // INVISIBLE keeps the label's space, so the audio button does not shift while audio is
          // active.
          challengeQuestionAudioText.visibility =
              if (audioServiceState != AudioServiceState.STOPPED) View.INVISIBLE else View.VISIBLE
        } else if (questionDisplayType == ChallengeElementDisplayType.TARGET_TEXT) {
          challengeQuestionMainText.setBackgroundColor(newColor)
          challengeQuestionSecondaryText.setBackgroundColor(newColor)
          AppUtils.refreshTextAppearance(
              challengeQuestionMainText,
              true,
              audibleElement,
              false,
              questionStylePackage
          )
          AppUtils.refreshTextAppearance(
              challengeQuestionSecondaryText,
              false,
              audibleElement,
              false,
              questionStylePackage
          )
        }
      } else {
        if (questionDisplayType == ChallengeElementDisplayType.AUDIO) {
          challengeQuestionAudioContainer.setBackgroundColor(challengeBackgroundColor)
          challengeQuestionAudioImage.setImageDrawable(
              AppUtils.getDrawable(context, R.drawable.ic_play_button_white_green_accent))
          challengeQuestionAudioText.visibility = View.VISIBLE
        }
      }
    } else if (challengeViewModel.isFlashcards) {
      // Identity comparisons decide whether the audible element is the flashcard's question or its
      // answer, and only that side is recoloured.
      val isQuestion = audibleElement === singleQuestionViewItem!!.element
      val isAnswer = audibleElement === singleAnswerViewItem!!.element
      if (isForThisElement) {
        if (isQuestion) {
          challengeQuestionContainer.setBackgroundColor(newColor)
          challengeQuestionMainText.setBackgroundColor(newColor)
          challengeQuestionSecondaryText.setBackgroundColor(newColor)
          AppUtils.refreshTextAppearance(
              challengeQuestionMainText,
              true,
              audibleElement,
              false,
              questionStylePackage
          )
          AppUtils.refreshTextAppearance(
              challengeQuestionSecondaryText,
              false,
              audibleElement,
              false,
              questionStylePackage
          )
        } else if (isAnswer) {
          challengeAnswerContainer.setBackgroundColor(newColor)
          challengeAnswerMainText.setBackgroundColor(newColor)
          challengeAnswerSecondaryText.setBackgroundColor(newColor)
          AppUtils.refreshTextAppearance(
              challengeAnswerMainText,
              true,
              audibleElement,
              false,
              answerStylePackage
          )
          AppUtils.refreshTextAppearance(
              challengeAnswerSecondaryText,
              false,
              audibleElement,
              false,
              answerStylePackage
          )
        }
      }
    }
  }

  /**
   * Decides whether a finished picture belongs to this fragment's single question or flashcard
   * answer. A match stores the image view on that item and finishes the layout 100 ms later on the
   * main thread; any other element id is forwarded to challengeViewModel.
   */
  override fun onPictureViewBuilt(
      elementId: String,
      imageView: ImageView,
      imageViewLayoutParams: RelativeLayout.LayoutParams
  ) {
    var elementChallengeItemView: ChallengeElementItem? = null
    var headerHeight = 0
    var pictureContainer: RelativeLayout? = null
    var progressSpinner: ProgressBar? = null
    var scaleType = ImageView.ScaleType.CENTER_INSIDE
    // A picture question claims the event with pictureQuestionHeight. MATRIX scaling applies only
    // when the challenge question's own display type is PICTURE; otherwise CENTER_INSIDE stays.
    if (questionDisplayType == ChallengeElementDisplayType.PICTURE) {
      elementChallengeItemView = if (singleQuestionViewItem != null && singleQuestionViewItem!!.challengeElementDisplayType == ChallengeElementDisplayType.PICTURE) singleQuestionViewItem as ChallengeElementItem? else null
      headerHeight = pictureQuestionHeight
      pictureContainer = challengeQuestionPictureContainer
      progressSpinner = challengeQuestionPictureProgressSpinner
      if (singleQuestionViewItem != null && singleQuestionViewItem!!.challengeQuestion.elementDisplayType == ChallengeElementDisplayType.PICTURE) {
        scaleType = ImageView.ScaleType.MATRIX
      }
    } else if (challengeViewModel.isFlashcards && answerDisplayType == ChallengeElementDisplayType.PICTURE) {
      elementChallengeItemView = singleAnswerViewItem as ChallengeElementItem?
      headerHeight = pictureAnswerHeight
      pictureContainer = challengeAnswerPictureContainer
      progressSpinner = challengeAnswerPictureProgressSpinner
    }
    val elementIdOfThisView = elementChallengeItemView?.element?.elementId
    // If no item was chosen, elementIdOfThisView is null, so the non-null elementId cannot match
    // and the event is forwarded.
    if (elementId == elementIdOfThisView) {
      elementChallengeItemView!!.setImageView(imageView)
      elementChallengeItemView.setImageViewLayoutParams(imageViewLayoutParams)
      AndroidSchedulers.mainThread().scheduleDirect(
          PictureViewBuiltRunnable(imageView,
              pictureContainer,
              progressSpinner,
              elementChallengeItemView,
              headerHeight,
              scaleType),
          100L,
          TimeUnit.MILLISECONDS)
    } else {
      challengeViewModel.onPictureViewBuilt(elementId, imageView, imageViewLayoutParams)
    }
  }

  override fun refresh() {}

  /**
   * Reports page view duration tracking as on, which pairs with the paused and resumed hooks
   * forwarding to the session.
   */
  override fun isTrackingPageViewDuration(): Boolean {
    return true
  }

}
