package app.challenge

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import challenge.AnswerMark
import challenge.ChallengeItem
import challenge.ChallengeSnapshot

/** Colours and timings of the challenge feedback animations (ChallengeViewModel.playFeedbackAnimations). */
internal object FeedbackColors {
    const val DEFAULT = 2131099714
    const val CORRECT = 2131100474
    const val INCORRECT = 2131100475
    const val DISABLED_ALPHA = 0.3f
    const val DURATION = 250L

    /** Fades [view]'s background from [from] to the default colour. */
    fun fadeBackground(view: View, from: Int, duration: Long) {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(),
            ContextCompat.getColor(view.context, from), ContextCompat.getColor(view.context, DEFAULT))
            .setDuration(duration)
        animator.addUpdateListener(BackgroundColorUpdater(view, 0))
        animator.start()
    }
}

/**
 * Called with the marked items once ChallengeViewModel's feedback animations are over. Every
 * animated item is retired (NEVER), except that with several questions only correctly answered
 * items are; the others go back to NONE so a later response animates them again. The adapter then
 * redraws the items, takes taps again, and the session is told to move on once the challenge is done.
 */
class SnapshotCallback(
    private val snapshot: ChallengeSnapshot,
    @Suppress("unused") private val kind: Int,
    private val viewModel: ChallengeViewModel,
) : (List<ChallengeItem>) -> Unit {
    override fun invoke(items: List<ChallengeItem>) {
        val multipleQuestions = snapshot.challenge.hasMultipleQuestions()
        for (item in items) {
            item.displayState = if (!multipleQuestions || (item.isAnswered && item.isCorrect)) AnswerMark.NEVER else AnswerMark.NONE
        }
        viewModel.challengePresentation.challengeElementsAdapter?.notifyDataSetChanged()
        viewModel.challengePresentation.challengeElementsAdapter?.initialized = true
        ChallengeStreams.selectionEvents.onNext(ChallengeEvent(Unit))
    }
}

/** Sets the view's background to the animated colour. */
class BackgroundColorUpdater(private val view: View, @Suppress("unused") private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.setBackgroundColor(animation.animatedValue as Int)
    }
}

/**
 * What follows a picture item's feedback animation, by kind: 0 (correct, several answers) dims the
 * picture and fades its container from the correct colour as the animation starts; 1 (incorrect)
 * dims the picture once its wobble ends; 2 (disabled) dims the picture as the animation starts;
 * 3 (incorrect, several answers) fades the container back from the incorrect colour once it ends.
 */
class AnimationEndListener(private val view: View?, private val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        val target = view ?: return
        when (kind) {
            0 -> {
                target.animate().alpha(FeedbackColors.DISABLED_ALPHA).setDuration(FeedbackColors.DURATION * 2)
                (target.parent as? View)?.let { FeedbackColors.fadeBackground(it, FeedbackColors.CORRECT, FeedbackColors.DURATION * 2) }
            }
            2 -> target.animate().alpha(FeedbackColors.DISABLED_ALPHA).setDuration(FeedbackColors.DURATION * 2)
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        val target = view ?: return
        when (kind) {
            1 -> target.animate().alpha(FeedbackColors.DISABLED_ALPHA).setDuration(FeedbackColors.DURATION)
            3 -> FeedbackColors.fadeBackground(target, FeedbackColors.INCORRECT, FeedbackColors.DURATION)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

/**
 * On a text item's fade: text turns grey as the fade starts; when it ends, INCORRECT_MULTIPLE
 * brings the text back to full opacity and its colour, the other marks stay dimmed.
 */
class FadeOutListener(private val mark: AnswerMark, @Suppress("unused") private val kind: Int, private val view: View) :
    Animator.AnimatorListener {
    private var originalColor: Int? = null

    override fun onAnimationStart(animation: Animator) {
        (view as? TextView)?.let {
            originalColor = it.currentTextColor
            it.setTextColor(ContextCompat.getColor(it.context, android.R.color.darker_gray))
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (mark == AnswerMark.INCORRECT_MULTIPLE) {
            originalColor?.let { (view as? TextView)?.setTextColor(it) }
            view.animate().alpha(1f).setDuration(FeedbackColors.DURATION).withEndAction { view.clearAnimation() }
        } else {
            view.clearAnimation()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/** Starts [next] when the animation it listens to starts. */
class StartAfterListener(@Suppress("unused") private val kind: Int, private val next: Animator) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        next.start()
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
