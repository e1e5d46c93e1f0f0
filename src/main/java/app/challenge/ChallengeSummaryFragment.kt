/*
 * Shows a finished session's results using the same activity-scoped ChallengeViewModel2 as the
 * scoreboard. It reads the correct and incorrect counts from sessionAnalytics, turns them into a
 * rounded percentage and picks a commendation key by threshold. It then fills the text views with
 * translated strings whose "{0}" placeholder holds the numbers. The root view is hidden while it
 * is filled and faded in on resume, and the three buttons share ChallengeClickHandler with
 * different indices.
 */
package app.challenge

import org.jw.jwlanguage.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.content.uninstall.BaseFragment
import app.content3.LanguageRepository
import app.content3.ValueSource
import org.koin.java.KoinJavaComponent
import org.jw.jwlanguage.data.model.AppStringKey
import app.ui.fade.FadeAnimator
import com.google.android.material.button.MaterialButton

/**
 * Shows the results of a finished challenge session.
 */
class ChallengeSummaryFragment : BaseFragment() {

    /**
     * Set in onViewCreated; bindNavigation dereferences it, so that call must not come before view
     * creation.
     */
    lateinit var viewModel: ChallengeViewModel2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateView(inflater, container, savedInstanceState, R.layout.fragment_challenge_summary)

        return rootView
    }

    override fun onResume() {
        super.onResume()
        val rootView = this.rootView
        if (rootView != null) {
            FadeAnimator.fadeIn(rootView)
        }
    }

    /**
     * @see BaseFragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity's ViewModelStore and factory return the same instance that
        // activityViewModels gives the scoreboard fragment.
        viewModel = ViewModelProvider(
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                requireActivity().defaultViewModelCreationExtras
        )[ChallengeViewModel2::class]

        // Without a root view nothing is hidden or filled.
        val rootView = this.rootView ?: return

        // Hidden until faded in on resume.
        rootView.visibility = View.INVISIBLE

        // Get the answer counts from the session results.
        val results = viewModel.store.session.sessionAnalytics ?: return

        val correctAnswerCount = results.nbrCorrectResponses
        val incorrectAnswerCount = results.nbrIncorrectResponses

        // Zero correct answers yields 0 without dividing, so a session with 0 correct and 0
        // incorrect never computes 0/0; for example, 7 correct and 3 incorrect gives 0.7.
        val score = if (correctAnswerCount > 0) {
            (correctAnswerCount.toFloat()) / (correctAnswerCount + incorrectAnswerCount)
        } else {
            0.0f
        }
        // With Math.round on a Float the result is an Int, so 0.7 becomes 70 and picks
        // COMMENDATION_30, because 70 is at least 67.
        val scorePercentage = Math.round(score * 100.0f)
        val commendation = when {
            // Because the percentage is an integer, only a score of 100 passes this test; the
            // lower bands are inclusive, so exactly 50 gets COMMENDATION_40 and 30 falls through
            // to COMMENDATION_60.
            scorePercentage > 99 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_10
            scorePercentage >= 85 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_20
            scorePercentage >= 67 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_30
            scorePercentage >= 50 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_40
            scorePercentage >= 31 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_50
            else -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_60
        }

        // Set up the message.
        val messageTextView: TextView = rootView.findViewById(R.id.challenge_summary_commendation)!!
        messageTextView.setTextAppearance(R.style.SingleChoiceChallengeBody3)
        messageTextView.text = uiBinding.translate(commendation)

        // Set up the submessage.
        val preamble = uiBinding.translateForLanguage((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).regionCode, commendation) ?: ""
        val submessageTextView: TextView = rootView.findViewById(R.id.challenge_summary_preamble)!!
        submessageTextView.setTextAppearance(R.style.SingleChoiceChallengeBody4)
        submessageTextView.text = preamble
        // A blank preamble collapses its view rather than leaving an empty line.
        submessageTextView.visibility = if (!preamble.isBlank()
        ) View.VISIBLE else View.GONE
        // Set up the number correct/incorrect.
        val correctAnswerCountTextView: TextView = rootView.findViewById(R.id.challenge_summary_nbr_correct)!!
        correctAnswerCountTextView.setTextAppearance(R.style.SingleChoiceChallengeBody)
        // replace swaps every literal "{0}" case-sensitively, so a translation without the
        // placeholder is shown unchanged.
        correctAnswerCountTextView.text = uiBinding.translate(AppStringKey.CHALLENGE_SUMMARY_NBR_CORRECT)
                .replace("{0}", correctAnswerCount.toString(), false)

        val incorrectAnswerCountTextView: TextView = rootView.findViewById(R.id.challenge_summary_nbr_incorrect)!!
        incorrectAnswerCountTextView.setTextAppearance(R.style.SingleChoiceChallengeBody2)
        incorrectAnswerCountTextView.text = uiBinding.translate(AppStringKey.CHALLENGE_SUMMARY_NBR_INCORRECT)
                .replace("{0}", incorrectAnswerCount.toString(), false)

        val scoreTextView: TextView = rootView.findViewById(R.id.challenge_summary_score)!!
        scoreTextView.setTextAppearance(R.style.SingleChoiceChallengeBody2_Score)
        scoreTextView.text = uiBinding.translate(
                AppStringKey.CHALLENGE_SUMMARY_SCORE_PERCENTAGE_FORMATTED)
                .replace("{0}", scorePercentage.toString(), false)

        // Set up the buttons.
        (rootView.findViewById<View>(R.id.challenge_summary_back_button) as ImageView).setOnClickListener(
                ChallengeClickHandler(this, 0)
        )

        val tryAgainButton: MaterialButton = rootView.findViewById(R.id.challenge_summary_try_again_button)!!
        tryAgainButton.text = uiBinding.translate(AppStringKey.CHALLENGE_SUMMARY_TRY_IT_AGAIN)
        // All three buttons use one handler class, told apart only by the index.
        tryAgainButton.setOnClickListener(ChallengeClickHandler(this, 1))

        val changeActivityButton: MaterialButton = rootView.findViewById(R.id.challenge_summary_change_activity_button)!!
        changeActivityButton.text = uiBinding.translate(AppStringKey.COMMON_DIFFERENT_ACTIVITY)
        changeActivityButton.setOnClickListener(ChallengeClickHandler(this, 2))
    }

    override fun bindNavigation() {
        // Navigation here only emits Unit on the view model's disposables2 subject.
        viewModel.disposables2.onNext(Unit)
    }
}
