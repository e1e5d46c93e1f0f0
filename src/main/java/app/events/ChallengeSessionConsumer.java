/*
 * Routes each emission to one screen action, picked by kind: kind decides how the emitted value is
 * cast and what target must be. Challenge views are swapped in two steps: the child view of the
 * matching type is faded out, and a Function0 then builds and shows the new challenge. Advancing a
 * session refills it through ChallengeManager when it has run out, and moves to the next challenge
 * or completes the current one. The grammar path turns the selected chapter's tag into a filtered,
 * sorted sentence list and writes it into the adapter's own list.
 */
package app.events;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;
import app.analytics.AnalyticsSortComparator;
import app.audio2.ChallengeManager;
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
import app.util.OptionalValue;
import callbacks.ChallengeRunnable;
import challenge.Challenge;
import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeQuestionViewItem;
import challenge.ChallengeSession;
import challenge.ElementDisplayType;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import org.jw.jwlanguage.R;
import org.koin.java.KoinJavaComponent;

/**
 * The Rx consumers of the challenge and grammar screens that stood in the merged SessionHandler,
 * chosen by kind: 7 refreshes the challenge elements list, 8 swaps in the view for a new
 * challenge, 9 moves the session on once the current challenge is completed, and any other kind
 * (11) rebuilds the grammar sentence list for the selected chapter.
 */
public final class ChallengeSessionConsumer implements Consumer {

    /**
     * Must match target's type: a kind paired with the wrong target fails with ClassCastException
     * at the first emission, not at construction.
     */
    public final int kind;
    /**
     * A ChallengeElementsAdapter for kind 7, a ChallengeScoreboardFragment for 8, a
     * ChallengeSessionViewModel for 9 and a GrammarViewModel2 for any other kind.
     */
    public final Object target;

