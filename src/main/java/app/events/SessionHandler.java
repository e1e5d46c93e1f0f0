/*
 * Implements several unrelated callback interfaces in one class, picking behavior from the kind
 * code and from what the untyped target field holds. accept dispatches on kind: 7 refreshes a
 * challenge elements adapter, 8 swaps the view shown in a scoreboard fragment, 9 advances a
 * challenge session, and any other kind rebuilds the grammar sentence list. The latch callbacks
 * release a CountDownLatch, and the session methods share a sessionStarted flag that
 * checkForegroundSession and onSessionStateChanged set and startSession clears. Each method casts
 * target to its own type, so an instance must only receive the calls it was built for.
 */
package app.events;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AnalyticsSortComparator;
import app.audio2.AudioInjections;
import app.audio2.ChallengeCreator;
import app.audio2.ChallengeManager;
import app.challenge.AnimationEndListener;
import app.challenge.ChallengeAudioView;
import app.challenge.ChallengeElementsAdapter;
import app.challenge.ChallengeMatchingView;
import app.challenge.ChallengePictureView;
import app.challenge.ChallengePresentation;
import app.challenge.ChallengeScoreboardFragment;
import app.challenge.ChallengeSessionViewModel;
import app.challenge.ChallengeTransition;
import app.challenge.ChallengeView;
import app.challenge.ChallengeViewDimensions;
import app.challenge.ChallengeViewInserter;
import app.challenge.ChallengeViewModel;
import app.content2.ChapterState;
import app.content2.GrammarContent;
import app.content2.QuizState;
import app.content2.SentenceTagPair;
import app.grammar.GrammarAdapter;
import app.grammar.GrammarViewModel2;
import app.grammar.Panel;
import app.reflect.Intrinsics;
import app.util.OptionalValue;
import callbacks.ChallengeRunnable;
import challenge.Challenge;
import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeQuestionViewItem;
import challenge.ChallengeSession;
import challenge.ElementDisplayType;
import collections.CollectionUtils;
import collections.EmptyList;
import core.LazyValue;
import core.Unit;
import functions.Action;
import logging.LogLevel;
import sequences.ViewFinder;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import threads.ThreadFactoryProvider;
import views.ViewRef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SessionHandler implements SyncAction, TaskCallback, SuccessListener, FailureListener, CompleteListener, Action {

    /**
     * Fixed at construction; only accept reads it, and the special constructors set 6 for the
     * latch form and 10 for the executor form.
     */
    public final int kind;
    /**
     * Its type depends on the entry point: an ObserveLoadingAction, GrammarViewModel2,
     * ChallengeElementsAdapter, ChallengeScoreboardFragment, ChallengeSessionViewModel,
     * CountDownLatch, ClientBridge, LogLevel, SessionController or ThreadPoolExecutor. A
     * mismatched call fails with a ClassCastException.
     */
    public Object target;

    /**
     * Leaves target null, so it must be assigned before any callback; otherwise the first
     * cast-and-use throws a NullPointerException.
     */
    public SessionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUploadResult(String source, int status, IOException error, byte[] body, Map headers)
    {
        ((ObserveLoadingAction)target).handleUploadResult(source, status, error, body, headers);
    }

    /**
     * Kinds 7, 8 and 9 have their own branches; every other kind, including 6 and 10, falls into
     * the grammar branch and expects an OptionalValue.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            default: {
                final OptionalValue optional = (OptionalValue) o;
                final GrammarViewModel2 viewModel = (GrammarViewModel2)target;

                // Stays null unless every link from chapter state to tag items is present; null
                // becomes an empty list below.
                List<QuizState> newSentenceItemsCopy = null;
                if (optional.present) {
                    final ChapterState chapterState = (ChapterState) optional.value;
                    Intrinsics.b(chapterState);
                    SentenceTagPair tagPair = chapterState.content;
                    if (tagPair != null) {
                        String tagId = tagPair.tagId;
                        if (tagId != null) {
                            final GrammarContent gc = viewModel.currentSentenceControl();
                            if (gc != null) {
                                // Items are looked up by the chapter's tag id in the current
                                // grammar content; a tag with no entry leaves the list null.
                                List<QuizState> sentenceItems = (List<QuizState>) gc.sentenceViewItemsByTagId.get(tagId);
                                if (sentenceItems != null) {
                                    List<QuizState> newSentenceItems = CollectionUtils.toMutableList(sentenceItems);
                                    // keep only the items whose content is set
                                    List<QuizState> filteredList = new ArrayList<>();
                                    Iterator<QuizState> filterNestedIter = newSentenceItems.iterator();
                                    while(filterNestedIter.hasNext()) {
                                        QuizState currentViewItem = filterNestedIter.next();
                                        if (currentViewItem.content != null) {
                                            filteredList.add(currentViewItem);
                                        }
                                    }

                                    // Example: three items, one with null content, give two sorted
                                    // items; with the tutorial flag set, a third is appended after
                                    // sorting, so the tutorial entry is always last.
                                    List<QuizState> sortedCopy = CollectionUtils.toMutableList(CollectionUtils.sortedWith(filteredList, new AnalyticsSortComparator(19)));
                                    if (gc.hasTutorialSentenceViewItem) {
                                        // The tutorial placeholder is added after the filter, so
                                        // its null content does not get it removed.
                                        sortedCopy.add(new QuizState(null, true, false));
                                    }
                                    newSentenceItemsCopy = CollectionUtils.toList(sortedCopy);
                                }
                            }
                        }
                    }
                }

                List resultList = newSentenceItemsCopy == null ? EmptyList.INSTANCE : newSentenceItemsCopy;
                GrammarAdapter tagSelection = viewModel.tagSelection;
                List sentenceItems = tagSelection.items;
                // The adapter list is cleared even when the optional is empty, so an absent
                // chapter empties the displayed sentences.
                sentenceItems.clear();
                if (CollectionUtils.any(resultList)) {
                    sentenceItems.addAll(resultList);
                }
                tagSelection.notifyDataSetChanged();
                // The panel switches to sentences only when a chapter was present, even if its
                // item list came out empty.
                if (optional.present) {
                    viewModel.grammarStateSubject.emit(Panel.Sentences);
                }
                break;
            }

            // Any Boolean emission triggers a full refresh; the value itself does not change the
            // outcome, and a null would fail on unboxing.
            case 7: {
                ((Boolean) o).booleanValue();
                ((ChallengeElementsAdapter)target).notifyDataSetChanged();
                break;
            }

            case 8: {
                final ChallengeViewModel newViewModel = (ChallengeViewModel)o;
                Intrinsics.b(newViewModel);
                final ChallengeScoreboardFragment fragment = (ChallengeScoreboardFragment)target;
                // The session is stored first so that each branch below reads it back from the
                // fragment; challenge types whose ordinal is not 0 to 3 only store it.
                fragment.session = newViewModel;
                switch (newViewModel.challenge.challengeType.ordinal()) {
                    case 0: {
                        ChallengeViewModel viewModel2 = fragment.session;
                        if (viewModel2 == null) {
                            break;
                        }
                        ChallengePresentation presentation = viewModel2.challengePresentation;
                        final ChallengeQuestionViewItem primaryQuestionViewItem = presentation.singleQuestionViewItem;
                        // Any missing question, answer or display type ends this branch without
                        // touching the displayed view.
                        if (primaryQuestionViewItem == null) {
                            break;
                        }
                        final ChallengeAnswerViewItem primaryAnswerViewItem = presentation.singleAnswerViewItem;
                        if (primaryAnswerViewItem == null) {
                            break;
                        }
                        Challenge challenge = viewModel2.challenge;
                        final ElementDisplayType primaryDisplayType = challenge.getPrimaryDisplayType();
                        if (primaryDisplayType == null) {
                            break;
                        }
                        final ElementDisplayType secondaryDisplayType = challenge.getTargetDisplayType();
                        if (secondaryDisplayType == null) {
                            break;
                        }
                        // Both minimum heights come out as max(padding, pictureAnswerHeight); for
                        // example, padding 16 and height 10 give 16 for each.
                        float finalPadding = fragment.getResources().getDimension(R.dimen.challenge_padding);
                        float questionHeight = presentation.pictureAnswerHeight;
                        float questionHeightVal = Math.max(finalPadding, questionHeight);
                        float questionViewMinHeightPx = Math.max(finalPadding, questionHeightVal);
                        float answerViewMinHeightPx = Math.max(finalPadding, questionHeightVal);

                        ChallengeTransition transition = new ChallengeTransition(fragment, primaryQuestionViewItem, primaryDisplayType,
                                questionViewMinHeightPx, primaryAnswerViewItem,
                                secondaryDisplayType, answerViewMinHeightPx, viewModel2);

                        // An uninitialized container throws instead of silently skipping the
                        // transition.
                        ConstraintLayout container = fragment.challengeContainer;
                        if (container != null) {
                            // When an old view of this type is present, it fades from alpha 1 to 0
                            // over 250 ms and the transition runs when the animation ends; with no
                            // such view, it runs at once.
                            ChallengeView challengeView = (ChallengeView) ViewFinder.firstOrNull(
                                    ViewFinder.findAll(new ViewRef(1, container), ChallengeView.class));
                            if (challengeView != null) {
                                AnimatorSet animatorSet1 = new AnimatorSet();
                                animatorSet1.setDuration(250L);
                                animatorSet1.playTogether(ObjectAnimator.ofFloat(challengeView, "alpha", new float[]{1.0f, 0.0f}));

                                AnimationEndListener listener = new AnimationEndListener(1, transition);
                                animatorSet1.addListener(listener);
                                animatorSet1.start();
                            } else {
                                transition.invoke();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                            throw null;
                        }
                        break;
                    }

                    case 1: {
                        final ChallengeViewModel viewModel3 = fragment.session;
                        if (viewModel3 == null) {
                            break;
                        }
                        // Mode 1 of the inserter is used for this challenge type and mode 2 for
                        // ordinal 3, with the same fade-then-insert pattern.
                        final ChallengeViewInserter inserter = new ChallengeViewInserter(fragment, viewModel3, 1);
                        ConstraintLayout container2 = fragment.challengeContainer;
                        if (container2 != null) {
                            ChallengeAudioView audioView = (ChallengeAudioView) ViewFinder.firstOrNull(
                                    ViewFinder.findAll(new ViewRef(1, container2), ChallengeAudioView.class));

                            if (audioView != null) {
                                AnimatorSet animatorSet1 = new AnimatorSet();
                                animatorSet1.setDuration(250L);
                                animatorSet1.playTogether(ObjectAnimator.ofFloat(audioView, "alpha", new float[]{1.0f, 0.0f}));
                                AnimationEndListener listener = new AnimationEndListener(2, inserter);
                                animatorSet1.addListener(listener);

                                animatorSet1.start();
                            } else {
                                inserter.invoke();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                            throw null;
                        }
                        break;
                    }
                    case 2: {
                        final ChallengeViewModel viewModel4 = fragment.session;
                        if (viewModel4 == null) {
                            break;
                        }
                        float measuredHeight = fragment.getResources().getDimension(R.dimen.challenge_padding);
                        ChallengeViewDimensions dimensions1 = viewModel4.challengeViewDimensions;
                        Challenge challenge = viewModel4.challenge;
                        // Height is the bottom-margin ratio times the total measured height; for
                        // example, 0.5 times 1000 gives 500.
                        float totalMeasuredViewHeightPx = dimensions1.computeBottomMarginRatio(challenge) * (float) dimensions1.totalMeasuredViewHeightPx;

                        // Only picture-primary challenges are scaled down further, by 0.75 for a
                        // compact window and otherwise by a fraction chosen from the width
                        // ordinal; for example, 500 at ordinal 4 becomes 400.
                        if (challenge.getPrimaryDisplayType() == ElementDisplayType.PICTURE) {
                            float fracOfPrimary;
                            if (dimensions1.windowSize.isCompact) {
                                fracOfPrimary = 0.75f;
                            } else {
                                switch (dimensions1.standardScreenWidth.ordinal()) {
                                    case 1:
                                        fracOfPrimary = 0.5f;
                                        break;
                                    case 4:
                                        fracOfPrimary = 0.8f;
                                        break;
                                    default:
                                        fracOfPrimary = 0.85f;
                                        break;
                                }
                            }

                            totalMeasuredViewHeightPx = totalMeasuredViewHeightPx * fracOfPrimary;
                        }

                        // The padding acts as a floor: with padding 16, a computed 400 stays 400
                        // but a computed 10 becomes 16.
                        totalMeasuredViewHeightPx = Math.max(measuredHeight, totalMeasuredViewHeightPx);
                        final ChallengeRunnable challengeRunnable = new ChallengeRunnable(totalMeasuredViewHeightPx, 1, fragment, viewModel4);
                        ConstraintLayout container3 = fragment.challengeContainer;
                        if (container3 != null) {
                            ChallengePictureView pictureView = (ChallengePictureView) ViewFinder.firstOrNull(
                                    ViewFinder.findAll(new ViewRef(1, container3), ChallengePictureView.class));

                            if (pictureView != null) {
                                AnimatorSet animatorSet1 = new AnimatorSet();
                                animatorSet1.setDuration(250L);
                                animatorSet1.playTogether(ObjectAnimator.ofFloat(pictureView, "alpha", new float[]{1.0f, 0.0f}));
                                AnimationEndListener listener = new AnimationEndListener(3, challengeRunnable);
                                animatorSet1.addListener(listener);
                                animatorSet1.start();
                            } else {
                                challengeRunnable.invoke();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                            throw null;
                        }
                        break;
                    }

                    case 3: {
                        final ChallengeViewModel viewModel = fragment.session;
                        if (viewModel == null) {
                            break;
                        }
                        final ChallengeViewInserter inserter2 = new ChallengeViewInserter(fragment, viewModel, 2);
                        ConstraintLayout container4 = fragment.challengeContainer;
                        if (container4 != null) {
                            ChallengeMatchingView matchingView = (ChallengeMatchingView) ViewFinder.firstOrNull(
                                    ViewFinder.findAll(new ViewRef(1, container4), ChallengeMatchingView.class));

                            if (matchingView != null) {
                                AnimatorSet animatorSet2 = new AnimatorSet();
                                animatorSet2.setDuration(250L);
                                animatorSet2.playTogether(ObjectAnimator.ofFloat(matchingView, "alpha", new float[]{1.0f, 0.0f}));
                                animatorSet2.addListener(new AnimationEndListener(4, inserter2));
                                animatorSet2.start();
                            } else {
                                inserter2.invoke();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                            throw null;
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            case 9: {
                Intrinsics.e((Unit)o, "it");

                ChallengeSessionViewModel challengeSessionViewModel = (ChallengeSessionViewModel)target;
                androidx.lifecycle.LiveData al = challengeSessionViewModel.currentSession;
                ChallengeViewModel viewModel = (ChallengeViewModel) al.getValue();
                if (viewModel != null) {
                    // Nothing happens until the current challenge is completed; a missing view
                    // model also leaves everything unchanged.
                    if (viewModel.challenge.isCompleted()) {
                        ChallengeSession session = challengeSessionViewModel.userData;
                        // An exhausted session is refilled first, and the check below runs again
                        // because populating may make it incomplete.
                        if (session.isComplete()) {
                            ChallengeCreator manager = (ChallengeCreator) (ChallengeManager) ((LazyValue) AudioInjections.sequenceDefinition).getValue();
                            manager.populateSession(session, 1);
                        }

                        if (!session.isComplete()) {
                            ChallengeViewModel te = (ChallengeViewModel) al.getValue();
                            // With no current view model, this exits before saving progress.
                            if (te == null) {
                                break;
                            }

                            Challenge next = null;
                            ChallengeViewModel viewModel1 = (ChallengeViewModel) al.getValue();
                            if (viewModel1 != null) {
                                next = session.nextChallenge(viewModel1.challenge);
                            }

                            // The next challenge reuses the current view dimensions; when
                            // finishSession returns true, the method returns without saving.
                            if (next != null) {
                                ChallengeViewModel next1 = challengeSessionViewModel.openSession(next, te.challengeViewDimensions);
                                if (challengeSessionViewModel.finishSession(next1)) {
                                    break;
                                }
                            }
                        }
                        // Reached when the session stays complete after refilling, no next
                        // challenge exists, or finishSession returns false.
                        challengeSessionViewModel.saveProgress(false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Done, error and result all count the latch down, so with the no-arg constructor's count of
     * one, whichever arrives first releases waiters and later calls have no further effect.
     */
    @Override
    public void onDone() {
        ((CountDownLatch)target).countDown();
    }

    @Override
    public void onError(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onResult(Object result) {
        ((CountDownLatch)target).countDown();
    }

    @Override
    public void onClientEvent(final String origin, final String name, final Bundle params) {
        // TextUtils.isEmpty is true for null or empty, so only a call without an origin is
        // accepted; any other origin throws.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        else {
            ClientBridge clientBridge = (ClientBridge)target;
            // The bundle is logged unchanged as an "_err" event with origin "auto" and the current
            // wall-clock time.
            clientBridge.logInternalEvent("auto", "_err", params, true, true, System.currentTimeMillis());
        }
    }

    public void logDebug(String msg)
    {
        Intrinsics.e((Object)msg, "msg");
        this.isLoggable(LogLevel.DEBUG);
    }

    /**
     * Enum comparison uses declaration order: the result is true when the configured level is
     * declared at or before the requested one.
     */
    public boolean isLoggable(LogLevel level) {
        LogLevel level2 = (LogLevel)this.target;
        return level2.compareTo(level) <= 0;
    }

    public void checkForegroundSession()
    {
        SessionController controller = (SessionController)this.target;
        controller.assertInitialized();
        LanguageStateProvider languageStateProvider = controller.getLanguageState();
        long currentTime = System.currentTimeMillis();
        boolean shouldStart =
                languageStateProvider.shouldStartSession(currentTime);
        // The flag is set before the foreground check, so a background process leaves it pending
        // for the next onSessionStateChanged call to start the session.
        if (shouldStart)
        {
            languageStateProvider = controller.getLanguageState();
            languageStateProvider.sessionStarted.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is IMPORTANCE_FOREGROUND
            if (info.importance == 100)
            {
                ContentDocument logger = controller.getDocument();
                logger.logger.logInfo("Detected application was in foreground");
                // The start time is read again here rather than reusing currentTime, so it can be
                // slightly later than the time passed to the check.
                startSession(System.currentTimeMillis());
            }
        }
    }

    public void onSessionStateChanged(boolean start, long time)
    {
        SessionController controller = (SessionController)this.target;
        controller.assertInitialized();
        // The session state is refreshed before shouldStartSession reads it.
        controller.refreshSession();
        LanguageStateProvider languageStateProvider = controller.getLanguageState();
        // A new session at this time is marked pending and the session tracker is flushed before
        // the start below.
        if (languageStateProvider.shouldStartSession(time))
        {
            languageStateProvider = controller.getLanguageState();
            languageStateProvider.sessionStarted.set(true);
            AppMeasurementHost clientHost = (AppMeasurementHost)controller.host;
            ContentSyncService tracker = clientHost.getSessionTracker();
            tracker.flush();

        }
        languageStateProvider = controller.getLanguageState();
        // Last activity is recorded on every call, whether or not a session starts.
        languageStateProvider.lastActivity.set(time);
        languageStateProvider = controller.getLanguageState();
        // Starts a session when the flag was set by this call or left pending by an earlier
        // foreground check.
        if (languageStateProvider.sessionStarted.get())
        {
            startSession(time);
        }
    }

    public void startSession(long eventTime)
    {
        SessionController controller = (SessionController)target;
        controller.assertInitialized();
        AppMeasurementHost host = (AppMeasurementHost) controller.host;
        boolean avail = host.isEnabled();
        // When the host is disabled, nothing is recorded and the pending flag stays set, so a
        // later call can still start the session.
        if (!avail)
        {
            return;
        }
        LanguageStateProvider languageStateProvider = controller.getLanguageState();
        languageStateProvider.lastActivity.set(eventTime);
        // Elapsed realtime is only logged; the session id comes from the wall-clock event time.
        long timestamp = SystemClock.elapsedRealtime();
        Long realtime = Long.valueOf(timestamp);
        ContentDocument logger = controller.getDocument();
        logger.logger.logValue(realtime, "Session started, time");
        // session id in seconds
        long sessionId = eventTime / 1000;
        Long obj = sessionId;

        String source = "auto";
        String name = "_sid";
        // The "_sid" property is set before the "_s" event is logged, so the event carries the new
        // id in its bundle as well.
        controller.getMeasurement().setSessionProperty(eventTime, obj, source, name);

        languageStateProvider = controller.getLanguageState();
        languageStateProvider.sessionNumber.set(sessionId);
        languageStateProvider = controller.getLanguageState();
        // Clearing the flag means later state changes do not restart the session until
        // shouldStartSession allows it again.
        languageStateProvider.sessionStarted.set(false);

        Bundle param = new Bundle();
        param.putLong("_sid", sessionId);

        String origin = "auto";
        String name2 = "_s";
        controller.getMeasurement().content(eventTime, param, origin, name2);
        languageStateProvider = controller.getLanguageState();
        String referrer = languageStateProvider.referrerStore.get();
        // The "_ssr" event is logged only when a stored referrer is non-empty, with the referrer
        // placed under "_ffr".
        if (!TextUtils.isEmpty(referrer)) {
            Bundle param2 = new Bundle();
            param2.putString("_ffr", referrer);
            origin = "auto";
            name2 = "_ssr";
            controller.getMeasurement().content(eventTime, param2, origin, name2);
        }

    }

    public SessionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 6 with a fresh latch of count one, to be released by the first of the latch callbacks.
     */
    public SessionHandler() {
        this.kind = 6;
        this.target = new CountDownLatch(1);
    }

    /**
     * Zero core threads and an unbounded maximum with a SynchronousQueue hand each task straight
     * to an idle thread or a new one; idle threads end after 60 seconds.
     */
    public SessionHandler(ThreadFactoryProvider threadPoolExecutor) {
        this.kind = 10;
        SynchronousQueue queue = new SynchronousQueue();
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, queue, threadPoolExecutor);
    }
}
