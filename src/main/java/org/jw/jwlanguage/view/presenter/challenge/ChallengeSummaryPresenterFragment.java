/*
 * Shows the result of a finished challenge session. From the session's analytics it computes the
 * percent of correct responses, picks a commendation by score band and shows it through
 * getTranslatedString and in the target language, along with the correct and incorrect counts and
 * the percentage. Each of the three actions pops the back stack past the session presenter: exit
 * and back also restore orientation and full-screen, try it again starts a new session with the
 * same content, and different activity first switches that content to the least used other
 * challenge type. The session and a deck id are kept in the fragment's bundle across recreation.
 */
package org.jw.jwlanguage.view.presenter.challenge;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.model.ChallengeSessionAnalytics;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.presenter.PresenterType;

public class ChallengeSummaryPresenterFragment extends BaseFragment implements ChallengeSummaryPresenter {
    /**
     * Restored in unpackBundle; when it or its analytics is null, onCreateView returns the layout
     * without filling in any text or click handlers.
     */
    private ChallengeSession challengeSession;
    /**
     * Carried through the bundle under DECK_ID together with the session.
     */
    private int deckId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState, R.layout.challenge_summary_presenter);
        final ViewGroup challengeSummaryPresenterContainer = (ViewGroup) getRootView();

        final Context context = challengeSummaryPresenterContainer.getContext();
        final boolean isTablet = AppUtils.isDeviceSizeTablet();

        // Without session analytics the inflated layout is returned as is, so none of the buttons
        // respond.
        if (challengeSession != null && challengeSession.getSessionAnalytics() != null) {
            final ChallengeSessionAnalytics challengeSessionAnalytics = challengeSession.getSessionAnalytics();

            // The denominator is all responses, correct plus incorrect; e.g. 7 correct and 3
            // incorrect pass (7, 10).
            final int overallScorePercent = AppUtils.calculatePercentage(challengeSessionAnalytics.getNbrCorrectResponses(), challengeSessionAnalytics.getNbrCorrectResponses() + challengeSessionAnalytics.getNbrIncorrectRespones());

            // The same key drives both the primary text and the target-language text below.
            final AppStringKey commendationStringKey = getCommendationStringKey(overallScorePercent);

            /* Primary text */
            final TextView challengeSummaryPrimaryText = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryPrimaryText);
            challengeSummaryPrimaryText.setTextAppearance(context, isTablet ? R.style.JwlText_PubElement_LessonSummary_Primary_Tablet : R.style.JwlText_PubElement_LessonSummary_Primary);
            challengeSummaryPrimaryText.setText(AppUtils.getTranslatedString(commendationStringKey));

            /* Target text */
            final String targetCommendation = DataManagerFactory.INSTANCE.getPublicationManager().getAppStringForLanguage(commendationStringKey, LanguageState.INSTANCE.getTargetLanguageCode());
            final TextView challengeSummaryTargetText = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryTargetText);
            challengeSummaryTargetText.setTextAppearance(context, isTablet ? R.style.JwlText_PubElement_LessonSummary_Target_Tablet : R.style.JwlText_PubElement_LessonSummary_Target);
            challengeSummaryTargetText.setText(targetCommendation);
            challengeSummaryTargetText.setVisibility(StringUtils.isNotBlank(targetCommendation) ? View.VISIBLE : View.GONE);

            /* Number correct */
            final TextView challengeSummaryNbrCorrectText = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryNbrCorrectText);
            challengeSummaryNbrCorrectText.setTextAppearance(context, isTablet ? R.style.JwlText_Challenge_Summary_Metric_NbrCorrect_Tablet : R.style.JwlText_Challenge_Summary_Metric_NbrCorrect);
            // The translated template's {0} placeholder is replaced with the count; the incorrect
            // count below uses the same scheme.
            challengeSummaryNbrCorrectText.setText(AppUtils.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_NBR_CORRECT).replace("{0}", Integer.toString(challengeSessionAnalytics.getNbrCorrectResponses())));

            /* Number incorrect */
            final TextView challengeSummaryNbrIncorrectText = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryNbrIncorrectText);
            challengeSummaryNbrIncorrectText.setTextAppearance(context, isTablet ? R.style.JwlText_Challenge_Summary_Metric_NbrIncorrect_Tablet : R.style.JwlText_Challenge_Summary_Metric_NbrIncorrect);
            challengeSummaryNbrIncorrectText.setText(AppUtils.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_NBR_INCORRECT).replace("{0}", Integer.toString(challengeSessionAnalytics.getNbrIncorrectRespones())));

            /* Score percent title */
            final TextView challengeSummaryScorePercentageText = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryScorePercentageText);
            challengeSummaryScorePercentageText.setTextAppearance(context, isTablet ? R.style.JwlText_Challenge_Summary_Metric_Percentage_Tablet : R.style.JwlText_Challenge_Summary_Metric_Percentage);
            challengeSummaryScorePercentageText.setText(AppUtils.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_SCORE_PERCENTAGE));

            /* Score percent result */
            final TextView challengeSummaryScorePercentageResult = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryScorePercentageResult);
            // The result uses the same style as its title so the two read as one metric.
            challengeSummaryScorePercentageResult.setTextAppearance(context, isTablet ? R.style.JwlText_Challenge_Summary_Metric_Percentage_Tablet : R.style.JwlText_Challenge_Summary_Metric_Percentage);
            challengeSummaryScorePercentageResult.setText(overallScorePercent + "%");

            /* Exit */
            final ImageView challengeSummaryExit = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryExit);
            // The exit icon behaves the same as the back button.
            challengeSummaryExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitSummary();
                }
            });

            /* Try it again button */
            final AppCompatButton challengeSummaryTryItAgainButton = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryTryItAgainButton);
            challengeSummaryTryItAgainButton.setTextAppearance(context, isTablet ? R.style.JwlButton_Colored_GreenPrimary_Tablet : R.style.JwlButton_Colored_GreenPrimary);
            challengeSummaryTryItAgainButton.setText(AppUtils.getTranslatedString(AppStringKey.CHALLENGE_SUMMARY_TRY_IT_AGAIN));
            challengeSummaryTryItAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /* Pop back past the session before starting a new one. */
                    Conductor.INSTANCE.popBackStackPast(PresenterType.CHALLENGE_SESSION);
                    // Reuses the finished session's content, so the new session has the same
                    // challenge type and content.
                    AppUtils.startChallengeSession(challengeSession.getChallengeSessionConfig().getChallengeContent());
                }
            });

            /* Different activity button */
            final AppCompatButton challengeSummaryDifferentActivityButton = challengeSummaryPresenterContainer.findViewById(R.id.challengeSummaryDifferentActivityButton);
            challengeSummaryDifferentActivityButton.setTextAppearance(context, isTablet ? R.style.JwlButton_Colored_GreenPrimary_Tablet : R.style.JwlButton_Colored_GreenPrimary);
            challengeSummaryDifferentActivityButton.setText(AppUtils.getTranslatedString(AppStringKey.COMMON_DIFFERENT_ACTIVITY));
            challengeSummaryDifferentActivityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /* Pop back past the session before starting a new one. */
                    Conductor.INSTANCE.popBackStackPast(PresenterType.CHALLENGE_SESSION);
                    /* Replace current challenge activity with a new type that hasn't been used as often. */
                    final ChallengeContent challengeContent = challengeSession.getChallengeSessionConfig().getChallengeContent();
                    // The least used type other than the current one is written into the finished
                    // session's content object itself, which is then used to start the new
                    // session.
                    final ChallengeType newChallengeType = DataManagerFactory.INSTANCE.getMetricsManager().getLeastUsedChallengeTypeExcluding(challengeContent.getChallengeType());
                    challengeContent.setChallengeType(newChallengeType);
                    AppUtils.startChallengeSession(challengeContent);
                }
            });
        }
        return challengeSummaryPresenterContainer;
    }

    /**
     * Maps a percent to a commendation band. Traces: 100 gives 10 because only values above 99
     * qualify; 99 and 85 give 20; 84 and 67 give 30; 66 and 50 give 40; 49 and 31 give 50; 30 and
     * anything lower give 60.
     */
    private AppStringKey getCommendationStringKey(final int overallScorePercent) {
        final AppStringKey commendationStringKey;

        if (overallScorePercent > 99) {
            commendationStringKey = AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_10;
        } else if (overallScorePercent >= 85) {
            commendationStringKey = AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_20;
        } else if (overallScorePercent >= 67) {
            commendationStringKey = AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_30;
        } else if (overallScorePercent >= 50) {
            commendationStringKey = AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_40;
        } else if (overallScorePercent >= 31) {
            commendationStringKey = AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_50;
        } else {
            commendationStringKey = AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_60;
        }
        return commendationStringKey;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.CHALLENGE_SUMMARY;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Full-screen mode and the orientation lock stay in force while the summary is shown;
        // exitSummary undoes them.
        AppUtils.getCurrentMainActivity().turnFullScreenModeOn();
        AppUtils.lockCurrentOrientation(AppUtils.getCurrentMainActivity());
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed and leaves the summary the same way as the exit icon.
        exitSummary();
        return true;
    }

    private void exitSummary() {
        // Orientation and full-screen are restored before popping, so the screen returned to is
        // not left locked.
        AppUtils.unlockOrientation(AppUtils.getCurrentMainActivity());
        AppUtils.getCurrentMainActivity().turnFullScreenModeOff();
        Conductor.INSTANCE.popBackStackPast(PresenterType.CHALLENGE_SESSION);
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // A null or empty bundle leaves both fields unchanged; the keys match those written in
        // packBundle, and a missing DECK_ID reads as 0.
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (bundle != null && !bundle.isEmpty()) {
            challengeSession = bundle.getParcelable(BundleKey.CHALLENGE_SESSION.name());
            deckId = bundle.getInt(BundleKey.DECK_ID.name());
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putParcelable(BundleKey.CHALLENGE_SESSION.name(), challengeSession);
            bundle.putInt(BundleKey.DECK_ID.name(), deckId);
        }
        super.packBundle(bundle);
    }
}
