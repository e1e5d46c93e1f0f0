/*
 * Shows a look challenge: a question shown either as a picture or as scrollable text, a translated
 * help line, and a list or grid of answers to pick from. The constructor inflates the layout and
 * caches its views. bind places the guideline, then uses the challenge's question display type to
 * choose which question container to show and has ChallengeAnimator fill it. Last, bindAnswer sets
 * the prompt and the answer RecyclerView's layout, spacing and adapter from the same view model.
 * No callbacks or playback state are kept.
 */
package org.jw.jwlanguage.activity.challenge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.ElementStylePackage
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.view.decoration.ElementLineDivider
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration

/**
 * A simple [ConstraintLayout] subclass.
 */
class ChallengeViewLook @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val contentContainer: ConstraintLayout
    private val guideline: Guideline
    private val questionContainer: ConstraintLayout
    private val questionPictureContainer: RelativeLayout
    private val questionTextScrollView: NestedScrollView
    private val questionTextCenteringLayout: LinearLayout
    private val questionMainText: TextView
    private val questionSecondaryText: TextView
    private val questionHelpText: TextView
    private val answersRecyclerView: RecyclerView

    init {
        ConstraintLayout.inflate(context, R.layout.challenge_view_look, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.challenge_background_color))
        contentContainer = findViewById(R.id.challengeLookContentContainer)
        guideline = findViewById(R.id.challengeLookContainerGuideline)

        questionContainer = findViewById(R.id.challengeLookQuestionContainer)
        questionPictureContainer = findViewById(R.id.challengeLookQuestionPictureContainer)
        questionTextScrollView = findViewById(R.id.challengeLookQuestionTextScrollView)
        questionTextCenteringLayout = findViewById(R.id.challengeLookQuestionTextCenteringContainer)
        questionMainText = findViewById(R.id.challengeLookQuestionMainText)
        questionSecondaryText = findViewById(R.id.challengeLookQuestionSecondaryText)

        questionHelpText = findViewById(R.id.challengeLookHelpText)
        answersRecyclerView = findViewById(R.id.challengeLookAnswersRecyclerView)
    }

    /**
     * pictureQuestionHeight is read only on the picture path; the text path ignores it, so callers
     * showing text questions can rely on the 0f default.
     */
    fun bind(challengeViewModel: ChallengeViewModel, pictureQuestionHeight: Float = 0f) {
        guideline.setGuidelinePercent(challengeViewModel.questionHeightPercentage)

        val questionViewItem = challengeViewModel.challengePresentation.singleQuestionViewItem
        // The question display type must be non-null or this throws. PICTURE takes the picture
        // branch, and every other type goes to the text branch.
        val questionDisplayType = challengeViewModel.challenge.questionDisplayType!!
        when (questionDisplayType) {
            ChallengeElementDisplayType.PICTURE -> {
                // Exactly one question container is visible at a time; GONE removes the other from
                // layout so it takes no space.
                questionPictureContainer.visibility = View.VISIBLE
                questionTextScrollView.visibility = View.GONE
                // The single question item must exist and be a ChallengeElementItem, otherwise the
                // !! or the cast throws.
                val item = questionViewItem!! as ChallengeElementItem
                // The height is truncated to Int and passed for two arguments, e.g. 240.7f becomes
                // 240 in both; with the default 0f both are 0.
                ChallengeAnimator.decoratePictureViewForChallenges(questionPictureContainer,
                        item, false, pictureQuestionHeight.toInt(),
                        pictureQuestionHeight.toInt(), ImageView.ScaleType.CENTER_INSIDE)
            }
            else -> {
                questionPictureContainer.visibility = View.GONE
                questionTextScrollView.visibility = View.VISIBLE
                // The same item checks as the picture branch apply here; the text is written into
                // the main and secondary views with a style package built for this question
                // display type.
                ChallengeAnimator.decorateTextViewForChallenges(questionTextScrollView,
                        questionViewItem!! as ChallengeElementItem, false,
                        questionMainText, questionSecondaryText, ElementStylePackage.createForChallengeQuestion(questionDisplayType))
            }
        }

        bindAnswer(challengeViewModel)
    }

    private fun bindAnswer(challengeViewModel: ChallengeViewModel) {
        val answerDisplayType = challengeViewModel.challenge.answerDisplayType

        // Picture answers get the choose-picture prompt; any other answer display type gets the
        // choose-phrase prompt.
        questionHelpText.text = if (answerDisplayType == ChallengeElementDisplayType.PICTURE) LanguageState.getTranslatedString(AppStringKey.CHALLENGE_CHOOSE_PICTURE)
        else LanguageState.getTranslatedString(AppStringKey.CHALLENGE_CHOOSE_PHRASE)
        val textPadding = questionHelpText.resources.getDimension(R.dimen.default_text_padding).toInt()
        TextViewCompat.setTextAppearance(questionHelpText, R.style.JwlText_Challenge_Help_Dark)
        // In grid mode the bottom gap under the help text uses the grid spacing, e.g. textPadding
        // 16 and spacing 8 give padding 16, 16, 16, 8; in list mode all four sides are 16.
        val bottomPadding = if (challengeViewModel.useGridLayout) challengeViewModel.challengeViewDimensions.answerGridSpacingPx.toInt() else textPadding
        questionHelpText.setPadding(textPadding, textPadding, textPadding, bottomPadding)

        if (challengeViewModel.useGridLayout) {
            // The column count comes from the view model; the grid spacing is truncated to whole
            // pixels and used both as the RecyclerView padding and in the item decoration.
            answersRecyclerView.layoutManager = GridLayoutManager(context, challengeViewModel.nbrGridColumns, RecyclerView.VERTICAL, false)
            val answerGridSpacingPx = challengeViewModel.challengeViewDimensions.answerGridSpacingPx.toInt()
            answersRecyclerView.setPadding(answerGridSpacingPx, answerGridSpacingPx, answerGridSpacingPx, answerGridSpacingPx)
            // Lets answer cells scroll through the padded edge instead of being clipped at it.
            answersRecyclerView.clipToPadding = false
            answersRecyclerView.addItemDecoration(GridSpaceItemDecoration(answerGridSpacingPx))
        } else {
            // List mode uses line dividers between answers and leaves the RecyclerView padding as
            // it is.
            answersRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            answersRecyclerView.addItemDecoration(ElementLineDivider(context))
        }

        // A null adapter leaves any adapter already set in place; true makes swapAdapter remove
        // and recycle the views already shown.
        challengeViewModel.challengePresentation.challengeElementsAdapter?.let {
            answersRecyclerView.swapAdapter(it, true)
        }
    }
}
