/*
 * Builds and shows a flashcard challenge view when invoked as a no-argument function. invoke
 * creates the view, wires its audio and response callbacks to the fragment, and replaces the
 * container's contents with it, pinned to all four edges. It then binds the question and answer
 * sides and starts the fade. The two bind methods mirror each other: the display type picks a
 * picture or a text branch, the lock state picks the element style, and the minimum height sizes
 * the picture.
 */
package app.challenge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.coroutine.FlashcardLanguageFilter;
import app.downloads2.ElementStylePackageFactory;
import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeQuestionViewItem;
import challenge.ElementDisplayType;

/**
 * Swaps a flashcard ChallengeView into the scoreboard's challenge container: the question and the
 * answer are bound (a picture at the given minimum height, or their text), the view fades in over
 * 250 ms, and FlashcardShownListener then marks the challenge displayed. Without a context nothing
 * is inserted.
 */
public final class ChallengeTransition extends Lambda implements Function0 {
    public final ChallengeScoreboardFragment fragment;
    public final ChallengeQuestionViewItem question;
    public final ElementDisplayType questionDisplayType;
    /**
     * Truncated to int when used, so 180.7 renders at 180; the same value is passed for both size
     * arguments of renderImage.
     */
    public final float questionMinHeight;
    public final ChallengeAnswerViewItem answer;
    public final ElementDisplayType answerDisplayType;
    public final float answerMinHeight;
    public final ChallengeViewModel challenge;

    public ChallengeTransition(ChallengeScoreboardFragment fragment, ChallengeQuestionViewItem question, ElementDisplayType questionDisplayType,
            float questionMinHeight, ChallengeAnswerViewItem answer, ElementDisplayType answerDisplayType, float answerMinHeight,
            ChallengeViewModel challenge) {
        super(0);
        this.fragment = fragment;
        this.question = question;
        this.questionDisplayType = questionDisplayType;
        this.questionMinHeight = questionMinHeight;
        this.answer = answer;
        this.answerDisplayType = answerDisplayType;
        this.answerMinHeight = answerMinHeight;
        this.challenge = challenge;
    }

    @Override
    public final Object invoke() {
        ChallengeScoreboardFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // Fragment.getContext is null when the fragment is not attached to a host; the view cannot
        // be built then.
        if (context == null) {
            return Unit.INSTANCE;
        }
        ChallengeView view = new ChallengeView(context);
        // ConstraintSet addresses views by id, so without a generated id the constraints below
        // would not reach this view.
        view.setId(View.generateViewId());
        // The view starts fully transparent, and the AnimatorSet below takes alpha from 0 to 1.
        view.setAlpha(0.0f);
        // The view's own audio callbacks pass false, so no connect prompt is shown; taps on the
        // question and the answer below pass true.
        view.setPlayAudioForQuestion$jwlanguage_release(new SessionActionLambda(fragment, 1));
        view.setPlayAudioForAnswer$jwlanguage_release(new SessionActionLambda(fragment, 2));
        view.setOnFlashcardResponseReceived$jwlanguage_release(new FlashcardLanguageFilter(fragment, 22, this.answer));
        // reviewDue from the fragment's view model store decides whether the view offers help on
        // the flashcard answer.
        view.setShouldDisplayFlashcardAnswerHelp$jwlanguage_release(fragment.getViewModel().store.reviewDue);
        ConstraintLayout container = fragment.challengeSessionChallengeContainer;
        // The container holds only one challenge view at a time.
        container.removeAllViews();
        container.addView(view, 0);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first keeps the container's existing constraints; applyTo then writes them back
        // along with the new view's constraints.
        constraintSet.clone(container);
        // A size of 0 means MATCH_CONSTRAINT, so with all four edges tied to the parent the view
        // fills the container.
        constraintSet.constrainWidth(view.getId(), 0);
        constraintSet.constrainHeight(view.getId(), 0);
        constraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        constraintSet.connect(view.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(container);
        // The view must already be in the container and sized before its question and answer sides
        // are filled in.
        bindQuestion(view, new SessionActionLambda(fragment, 0));
        bindAnswer(view, new ChallengeViewInserter(fragment, this.challenge, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250L);
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));
        // The listener is added before start so that it receives the fade's callbacks.
        animatorSet.addListener(new FlashcardShownListener(fragment, this.challenge, this.questionDisplayType));
        animatorSet.start();
        return Unit.INSTANCE;
    }

    /** Exactly one of the question's picture container and its text scroll view is shown. */
    private void bindQuestion(ChallengeView view, Function0 onQuestionClicked) {
        ChallengeQuestionViewItem question = this.question;
        view.challenge = question;
        // The style depends only on whether the question's element pair is locked.
        view.audioPlayer = ElementStylePackageFactory.styleFor(question.getElementPair().isLocked);
        // Every display type other than PICTURE takes the text branch.
        boolean showPicture = this.questionDisplayType == ElementDisplayType.PICTURE;
        view.answerRelativeLayout.setVisibility(showPicture ? View.VISIBLE : View.GONE);
        view.scrollView.setVisibility(showPicture ? View.GONE : View.VISIBLE);
        // The content container and the answer layout both run the same question callback, so a
        // tap on either counts as a tap on the question.
        view.contentContainer.setOnClickListener(v -> onQuestionClicked.invoke());
        view.answerLayout.setOnClickListener(v -> onQuestionClicked.invoke());
        if (showPicture) {
            int height = (int) this.questionMinHeight;
            ChallengeElementRenderer.renderImage(view.answerRelativeLayout, question, false, height, height, ImageView.ScaleType.CENTER_INSIDE);
        } else {
            ChallengeElementRenderer.renderText(view.scrollView, question, false, view.questionTextView, view.answerTextView, view.audioPlayer);
        }
    }

    /** The answer side stays hidden until the reveal animation fades it in. */
    private void bindAnswer(ChallengeView view, Function0 onAnswerClicked) {
        ChallengeAnswerViewItem answer = this.answer;
        view.questionFormatter = answer;
        view.ttsController = ElementStylePackageFactory.styleFor(answer.getElementPair().isLocked);
        boolean showPicture = this.answerDisplayType == ElementDisplayType.PICTURE;
        // Exactly one of the picture container and the ranking container is visible, chosen by the
        // answer's display type.
        view.pictureContainer.setVisibility(showPicture ? View.VISIBLE : View.GONE);
        view.rankingContainer.setVisibility(showPicture ? View.GONE : View.VISIBLE);
        // promptContainer, which AudioServiceHolder kind 0 makes visible when the reveal fade
        // starts, is the only tap target for the answer.
        view.promptContainer.setOnClickListener(v -> onAnswerClicked.invoke());
        if (showPicture) {
            int height = (int) this.answerMinHeight;
            ChallengeElementRenderer.renderImage(view.pictureContainer, answer, false, height, height, ImageView.ScaleType.CENTER_INSIDE);
        } else {
            ChallengeElementRenderer.renderText(view.rankingContainer, answer, false, view.rankingQuestionText, view.rankingAnswerText, view.ttsController);
        }
    }
}
