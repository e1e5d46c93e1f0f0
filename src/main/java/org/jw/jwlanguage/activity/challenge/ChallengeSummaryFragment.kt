/*
 * Shows the end-of-session summary for a challenge. When the view is created, it reads the
 * finished session's analytics from a ViewModel shared with the host activity. It then fills in
 * the commendation, its target-language version, the correct and incorrect counts, and the score
 * percentage. The root view stays hidden while these are filled and fades in on resume. The
 * buttons and the back key only forward to the shared ViewModel, which decides what happens next.
 */
package org.jw.jwlanguage.activity.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels

import com.google.android.material.button.MaterialButton

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.view.BaseFragment
import org.jw.mobile.android.core.animation.AnimationUtil

/**
 * Fragment that displays challenge session summary.
 * Shows metrics (nbr correct, nbr incorrect, overall score percentage), commendation message,
 * Try it again, Try a different activity, exit summary (X) buttons.
 */
class ChallengeSummaryFragment : BaseFragment() {
    /**
     * Set in onViewCreated. The click handlers and onBackPressed read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChallengeActivityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateRootView(inflater, container, savedInstanceState, R.layout.challenge_summary_presenter)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the shared ViewModel from the hosting Activity
        val sharedViewModel: ChallengeActivityViewModel by activityViewModels()
        // The delegate is scoped to the hosting activity, so this fragment reads the same
        // challenge session state the activity holds.
        viewModel = sharedViewModel

        val rootView = this.rootView ?: return

        // Stays invisible until onResume fades it in, so the texts are never seen being filled.
        rootView.visibility = View.INVISIBLE

        // Get the completed session's analytics
        val challengeSession = viewModel.challengeSessionViewModel.challengeSession
        // With no analytics, none of the texts or listeners below are set.
        val sessionAnalytics = challengeSession.sessionAnalytics ?: return

        val commendationMessage = sessionAnalytics.commendationMessage

        // Show commendation message
        val primaryText = rootView.findViewById<TextView>(R.id.challengeSummaryPrimaryText)
        TextViewCompat.setTextAppearance(primaryText, R.style.JwlText_Challenge_Summary_Primary)
        // The same commendation key is shown twice: once translated into the UI language here, and
        // once looked up in the target language below.
        primaryText.text = LanguageState.getTranslatedString(commendationMessage)
        val targetLanguageText = RepositoryFactory.languageRepository.getAppStringForLanguage(commendationMessage, targetLanguageCode)
        val targetText = rootView.findViewById<TextView>(R.id.challengeSummaryTargetText)
        TextViewCompat.setTextAppearance(targetText, R.style.JwlText_Challenge_Summary_Target)
        targetText.text = targetLanguageText
        // GONE rather than INVISIBLE, so a blank target-language string leaves no empty line in
        // the layout.
        targetText.visibility = if (StringUtils.isNotBlank(targetLanguageText)) View.VISIBLE else View.GONE

        // Show the session metrics
        val nbrCorrectText = rootView.findViewById<TextView>(R.id.challengeSummaryNbrCorrectText)
        TextViewCompat.setTextAppearance(nbrCorrectText, R.style.JwlText_Challenge_Summary_Metric_NbrCorrect)
        // The "{0}" placeholder in the translated template is replaced by the count. For example,
        // a template "{0} correct" with 7 responses gives "7 correct".
        nbrCorrectText.text = LanguageState.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_NBR_CORRECT).replace("{0}", sessionAnalytics.nbrCorrectResponses.toString())
        val nbrIncorrectText = rootView.findViewById<TextView>(R.id.challengeSummaryNbrIncorrectText)
        TextViewCompat.setTextAppearance(nbrIncorrectText, R.style.JwlText_Challenge_Summary_Metric_NbrIncorrect)
        nbrIncorrectText.text = LanguageState.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_NBR_INCORRECT).replace("{0}", sessionAnalytics.nbrIncorrectResponses.toString())
        val percentageText = rootView.findViewById<TextView>(R.id.challengeSummaryScorePercentageText)
        TextViewCompat.setTextAppearance(percentageText, R.style.JwlText_Challenge_Summary_Metric_Percentage)
        // The percentage is inserted with toString, so its number format comes only from that
        // value's type and the template text.
        percentageText.text = LanguageState.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_SCORE_PERCENTAGE_FORMATTED).replace("{0}", sessionAnalytics.overallScorePercentage.toString())

        val exitButton = rootView.findViewById<ImageView>(R.id.challengeSummaryExit)
        exitButton.setOnClickListener { v -> exitSummary() }

        val tryItAgainButton = rootView.findViewById<MaterialButton>(R.id.challengeSummaryTryItAgainButton)
        tryItAgainButton.text = LanguageState.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_TRY_IT_AGAIN)
        tryItAgainButton.setOnClickListener { v -> tryAgain() }

        val differentActivityButton = rootView.findViewById<MaterialButton>(R.id.challengeSummaryDifferentActivityButton)
        differentActivityButton.text = LanguageState.getTranslatedString(AppStringKey.COMMON_DIFFERENT_ACTIVITY)
        differentActivityButton.setOnClickListener { v -> tryDifferentActivity() }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just the first, so the fade repeats whenever the fragment
        // comes back to the foreground.
        rootView?.let { AnimationUtil.fadeInToVisible(it, 500, 500) }
    }

    override fun onBackPressed(): Boolean {
        exitSummary()
        // Returning true marks the back press as consumed, so back behaves exactly like the X
        // button.
        return true
    }

    private fun exitSummary() {
        // The ViewModel handles leaving the summary; this fragment holds no navigation logic of
        // its own.
        viewModel.exitChallengeSummary()
    }

    private fun tryAgain() {
        // Restarting is left to the shared ViewModel, which owns the session state this screen
        // reads.
        viewModel.tryAgain()
    }

    private fun tryDifferentActivity() {
        // Choosing another activity is likewise delegated to the ViewModel.
        viewModel.tryDifferentActivity()
    }
}
