/*
 * Shows a match challenge, which has no separate question area: only a translated help line above
 * a list or grid of answers. The constructor inflates the layout and caches the two views. bind
 * styles the help line and sets up the answer RecyclerView from a ChallengeViewModel, taking the
 * adapter from its presentation.
 */
package org.jw.jwlanguage.activity.challenge

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.view.decoration.ElementLineDivider
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration

/**
 * A simple [ConstraintLayout] subclass.
 */
class ChallengeViewMatch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val questionHelpText: TextView
    private val answersRecyclerView: RecyclerView

    init {
        ConstraintLayout.inflate(context, R.layout.challenge_view_match, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.challenge_background_color))
        questionHelpText = findViewById(R.id.challengeMatchHelpText)
        answersRecyclerView = findViewById(R.id.challengeMatchAnswersRecyclerView)
    }

    fun bind(challengeViewModel: ChallengeViewModel) {
        // The dark gray background goes with the light help text style applied below.
        questionHelpText.setBackgroundColor(ContextCompat.getColor(questionHelpText.context, R.color.challenge_dark_gray))

        questionHelpText.text = LanguageState.getTranslatedString(
                if (challengeViewModel.challenge.isQuestionOrAnswerPictures) {
                    AppStringKey.CHALLENGE_CHOOSE_MATCHING_PICTURES
                } else {
                    AppStringKey.CHALLENGE_CHOOSE_MATCHING_PHRASES
                })
        TextViewCompat.setTextAppearance(questionHelpText, R.style.JwlText_Challenge_Help_Light)
        val padding = questionHelpText.resources.getDimension(R.dimen.default_text_padding).toInt()
        // Padding is the same on all four sides, whatever the answer layout mode.
        questionHelpText.setPadding(padding, padding, padding, padding)

        if (challengeViewModel.useGridLayout) {
            // The column count comes from the view model, and the spacing is truncated to whole
            // pixels before use.
            answersRecyclerView.layoutManager = GridLayoutManager(context, challengeViewModel.nbrGridColumns, RecyclerView.VERTICAL, false)
            val answerGridSpacingPx = challengeViewModel.challengeViewDimensions.answerGridSpacingPx.toInt()
            answersRecyclerView.setPadding(answerGridSpacingPx, answerGridSpacingPx, answerGridSpacingPx, answerGridSpacingPx)
            answersRecyclerView.clipToPadding = false
            // The decoration gets the same spacing as the padding, so the gaps between cells use
            // the same value as the outer edge padding.
            answersRecyclerView.addItemDecoration(GridSpaceItemDecoration(answerGridSpacingPx))
        } else {
            answersRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            answersRecyclerView.addItemDecoration(ElementLineDivider(context))
        }

        // A null adapter leaves the current one in place; true makes swapAdapter remove and
        // recycle the views already shown.
        challengeViewModel.challengePresentation.challengeElementsAdapter?.let {
            answersRecyclerView.swapAdapter(it, true)
        }
    }

}