    public ChallengeSessionConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            // The Boolean is unboxed and then ignored, so every emission redraws the whole list; a
            // null emission throws NullPointerException from the unboxing.
            case 7:
                ((Boolean) o).booleanValue();
                ((ChallengeElementsAdapter) target).notifyDataSetChanged();
                return;
            case 8:
                showChallenge((ChallengeViewModel) o);
                return;
            case 9:
                nextChallenge((Unit) o);
                return;
            default:
                showSentences((OptionalValue) o);
        }
    }

    private void showSentences(OptionalValue optional) {
        final GrammarViewModel2 viewModel = (GrammarViewModel2) target;
        List<QuizState> newSentenceItemsCopy = null;
        // An empty optional skips the lookup entirely, so the adapter is emptied below and the
        // panel stays where it is.
        if (optional.present) {
            final ChapterState chapterState = (ChapterState) optional.value;
            Intrinsics.checkNotNull(chapterState);
            SentenceTagPair tagPair = chapterState.content;
            String tagId = tagPair != null ? tagPair.tagId : null;
            final GrammarContent gc = tagId != null ? viewModel.currentSentenceControl() : null;
            // Any missing link (no content, no tag id, no sentence control, or no entry for the
            // tag) leaves newSentenceItemsCopy null, which becomes the empty list below.
            List<QuizState> sentenceItems = gc != null ? (List<QuizState>) gc.sentenceViewItemsByTagId.get(tagId) : null;
            if (sentenceItems != null) {
                // keep only the items whose content is set
                List<QuizState> filteredList = new ArrayList<>();
                for (QuizState currentViewItem : sentenceItems) {
                    if (currentViewItem.content != null) {
                        filteredList.add(currentViewItem);
                    }
                }
                // toMutableList on the sorted result gives a list the tutorial placeholder can be
                // appended to, so the placeholder always comes last.
                List<QuizState> sortedCopy = CollectionsKt.toMutableList(CollectionsKt.sortedWith(filteredList, new AnalyticsSortComparator(19)));
                if (gc.hasTutorialSentenceViewItem) {
                    // This placeholder has null content, so it must be added after the filter.
                    sortedCopy.add(new QuizState(null, true, false));
                }
                newSentenceItemsCopy = CollectionsKt.toList(sortedCopy);
            }
        }
        // Empty optionals and failed lookups both land here as an empty list, which clears the
        // adapter.
        List resultList = newSentenceItemsCopy == null ? CollectionsKt.emptyList() : newSentenceItemsCopy;
        GrammarAdapter tagSelection = viewModel.tagSelection;
        // The adapter's own list is cleared and refilled in place rather than replaced, so the
        // adapter keeps the same list object it already holds.
        List sentenceItems = tagSelection.items;
        sentenceItems.clear();
        sentenceItems.addAll(resultList);
        tagSelection.notifyDataSetChanged();
        // A present chapter switches the panel to Sentences even when its list came out empty.
        if (optional.present) {
            viewModel.grammarStateSubject.onNext(Panel.Sentences);
        }
    }

    private void showChallenge(ChallengeViewModel viewModel) {
        Intrinsics.checkNotNull(viewModel);
        final ChallengeScoreboardFragment fragment = (ChallengeScoreboardFragment) target;
        // The session is set before the old view is faded, so it is already in place when the next
        // view's runnable runs.
        fragment.setSession(viewModel);
        ConstraintLayout container = fragment.challengeSessionChallengeContainer;
        // Only ordinals 0 to 3 are handled; any other type does nothing and the previous challenge
        // view stays on screen.
        switch (viewModel.challenge.challengeType.ordinal()) {
            case 0: {
                ChallengePresentation presentation = viewModel.challengePresentation;
                ChallengeQuestionViewItem question = presentation.singleQuestionViewItem;
                ChallengeAnswerViewItem answer = presentation.singleAnswerViewItem;
                Challenge challenge = viewModel.challenge;
                ElementDisplayType primaryDisplayType = challenge.getPrimaryDisplayType();
                ElementDisplayType secondaryDisplayType = challenge.getTargetDisplayType();
                // With any piece missing, nothing is faded or inserted, and the old view remains
                // visible.
                if (question == null || answer == null || primaryDisplayType == null || secondaryDisplayType == null) {
                    return;
                }
                float padding = fragment.getResources().getDimension(R.dimen.challenge_padding);
                // Heights never fall below the padding dimension.
                float minHeight = Math.max(padding, presentation.pictureAnswerHeight);
                ChallengeTransition transition = new ChallengeTransition(fragment, question, primaryDisplayType,
                        minHeight, answer, secondaryDisplayType, minHeight, viewModel);
                // If the container has no ChallengeView child, fadeOutThen runs the transition at
                // once.
                fadeOutThen(findChild(container, ChallengeView.class), transition);
                return;
            }
            case 1:
                fadeOutThen(findChild(container, ChallengeAudioView.class), new ChallengeViewInserter(fragment, viewModel, 1));
                return;
            case 2: {
                float padding = fragment.getResources().getDimension(R.dimen.challenge_padding);
                ChallengeViewDimensions dimensions = viewModel.challengeViewDimensions;
                Challenge challenge = viewModel.challenge;
                // Example: a bottom-margin ratio of 0.25 and a measured height of 1200 px give 300
                // px.
                float height = dimensions.computeBottomMarginRatio(challenge) * (float) dimensions.totalMeasuredViewHeightPx;
                if (challenge.getPrimaryDisplayType() == ElementDisplayType.PICTURE) {
                    float fraction;
                    // A compact layout always takes 0.75 whatever the width; otherwise width
                    // ordinal 1 takes 0.5, ordinal 4 takes 0.8 and every other width takes 0.85.
                    // Example: 300 × 0.8 gives 240.
                    if (dimensions.jwlWindowSize.isCompactLayout) {
                        fraction = 0.75f;
                    } else {
                        switch (dimensions.standardScreenWidth.ordinal()) {
                            case 1:
                                fraction = 0.5f;
                                break;
                            case 4:
                                fraction = 0.8f;
                                break;
                            default:
                                fraction = 0.85f;
                                break;
                        }
                    }
                    height = height * fraction;
                }
                // The clamp applies whether or not the primary display is a picture, so the height
                // never drops below the padding.
                height = Math.max(padding, height);
                fadeOutThen(findChild(container, ChallengePictureView.class), new ChallengeRunnable(height, 1, fragment, viewModel));
                return;
            }
            case 3:
                fadeOutThen(findChild(container, ChallengeMatchingView.class), new ChallengeViewInserter(fragment, viewModel, 2));
                return;
            default:
        }
    }

    private static View findChild(ConstraintLayout container, Class type) {
        // Returns the first child in layout order that is an instance of type, or null when there
        // is none.
        return (View) SequencesKt.firstOrNull(SequencesKt.filterIsInstance(ViewGroupKt.getChildren(container), type));
    }

    /** Fades {@code view} out over 250 ms and then runs {@code next}; with no view, runs it at once. */
    private static void fadeOutThen(View view, final Function0 next) {
        // With no view, next runs synchronously on the calling thread, so the swap skips the 250
        // ms delay.
        if (view == null) {
            next.invoke();
            return;
        }
        AnimatorSet fade = new AnimatorSet();
        fade.setDuration(250L);
        fade.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f));
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // next runs only once the fade has ended, so the new challenge is built after the
                // old view has gone transparent.
                next.invoke();
            }
        });
        fade.start();
    }

    private void nextChallenge(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ChallengeSessionViewModel sessionViewModel = (ChallengeSessionViewModel) target;
        ChallengeViewModel current = (ChallengeViewModel) sessionViewModel.currentSession.getValue();
        // Emissions are ignored until there is a current challenge and it is completed.
        if (current == null || !current.challenge.isCompleted()) {
            return;
        }
        ChallengeSession session = sessionViewModel.session;
        // A finished session is refilled first, so the check below sees the refilled state; if it
        // is still complete, the flow falls through to completeChallenge.
        if (session.isComplete()) {
            ChallengeManager manager = KoinJavaComponent.get(ChallengeManager.class);
            manager.populateSession(session, 1);
        }
        if (!session.isComplete()) {
            Challenge next = session.nextChallenge(current.challenge);
            // A null next challenge also falls through to completeChallenge(false).
            if (next != null) {
                ChallengeViewModel opened = sessionViewModel.createChallengeViewModel(next, current.challengeViewDimensions);
                // A true result skips saveProgress; every other path saves with false.
                if (sessionViewModel.showChallenge(opened)) {
                    return;
                }
            }
        }
        // Reached when the session is still complete after the refill, when there is no next
        // challenge, or when showChallenge returned false.
        sessionViewModel.completeChallenge(false);
    }
}
