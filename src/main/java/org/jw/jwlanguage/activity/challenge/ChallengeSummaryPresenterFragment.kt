/*
 * Shows the end-of-challenge summary screen from the current session's analytics and sends the
 * user's next choice back to the activity-scoped ChallengeActivityViewModel. The layout is
 * inflated in onCreateView, filled and wired in onActivityCreated, and kept invisible until
 * onResume fades it in. The exit icon and the back key both lead to exitChallengeSummary, while
 * the two buttons start a new challenge, either with the same content or with another challenge
 * type. Every action reads the lateinit viewModel, so it relies on onActivityCreated having
 * assigned it first.
 */
package org.jw.jwlanguage.activity.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.view.BaseFragment
import org.jw.jwlanguage.view.presenter.PresenterType
import org.jw.mobile.android.core.animation.AnimationUtil

class ChallengeSummaryPresenterFragment: BaseFragment(), ChallengeSummaryPresenter {

    /**
     * Set in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChallengeActivityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateRootView(inflater, container, savedInstanceState, R.layout.challenge_summary_presenter)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // activityViewModels scopes the instance to the host activity, so this fragment reads the
        // same session object as any other fragment of that activity that asks for it.
        val challengeActivityViewModel: ChallengeActivityViewModel by activityViewModels()
        viewModel = challengeActivityViewModel

        rootView?.let { rootView ->

            // Hidden until onResume fades it in
            rootView.visibility = View.INVISIBLE

            val analytics = viewModel.challengeSessionViewModel.challengeSession.sessionAnalytics
            // When analytics is null, every view keeps its layout defaults and no click listeners
            // are attached, but onResume still fades the screen in.
            if (analytics != null) {
                val isTablet = DeviceUtil.isDeviceSizeTablet

                val commendationMessage = analytics.commendationMessage

                (rootView.findViewById<View>(R.id.challengeSummaryPrimaryText) as TextView).apply {
                    // The tablet and phone style variants are chosen once per view from the same
                    // isTablet flag.
                    AppUtils.setTextAppearance(this, if (isTablet) R.style.JwlText_PubElement_LessonSummary_Primary_Tablet else R.style.JwlText_PubElement_LessonSummary_Primary)
                    text = LanguageState.getTranslatedString(commendationMessage)
                }

                // The same commendation key is looked up again in the target language, so the
                // screen can show the message in both the UI language and the language being
                // learned.
                val translatableText = RepositoryFactory.languageRepository.getAppStringForLanguage(commendationMessage, targetLanguageCode)
                (rootView.findViewById<View>(R.id.challengeSummaryTargetText) as TextView).apply {
                    AppUtils.setTextAppearance(this, if (isTablet) R.style.JwlText_PubElement_LessonSummary_Target_Tablet else R.style.JwlText_PubElement_LessonSummary_Target)
                    text = translatableText
                    // A blank lookup uses GONE rather than INVISIBLE, so the empty line takes no
                    // space in the layout.
                    visibility = if (StringUtils.isNotBlank(translatableText)) View.VISIBLE else View.GONE
                }

                (rootView.findViewById<View>(R.id.challengeSummaryNbrCorrectText) as TextView).apply {
                    AppUtils.setTextAppearance(this, if (isTablet) R.style.JwlText_Challenge_Summary_Metric_NbrCorrect_Tablet else R.style.JwlText_Challenge_Summary_Metric_NbrCorrect)
                    // Only the literal "{0}" is substituted; a translated template such as "{0}
                    // correct" with 7 correct responses becomes "7 correct".
                    text = LanguageState.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_NBR_CORRECT).replace("{0}", analytics.nbrCorrectResponses.toString())
                }

                (rootView.findViewById<View>(R.id.challengeSummaryNbrIncorrectText) as TextView).apply {
                    AppUtils.setTextAppearance(this, if (isTablet) R.style.JwlText_Challenge_Summary_Metric_NbrIncorrect_Tablet else R.style.JwlText_Challenge_Summary_Metric_NbrIncorrect)
                    text = LanguageState.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_NBR_INCORRECT).replace("{0}", analytics.nbrIncorrectResponses.toString())
                }

                (rootView.findViewById<View>(R.id.challengeSummaryScorePercentageText) as TextView).apply {
                    AppUtils.setTextAppearance(this, if (isTablet) R.style.JwlText_Challenge_Summary_Metric_Percentage_Tablet else R.style.JwlText_Challenge_Summary_Metric_Percentage)
                    // The percentage is inserted as the raw toString of overallScorePercentage, so
                    // any rounding or percent sign must come from the analytics value or the
                    // translated template.
                    text = LanguageState.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_SCORE_PERCENTAGE_FORMATTED).replace("{0}", analytics.overallScorePercentage.toString())
                }

                (rootView.findViewById<View>(R.id.challengeSummaryExit) as ImageView).setOnClickListener {
                    exitSummary()
                }

                (rootView.findViewById<View>(R.id.challengeSummaryTryItAgainButton) as MaterialButton).apply {
                    text = LanguageState.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_TRY_IT_AGAIN)
                    setOnClickListener {
                        tryAgain()
                    }
                }

                (rootView.findViewById<View>(R.id.challengeSummaryDifferentActivityButton) as MaterialButton).apply {
                    text = LanguageState.getTranslatedString(AppStringKey.COMMON_DIFFERENT_ACTIVITY)
                    setOnClickListener {
                        tryDifferentActivity()
                    }
                }
            }
        }
    }

    override fun getPresenterType(): PresenterType {
        return PresenterType.CHALLENGE_SUMMARY
    }

    override fun refresh() {

    }

    override fun onResume() {
        super.onResume()
        rootView?.let { rootView ->
            AnimationUtil.fadeInToVisible(rootView, 500, 500)
        }
    }

    /**
     * Routes back to the same exit path as the close icon and returns true to report the press as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        exitSummary()
        return true
    }

    private fun exitSummary() {
        viewModel.exitChallengeSummary()
    }

    private fun tryAgain() {
        // Reuses the content object of the finished session unchanged, so the new challenge has
        // the same type and content.
        viewModel.startNewChallenge(viewModel.challengeSessionViewModel.challengeSession.challengeSessionConfig.challengeContent)
    }

    private fun tryDifferentActivity() {
        // This is the session config's own content object, not a copy, so the next line changes
        // the type stored in that config too.
        val previousContent = viewModel.challengeSessionViewModel.challengeSession.challengeSessionConfig.challengeContent

        // Picks the least-used challenge type other than the current one, using the metrics
        // manager's usage counts.
        previousContent.challengeType = DataManagerFactory.metricsManager.getLeastUsedChallengeTypeExcluding(previousContent.challengeType)
        viewModel.startNewChallenge(previousContent)
    }
}
