/*
 * Shows a listen challenge: a tappable question area that triggers audio playback, a translated
 * help line, and a list or grid of answers to choose from. The constructor inflates the layout and
 * caches its views. The owner assigns playAudioForQuestion and calls bind with a
 * ChallengeViewModel, which positions the guideline and sets up the answer RecyclerView. During
 * playback the owner passes each AudioServiceState to audioServiceStateChangedForElement, which
 * recolours the question area, swaps its play or pause icon and shows the play-audio label only
 * when stopped.
 */
package org.jw.jwlanguage.activity.challenge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.view.decoration.ElementLineDivider
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration

/**
 * A simple [ConstraintLayout] subclass.
 */
class ChallengeViewListen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called on every tap of the question container and starts as a no-op. The click listener
     * reads this property at tap time, so the owner can assign it after construction.
     */
    internal var playAudioForQuestion: () -> Unit = {}

    private val contentContainer: ConstraintLayout
    private val guideline: Guideline
    private val questionContainer: ConstraintLayout
    private val questionLayout: ViewGroup
    private val questionImage: ImageView
    private val questionText: TextView
    private val questionHelpText: TextView
    private val answersRecyclerView: RecyclerView

    init {
        ConstraintLayout.inflate(context, R.layout.challenge_view_listen, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.challenge_background_color))
        contentContainer = findViewById(R.id.challengeListenContentContainer)
        guideline = findViewById(R.id.challengeListenContainerGuideline)

        questionContainer = findViewById(R.id.challengeListenQuestionContainer)
        questionLayout = findViewById(R.id.challengeListenQuestionLayout)
        questionContainer.setOnClickListener { playAudioForQuestion() }
        questionImage = findViewById(R.id.challengeListenQuestionImage)
        questionText = findViewById(R.id.challengeListenQuestionText)
        // The label is filled once from the current LanguageState here; neither bind nor the audio
        // callback rewrites its text, they only toggle its visibility.
        questionText.text = LanguageState.getTranslatedString(AppStringKey.COMMON_PLAY_AUDIO)
        TextViewCompat.setTextAppearance(questionText, R.style.JwlText_Challenge_Question_Help_Text)

        questionHelpText = findViewById(R.id.challengeListenHelpText)
        answersRecyclerView = findViewById(R.id.challengeListenAnswersRecyclerView)
    }

    fun bind(challengeViewModel: ChallengeViewModel) {
        // The guideline is placed at this fraction of the parent, e.g. 0.4 puts it 40% along its
        // axis, which splits the question area from the answers.
        guideline.setGuidelinePercent(challengeViewModel.questionHeightPercentage)

        bindAnswer(challengeViewModel)
    }

    private fun bindAnswer(challengeViewModel: ChallengeViewModel) {
        val answerDisplayType = challengeViewModel.challenge.answerDisplayType

        // The picture prompt is used only when answers are pictures; any other answer display type
        // gets the phrase prompt.
        questionHelpText.text = if (answerDisplayType == ChallengeElementDisplayType.PICTURE) LanguageState.getTranslatedString(AppStringKey.CHALLENGE_CHOOSE_PICTURE_FOR_AUDIO)
        else LanguageState.getTranslatedString(AppStringKey.CHALLENGE_CHOOSE_PHRASE_FOR_AUDIO)
        val textPadding = questionHelpText.resources.getDimension(R.dimen.default_text_padding).toInt()
        TextViewCompat.setTextAppearance(questionHelpText, R.style.JwlText_Challenge_Help_Dark)
        // In grid mode the bottom gap under the help text uses the grid spacing instead of the
        // text padding, e.g. textPadding 16 and spacing 8 give padding 16, 16, 16, 8.
        val bottomPadding = if (challengeViewModel.useGridLayout) challengeViewModel.challengeViewDimensions.answerGridSpacingPx.toInt() else textPadding
        questionHelpText.setPadding(textPadding, textPadding, textPadding, bottomPadding)

        if (challengeViewModel.useGridLayout) {
            answersRecyclerView.layoutManager = GridLayoutManager(context, challengeViewModel.nbrGridColumns, RecyclerView.VERTICAL, false)
            val answerGridSpacingPx = challengeViewModel.challengeViewDimensions.answerGridSpacingPx.toInt()
            answersRecyclerView.setPadding(answerGridSpacingPx, answerGridSpacingPx, answerGridSpacingPx, answerGridSpacingPx)
            // Lets answer cells scroll through the padded edge instead of being cut off at it.
            answersRecyclerView.clipToPadding = false
            answersRecyclerView.addItemDecoration(GridSpaceItemDecoration(answerGridSpacingPx))
        } else {
            answersRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            answersRecyclerView.addItemDecoration(ElementLineDivider(context))
        }

        // With a null adapter nothing changes and any adapter already set stays. Passing true to
        // swapAdapter removes and recycles the views already shown.
        challengeViewModel.challengePresentation.challengeElementsAdapter?.let {
            answersRecyclerView.swapAdapter(it, true)
        }
    }

    internal fun audioServiceStateChangedForElement(audioServiceState: AudioServiceState) {
        val color = ContextCompat.getColor(context, audioServiceState.colorID)
        questionContainer.setBackgroundColor(color)

        val drawableID: Int
        when (audioServiceState) {
            // PLAYING and RESUMED show a pause icon, PAUSED shows the green-accent play icon, and
            // every other state falls back to the white play icon.
            AudioServiceState.PLAYING, AudioServiceState.RESUMED -> drawableID = R.drawable.ic_pause_button_green_accent_white
            AudioServiceState.PAUSED -> drawableID = R.drawable.ic_play_button_green_accent_white
            else -> drawableID = R.drawable.ic_play_button_white_green_accent
        }
        questionImage.setImageDrawable(ContextCompat.getDrawable(context, drawableID))

        // INVISIBLE rather than GONE keeps the label's space, so the question area does not change
        // size as playback starts and stops.
        questionText.visibility = if (audioServiceState == AudioServiceState.STOPPED) View.VISIBLE else View.INVISIBLE
    }
}
