/*
 * Runs a challenge session on screen. It restores the session, scoreboard model and current
 * challenge from its bundle, builds the scoreboard and challenge view, and waits for the first
 * layout pass to measure the container before presenting the first challenge. Selections arrive
 * through onChallengeAnswered, which turns one or two selections into a response, scores it,
 * advances progress, notifies response listeners and, for non-flashcard challenges, shows a short
 * Snackbar. When a finished challenge's feedback ends, a background task waits for that Snackbar,
 * then on the UI thread presents the next challenge or ends the session. Ending shows a summary
 * when the session's analytics report it completed, and otherwise pops back.
 */
package org.jw.jwlanguage.view.presenter.challenge;

import android.os.Bundle;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.ui.ChallengeElementItem;
import org.jw.jwlanguage.data.model.ui.challenge.Challenge;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswer;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestion;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeResponse;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.listener.ChallengeListener;
import org.jw.jwlanguage.listener.ChallengeResponseListener;
import org.jw.jwlanguage.listener.ScoreboardListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.widget.ScoreboardModel;
import org.jw.jwlanguage.view.widget.ScoreboardWidget;

public class ChallengeSessionPresenterFragment extends BaseFragment implements ChallengeSessionPresenter, ScoreboardListener, ChallengeListener {
    /**
     * Restored in unpackBundle; onCreateView, exitSession and the callbacks dereference it without
     * a null check, so the bundle must carry it.
     */
    private ChallengeSession challengeSession;
    /**
     * Saved and restored along with the session, so the score shown by the widget survives
     * fragment recreation.
     */
    private ScoreboardModel scoreboardModel;
    private ScoreboardWidget scoreboardWidget;
    private ViewGroup challengeSessionChallengeContainer;
    /**
     * Null before the first challenge; it is passed to getNextChallenge, so its restored value
     * decides which challenge comes next, and exitSession reports it as the one in progress.
     */
    private Challenge currentChallenge;
    private ChallengeView challengeView;
    /**
     * First pick of a two-pick match on multiple-question challenges; null means the next
     * selection is treated as a first pick.
     */
    private ChallengeElementItem previouslySelectedItem;
    /**
     * Counts feedback-finished callbacks for a finished multiple-question challenge; the second
     * call moves on and resets it to 0.
     */
    private int multipleQuestionCallbackCount = 0;
    /**
     * Set only in the first global layout callback, from the container's measured height;
     * presentNextChallenge depends on it, so it must not run before that callback.
     */
    private ChallengeViewDimensions dimensions;
    /**
     * Set true on the UI thread just before a feedback Snackbar is shown and false when it is
     * dismissed; waitForSnackbar polls it from a background thread.
     */
    private boolean waitingOnSnackbar = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState, R.layout.challenge_session_presenter);
        final ViewGroup challengeSessionPresenterContainer = (ViewGroup) getRootView();
        scoreboardWidget = ScoreboardWidget.create(challengeSessionPresenterContainer.findViewById(R.id.scoreboard), scoreboardModel, this);
        // When the widget exists, its progress bar is shown only for sessions configured with more
        // than one challenge, e.g. hidden when getNbrChallenges() is 1.
        if (scoreboardWidget != null) {
            scoreboardWidget.showHideProgressBar(challengeSession.getChallengeSessionConfig().getNbrChallenges() > 1);
            scoreboardWidget.refresh();
        }
        challengeSessionChallengeContainer = challengeSessionPresenterContainer.findViewById(R.id.challengeSessionChallengeContainer);
        challengeView = new ChallengeView(challengeSessionChallengeContainer.getContext(), challengeSessionChallengeContainer, this);
        // The container has no measured height until laid out, so presenting the first challenge
        // is deferred to the first global layout.
        challengeSessionChallengeContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that later layout passes, such as those caused by refreshing
                // the challenge view, do not rebuild the dimensions or present extra challenges.
                challengeSessionChallengeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                /* Initialize the dimensions of the challenge view. */
                dimensions = ChallengeViewDimensions.Companion.create(challengeSessionChallengeContainer.getMeasuredHeight());
                /* Now that we have the challenge view dimensions, we finally present the first challenge. */
                presentNextChallenge();
            }
        });
        ViewGroup challengeSessionFooter = challengeSessionPresenterContainer.findViewById(R.id.challengeSessionFooter);
        // The footer and the help scroll view from the shared layout stay hidden during a session.
        challengeSessionFooter.setVisibility(View.GONE);
        ViewGroup animatedGifHelpScrollView = challengeSessionPresenterContainer.findViewById(R.id.animatedGifHelpScrollView);
        animatedGifHelpScrollView.setVisibility(View.GONE);
        // Receives ChallengeListener messages such as onExitSession; it is unregistered in
        // onDestroyView so a destroyed view gets no callbacks.
        MessageMediatorFactory.forChallengeListeners().registerListener(this);
        return challengeSessionPresenterContainer;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.CHALLENGE_SESSION;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onDestroyView() {
        if (challengeView != null) {
            challengeView.onDestroyView();
        }
        MessageMediatorFactory.forChallengeListeners().unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full-screen mode and the orientation lock are reapplied on every resume; exitSession
        // undoes them only when it pops back rather than showing the summary.
        AppUtils.getCurrentMainActivity().turnFullScreenModeOn();
        AppUtils.lockCurrentOrientation(AppUtils.getCurrentMainActivity());
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed and ends the session as terminated early.
        exitSession(true);
        return true;
    }

    @Override
    public void onExitSession() {
        exitSession(true);
    }

    /**
     * terminatedEarly is true from back or onExitSession and false when the last challenge
     * finished. Audio stops and the session is told it ended with the challenge in progress before
     * the analytics are checked, so that check sees the ended session.
     */
    private void exitSession(boolean terminatedEarly) {
        App.stopAudio();
        challengeSession.onChallengeSessionFinished(terminatedEarly, currentChallenge);
        // A session without analytics, or whose analytics do not report completion, skips the
        // summary.
        final boolean showSummary = challengeSession.getSessionAnalytics() != null && challengeSession.getSessionAnalytics().wasCompleted();
        if (showSummary) {
            Conductor.INSTANCE.showChallengeSummary(challengeSession);
        } else {
            AppUtils.unlockOrientation(AppUtils.getCurrentMainActivity());
            AppUtils.getCurrentMainActivity().turnFullScreenModeOff();
            getActivity().getFragmentManager().popBackStack();
        }
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // A null or empty bundle leaves all three fields unchanged; the keys must match those
        // written in packBundle.
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (bundle != null && !bundle.isEmpty()) {
            challengeSession = bundle.getParcelable(BundleKey.CHALLENGE_SESSION.name());
            currentChallenge = bundle.getParcelable(BundleKey.SELECTED_CHALLENGE.name());
            scoreboardModel = bundle.getParcelable(BundleKey.SCOREBOARD_MODEL.name());
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle bundle) {
        if (bundle != null) {
            // Writes the same three keys that unpackBundle reads, so the session, current
            // challenge and scoreboard survive recreation.
            bundle.putParcelable(BundleKey.CHALLENGE_SESSION.name(), challengeSession);
            bundle.putParcelable(BundleKey.SELECTED_CHALLENGE.name(), currentChallenge);
            bundle.putParcelable(BundleKey.SCOREBOARD_MODEL.name(), scoreboardModel);
        }
        super.packBundle(bundle);
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        return true;
    }

    @Override
    public void onPageViewDurationPaused() {
        // Page-view duration pauses and resumes are forwarded to the session unchanged.
        challengeSession.onChallengeSessionPaused();
    }

    @Override
    public void onPageViewDurationResumed() {
        challengeSession.onChallengeSessionResumed();
    }

    @Override
    public ChallengeSession getChallengeSession() {
        return challengeSession;
    }

    private void presentNextChallenge() {
        // A null result means there is no further challenge; the screen then keeps showing the
        // last one.
        currentChallenge = challengeSession.getNextChallenge(currentChallenge);
        if (currentChallenge != null) {
            /* Adjust layout dimensions to work within the space available for this challenge. */
            dimensions.adjustDimensionsFor(currentChallenge);
            ChallengeViewModel challengeViewModel = new ChallengeViewModel(currentChallenge, dimensions);
            challengeView.refresh(challengeViewModel);
            // The session is told only after the view has been refreshed with the new challenge.
            challengeSession.onChallengePresented(currentChallenge);
            scoreboardWidget.setChallengeType(currentChallenge.getChallengeType());
        }
    }

    /**
     * This is called immediately when an element in a Challenge is selected and does not wait for
     * 2nd element to be selected when matching questions and answers.
     */
    @Override
    public void onChallengeAnswered(Challenge challenge, ChallengeElementItem selectedItem) {
        // Selections are ignored while the fragment is hidden or before its view exists.
        if (!isVisible() || challengeView == null || challenge == null || selectedItem == null) {
            return;
        }
        ChallengeResponse challengeResponse = null;
        // Matching challenges need two selections: the first is held in previouslySelectedItem and
        // nothing is scored until the second arrives.
        if (challenge.hasMultipleQuestions()) {
            if (previouslySelectedItem == null) {
                previouslySelectedItem = selectedItem;
                return;
            } else {
                // These sets order their elements naturally, so ChallengeQuestion and
                // ChallengeAnswer must be Comparable; picking the same element twice collapses to
                // one entry.
                final Set<ChallengeQuestion> questionList =  new ConcurrentSkipListSet<>();
                final Set<ChallengeAnswer> answerList = new ConcurrentSkipListSet<>();

                /* Add the previously selected item first. */
                if (previouslySelectedItem.isQuestion()) {
                    questionList.add(previouslySelectedItem.getQuestion());
                } else if (previouslySelectedItem.isAnswer()) {
                    answerList.add(previouslySelectedItem.getAnswer());
                }

                /* Add the most recently selected item. */
                if (selectedItem.isQuestion()) {
                    questionList.add(selectedItem.getQuestion());
                } else if (selectedItem.isAnswer()) {
                    answerList.add(selectedItem.getAnswer());
                }

                /* We need 2 elements to form a response. */
                if ((questionList.size() + answerList.size()) < 2) {
                    JWLLogger.logException(new RuntimeException("ChallengeResponse doesn't have 2 elements!"));
                    previouslySelectedItem = null;
                    return;
                } else if (questionList.isEmpty() && !answerList.isEmpty() || !questionList.isEmpty() && answerList.isEmpty()) {
                    /* Invalid selection. Try again. */
                    previouslySelectedItem = selectedItem;
                    return;
                } else if (!questionList.isEmpty() && !answerList.isEmpty()) {
                    /* We have a valid selection and response to receive is now formed. */
                    challengeResponse = ChallengeResponse.Companion.create(challenge, questionList.iterator().next(), answerList.iterator().next());
                }
                // Cleared after a valid pair so the next selection starts a new match.
                previouslySelectedItem = null;
            }
        } else {
            // Single-question challenges pair their first question with the selected item's
            // answer; a selection carrying no answer forms no response.
            final ChallengeQuestion question = challenge.getChallengeQuestions().get(0);
            ChallengeAnswer answer = null;
            if (selectedItem.getAnswer() != null) {
                answer = selectedItem.getAnswer();
            }
            if (question != null && answer != null) {
                challengeResponse = ChallengeResponse.Companion.create(challenge, question, answer);
            }
        }
        if (challengeResponse != null && challengeResponse.getQuestion() != null) {
            // The session decides whether this response counts toward the score; progress is
            // decided separately below.
            boolean actuallyTallyAndScoreResponse = challengeSession.onChallengeAnswered(challengeResponse);
            if (actuallyTallyAndScoreResponse) {
                scoreboardWidget.addScore(challengeResponse.getRankingScore());
            }
            // Progress advances on any flashcard response and on correct responses of other types,
            // so a wrong answer leaves it unchanged.
            if (challenge.getChallengeType() == ChallengeType.FLASHCARD || challengeResponse.isCorrect()) {
                scoreboardWidget.incrementProgress();
            }
            ((ChallengeResponseListener)MessageMediatorFactory.forChallengeResponseListeners().forwardMessage()).onChallengeResponseReceived(challengeResponse);
            if (challenge.getChallengeType() != ChallengeType.FLASHCARD) {
                // Set before the Snackbar is shown so a feedback callback that follows already
                // sees it and waits.
                waitingOnSnackbar = true;
                // Shown for 1000 ms; its dismissal callback clears waitingOnSnackbar, which
                // releases waitForSnackbar.
                SnackbarUtil.showSnackbar(challengeResponse.isCorrect() ? AppStringKey.COMMON_CORRECT : AppStringKey.COMMON_PLEASE_TRY_AGAIN, 1000, new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        waitingOnSnackbar = false;
                    }
                });
            }
        }
    }

    @Override
    public void onChallengeAnswerFeedbackFinished(final Challenge challenge, final ChallengeElementItem selectedItem) {
        // Nothing happens until the challenge reports itself finished.
        if (challenge == null || selectedItem == null || !challenge.isFinished()) {
            return;
        }
        if (challenge.hasMultipleQuestions()) {
            // A matching challenge ignores its first call; only the second proceeds, and the
            // counter is reset to 0 for the next challenge.
            multipleQuestionCallbackCount++;
            if (multipleQuestionCallbackCount < 2) {
                return;
            } else {
                multipleQuestionCallbackCount = 0;
            }
        }
        // Reaching the last challenge asks the challenge manager to add one more challenge to the
        // session.
        if (challengeSession.isLastChallenge(challenge)) {
            /* Add another challenge to the session once the last one is reached. */
            DataManagerFactory.INSTANCE.getChallengeManager().addChallengesToSession(challengeSession, 1);
        }
        // Checked after that add: if it made this challenge no longer the last, the session
        // continues; if it is still last, the session ends.
        final boolean presentAnotherChallenge = !challengeSession.isLastChallenge(challenge);
        // Runs off the UI thread because waitForSnackbar sleeps; presenting or exiting goes back
        // to the UI thread, unless the fragment was left (e.g. by back) meanwhile.
        TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
            @Override
            public TaskPriority getPriority() {
                return TaskPriority.IMMEDIATE;
            }

            @Override
            public void run() {
                waitForSnackbar();
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        if (presentAnotherChallenge) {
                            presentNextChallenge();
                        } else {
                            // Passing false marks the session as having run to its end rather than
                            // being cut short.
                            exitSession(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Waits up to about 4 seconds for the feedback Snackbar to be dismissed.
     */
    private void waitForSnackbar() {
        final int maxWaitInterval = 4000;
        int totalWaitTime = 0;
        int waitInterval = 250;
        // Polls in 250 ms steps while the loop runs with totalWaitTime up to 4000, so the worst
        // case is 17 waits, 4250 ms; it returns at once when no Snackbar is pending, as for
        // flashcards.
        while (waitingOnSnackbar && totalWaitTime <= maxWaitInterval) {
            AppUtils.wait(waitInterval);
            totalWaitTime += waitInterval;
        }
    }
}
