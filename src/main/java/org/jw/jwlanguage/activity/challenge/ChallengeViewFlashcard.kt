/*
 * Shows a two-part flashcard: a question bound with bindQuestion, and an answer that is hidden
 * until the reveal button runs a two-stage animation. The first stage slides a guideline from the
 * bottom edge to the middle. The second fades in the answer and both ranking buttons, then asks
 * the owner to play the answer's audio. A private state (HIDDEN, REVEALING, REVEALED) gates the
 * ranking buttons, so a response is accepted only once the reveal has finished. The owner receives
 * the ranking through onFlashcardResponseReceived and pushes audio state changes back through
 * audioServiceStateChangedForElement, which restyles whichever half holds that element.
 */
package org.jw.jwlanguage.activity.challenge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.button.MaterialButton

import org.jw.jwlanguage.R
import org.jw.jwlanguage.refreshStyleForAudioState
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.ElementStylePackage
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswerViewItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestionViewItem
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioServiceState

/**
 * Flashcard challenge view: shows a question, reveals the answer on request and then lets the user
 * rank the flashcard as answered correctly or incorrectly.
 */

class ChallengeViewFlashcard(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reveal progress. It starts at HIDDEN, becomes REVEALING when the reveal button is pressed
     * and REVEALED when the guideline animation ends; the ranking click listeners act only in
     * REVEALED.
     */
    private enum class FlashcardState {
        HIDDEN,
        REVEALING,
        REVEALED
    }
    /**
     * With JvmOverloads this also yields the (Context) and (Context, AttributeSet) constructors,
     * so the view can be built from code or inflated from XML; defStyleAttr is always 0 here.
     */
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
            this(context, attrs, 0)

    //region Variables
    private var flashcardState = FlashcardState.HIDDEN

    /**
     * Its percent sets where the question area ends and the answer area begins; the reveal
     * animation drives it from 1.0 to 0.5.
     */
    private val guideline: Guideline
    private val questionContainer: ConstraintLayout
    private val questionPictureContainer: RelativeLayout
    private val questionTextScrollView: NestedScrollView
    private val questionTextCenteringLayout: LinearLayout
    private val questionMainText: TextView
    private val questionSecondaryText: TextView
    private val divider: View
    private val answerContainer: ConstraintLayout
    private val answerPictureContainer: RelativeLayout
    private val answerTextContainer: ConstraintLayout
    private val answerMainText: TextView
    private val answerSecondaryText: TextView
    private val revealButton: MaterialButton
    private val correctButton: MaterialButton
    private val incorrectButton: MaterialButton

    /**
     * Built in bindQuestion and bindAnswer and unwrapped with !! in the audio handlers; those
     * handlers run only for an element stored by the same bind call, so binding must come first.
     */
    private var questionStylePackage: ElementStylePackage? = null
    private var answerStylePackage: ElementStylePackage? = null

    internal var playAudioForQuestion: () -> Unit = {}
    /**
     * Supplied by the owner; it is invoked when the answer fade-in finishes, and the default does
     * nothing.
     */
    internal var playAudioForAnswer: () -> Unit = {}

    /**
     * Kept so audio state changes can be matched to the question or the answer by reference
     * identity.
     */
    private var questionViewItem: ChallengeQuestionViewItem? = null
    private var answerViewItem: ChallengeAnswerViewItem? = null

    /**
     * Called from onFlashcardAnswered after both ranking buttons are disabled, and nothing in this
     * class re-enables them, so it fires at most once per view.
     */
    internal var onFlashcardResponseReceived: ((challengeItemResponseState: ChallengeItemResponseState) -> Unit) = { _ -> }
    //endregion

    init {
        // Inflates the layout into this view itself, so every findViewById below must come after
        // this call.
        inflate(context, R.layout.challenge_view_flashcard, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.challenge_background_color))

        guideline = findViewById(R.id.challengeFlashcardContainerGuideline)
        questionContainer = findViewById(R.id.challengeFlashcardQuestionContainer)
        questionPictureContainer = findViewById(R.id.challengeFlashcardQuestionPictureContainer)
        questionTextScrollView = findViewById(R.id.challengeFlashcardQuestionTextScrollView)
        questionTextCenteringLayout = findViewById(R.id.challengeFlashcardQuestionTextCenteringContainer)
        questionMainText = findViewById(R.id.challengeFlashcardQuestionMainText)
        questionSecondaryText = findViewById(R.id.challengeFlashcardQuestionSecondaryText)
        divider = findViewById(R.id.challengeFlashcardDivider)
        answerContainer = findViewById(R.id.challengeFlashcardAnswerContainer)
        answerPictureContainer = findViewById(R.id.challengeAnswerPictureContainer)
        answerTextContainer = findViewById(R.id.challengeAnswerTextContainer)
        answerMainText = findViewById(R.id.challengeAnswerMainText)
        answerSecondaryText = findViewById(R.id.challengeAnswerSecondaryText)
        revealButton = findViewById(R.id.challengeFlashcardRevealButton)
        // Button labels come from LanguageState as translated strings, not from the layout.
        revealButton.text = LanguageState.getTranslatedString(AppStringKey.COLLECTION_CARDS_REVEAL_ANSWER)
        correctButton = findViewById(R.id.challengeFlashcardRankingButtonCorrect)
        correctButton.text = LanguageState.getTranslatedString(AppStringKey.FLASHCARD_RANKING_CORRECT)
        incorrectButton = findViewById(R.id.challengeFlashcardRankingButtonIncorrect)
        incorrectButton.text = LanguageState.getTranslatedString(AppStringKey.FLASHCARD_RANKING_INCORRECT)

        // The button is removed at once so it can't start a second reveal, and REVEALING keeps the
        // ranking buttons inert while the animation runs.
        revealButton.setOnClickListener {
            revealButton.visibility = View.GONE
            flashcardState = FlashcardState.REVEALING

            // Move the guideline from 1.0 down to 0.5 to make room for the answer.
            val guidelineAnimator = ValueAnimator.ofFloat(1.0f, 0.5f)
            guidelineAnimator.addUpdateListener {
                // The formula uses animatedFraction, not the animated value: at fraction 0 it
                // gives 0.5 + 0.5 = 1.0, at 0.5 it gives 0.75, and at 1 it gives 0.5.
                guideline.setGuidelinePercent(0.5f - (1.0f - guidelineAnimator.animatedFraction) * -0.5f)
            }
            // Only when the guideline has reached the middle does the state become REVEALED and
            // the answer fade-in start, so the stages run one after the other.
            guidelineAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    flashcardState = FlashcardState.REVEALED

                    // Alpha is reset to 0 before the container is made visible, so the answer
                    // fades in instead of appearing at full opacity. Single-value ofFloat animates
                    // from the current alpha to 1.
                    answerContainer.alpha = 0f
                    val answerAnimator = ObjectAnimator.ofFloat(answerContainer, "alpha", 1f)
                    answerAnimator.addListener(object: Animator.AnimatorListener {
                        // Visibility is switched on only when the fade starts, so the answer takes
                        // no clicks before then.
                        override fun onAnimationStart(animator: Animator) {
                            answerContainer.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animator: Animator) {}
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    // The ranking buttons fade from whatever alpha they currently have to 1 and
                    // become visible as the fade starts.
                    val correctAnimator = ObjectAnimator.ofFloat(correctButton, "alpha", 1f)
                    correctAnimator.addListener(object: Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            correctButton.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animator: Animator) {}
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    val incorrectAnimator = ObjectAnimator.ofFloat(incorrectButton, "alpha", 1f)
                    incorrectAnimator.addListener(object: Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            incorrectButton.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animator: Animator) {}
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    // The set's 250 ms and linear interpolator apply to all three fades, which
                    // play together.
                    val animatorSet = AnimatorSet()
                    animatorSet.interpolator = LinearInterpolator()
                    animatorSet.duration = 250L
                    animatorSet.playTogether(answerAnimator, correctAnimator, incorrectAnimator)
                    animatorSet.addListener(object: Animator.AnimatorListener {
                        // Answer audio starts only after the answer and buttons are fully shown.
                        override fun onAnimationEnd(animator: Animator) {
                            playAudioForAnswer()
                        }
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    animatorSet.start()
                }

                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}

            })
            // A set wraps the single guideline animator to give it the same 250 ms linear timing,
            // so the whole reveal lasts about 500 ms.
            val animatorSet = AnimatorSet()
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.duration = 250L
            animatorSet.playTogether(guidelineAnimator)
            animatorSet.start()

        }

        correctButton.setOnClickListener {
            // Can only "answer" if the answer reveal has completed.
            if (flashcardState != FlashcardState.REVEALED) return@setOnClickListener
            onFlashcardAnswered(ChallengeItemResponseState.ANSWERED_CORRECTLY)
        }
        incorrectButton.setOnClickListener {
            // Can only "answer" if the answer reveal has completed.
            if (flashcardState != FlashcardState.REVEALED) return@setOnClickListener
            onFlashcardAnswered(ChallengeItemResponseState.ANSWERED_INCORRECTLY)
        }
    }

    /**
     * Both buttons are disabled and dimmed to 0.3 before the owner is notified, so a second tap on
     * either one can't report again.
     */
    private fun onFlashcardAnswered(response: ChallengeItemResponseState) {
        correctButton.isEnabled = false
        incorrectButton.isEnabled = false
        correctButton.alpha = 0.3f
        incorrectButton.alpha = 0.3f
        onFlashcardResponseReceived.invoke(response)
    }

    /**
     * The question item must be a ChallengeElementItem, or the casts below throw. pictureHeight is
     * truncated to an int and used for both width and height, so 240.7f gives a 240 by 240 box.
     */
    fun bindQuestion(
            questionViewItem: ChallengeQuestionViewItem,
            questionDisplayType: ChallengeElementDisplayType,
            pictureHeight: Float = 0f,
            onQuestionClicked: () -> Unit = {}
    ) {
        this.questionViewItem = questionViewItem
        // The text style is chosen from the element's inverse value.
        questionStylePackage = ElementStylePackage.createForFlashcardText(questionViewItem.element.inverse)

        val showPicture = questionDisplayType == ChallengeElementDisplayType.PICTURE

        // Conditionally show picture or text container.
        questionPictureContainer.visibility = if (showPicture) View.VISIBLE else View.GONE
        questionTextScrollView.visibility = if (showPicture) View.GONE else View.VISIBLE

        // Common click handler.
        questionContainer.setOnClickListener { onQuestionClicked() }

        // Text area click handler.
        questionTextCenteringLayout.setOnClickListener { onQuestionClicked() }

        // Only the picture container or the text scroll view is decorated, matching the visibility
        // chosen above.
        if (showPicture) {
            val pictureElement = questionViewItem as ChallengeElementItem
            ChallengeAnimator.decoratePictureViewForChallenges(questionPictureContainer, pictureElement, false,
                    pictureHeight.toInt(), pictureHeight.toInt(), ImageView.ScaleType.CENTER_INSIDE)
        } else {
            ChallengeAnimator.decorateTextViewForChallenges(questionTextScrollView, questionViewItem as ChallengeElementItem, false,
                    questionMainText, questionSecondaryText, questionStylePackage)
        }
    }

    /**
     * Mirrors bindQuestion for the lower half. Only the answer container gets the click handler,
     * and the item must also be a ChallengeElementItem.
     */
    fun bindAnswer(
            answerViewItem: ChallengeAnswerViewItem,
            answerDisplayType: ChallengeElementDisplayType,
            pictureHeight: Float = 0f,
            onAnswerClicked: () -> Unit = {}
    ) {
        this.answerViewItem = answerViewItem
        // Stored with the item, so audio styling for the answer has a package to use.
        answerStylePackage = ElementStylePackage.createForFlashcardText(answerViewItem.element.inverse)

        val showPicture = answerDisplayType == ChallengeElementDisplayType.PICTURE

        // Conditionally show picture or text container.
        answerPictureContainer.visibility = if (showPicture) View.VISIBLE else View.GONE
        answerTextContainer.visibility = if (showPicture) View.GONE else View.VISIBLE

        // Common click handler.
        answerContainer.setOnClickListener { onAnswerClicked() }

        if (showPicture) {
            val pictureElement = answerViewItem as ChallengeElementItem
            ChallengeAnimator.decoratePictureViewForChallenges(answerPictureContainer, pictureElement, false,
                    pictureHeight.toInt(), pictureHeight.toInt(), ImageView.ScaleType.CENTER_INSIDE)
        } else {
            // The whole answer text container is passed, along with the two text views that carry
            // the main and secondary strings.
            ChallengeAnimator.decorateTextViewForChallenges(answerTextContainer, answerViewItem as ChallengeElementItem, false,
                    answerMainText, answerSecondaryText, answerStylePackage)
        }
    }

    /**
     * Updates the styling of the question or answer when the audio state of its element changes.
     */
    internal fun audioServiceStateChangedForElement(audioServiceState: AudioServiceState, element: ElementPairView) {
        // Matching is by reference (===), not equality. An element that matches neither half is
        // ignored, and if the same object were bound to both, only the question would be restyled.
        if (element === questionViewItem?.element) {
            audioServiceStateChangedForQuestion(audioServiceState, element)
        } else if (element === answerViewItem?.element) {
            audioServiceStateChangedForAnswer(audioServiceState, element)
        }
    }

    /**
     * For internal proxy from audioServiceStateChangedForElement
     */
    private fun audioServiceStateChangedForQuestion(audioServiceState: AudioServiceState, element: ElementPairView) {
        // getColor resolves the state's color resource into an ARGB int, which is then painted on
        // the container and both text views so the whole half shows the audio state.
        val colorID = ContextCompat.getColor(context, audioServiceState.colorID)
        questionContainer.setBackgroundColor(colorID)
        questionMainText.setBackgroundColor(colorID)
        // The element is cast to AudioFile for the styling extension, which throws if it isn't
        // one. The main and secondary text differ only in the third argument, true for main and
        // false for secondary.
        questionMainText.refreshStyleForAudioState(audioServiceState, element as AudioFile, true, false, questionStylePackage!!)
        questionSecondaryText.setBackgroundColor(colorID)
        questionSecondaryText.refreshStyleForAudioState(audioServiceState, element, false, false, questionStylePackage!!)
    }

    /**
     * For internal proxy from audioServiceStateChangedForElement
     */
    private fun audioServiceStateChangedForAnswer(audioServiceState: AudioServiceState, element: ElementPairView) {
        // Same steps as the question handler, applied to the answer container, the answer texts
        // and answerStylePackage.
        val colorID = ContextCompat.getColor(context, audioServiceState.colorID)
        answerContainer.setBackgroundColor(colorID)
        answerMainText.setBackgroundColor(colorID)
        answerMainText.refreshStyleForAudioState(audioServiceState, element as AudioFile, true, false, answerStylePackage!!)
        answerSecondaryText.setBackgroundColor(colorID)
        answerSecondaryText.refreshStyleForAudioState(audioServiceState, element, false, false, answerStylePackage!!)
    }
}
