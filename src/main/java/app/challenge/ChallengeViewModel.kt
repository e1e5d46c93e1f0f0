/*
 * Holds the layout dimensions, challenge and presentation for one challenge screen and derives
 * reduced-motion, grid-size and audio flags from them. playFeedbackAnimations keeps the displayed
 * items that carry an answer mark, builds view animations for marked pictures and animator sets
 * for marked texts, and starts them all. It then schedules the completion callback on the main
 * thread after the longest animation plus 250 ms. getPlayableAudio picks a locked lesson element
 * for listen or flashcard challenges, and ordering between view models follows their challenges.
 */
package app.challenge

import app.challenge.BackgroundColorUpdater
import app.challenge.SnapshotCallback
import app.content2.LessonElement
import app.core.ContentLoader
import challenge.AnswerMark
import challenge.Challenge
import challenge.ChallengeItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import challenge.ChallengeSnapshot
import challenge.ElementDisplayType
import app.galdara.AudioTaskRunnable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat

import java.util.concurrent.TimeUnit

/**
 * As a data class, equality, hashing and copy use only the four constructor properties; the body
 * fields are recomputed for every new instance, copies included.
 */
data class ChallengeViewModel(
    @JvmField
    val challengeViewDimensions: ChallengeViewDimensions,
    @JvmField
    val challenge: Challenge,
    @JvmField
    val challengePresentation: ChallengePresentation,
    val onPlayAudio: Function2<*, *, *>
) : Comparable<ChallengeViewModel> {
    /**
     * Koin's inject returns a Lazy, so the ContentLoader is resolved on the first read of its
     * value, not at construction.
     */
    val audioService = KoinJavaComponent.inject<ContentLoader>(ContentLoader::class.java);

    /**
     * Collects the delayed completion callbacks scheduled by playFeedbackAnimations; clearing or
     * disposing it drops callbacks that have not fired yet.
     */
    @JvmField
    val pendingAnimations = CompositeDisposable();

    /**
     * True on tablet-sized windows or for picture challenges; the cast throws if isPicture's value
     * is not a Boolean.
     */
    @JvmField
    val reducedMotion: Boolean = challengeViewDimensions.jwlWindowSize.isTablet || challenge.isPicture.value as Boolean;

    @JvmField
    val gridSize = challengeViewDimensions.computeAnswerStage(challenge);

    /**
     * Audio is offered only when the presentation has challenge items and the challenge has at
     * least one question.
     */
    @JvmField
    val hasAudio = challengePresentation.hasChallengeItems && challenge.challengeQuestions.isNotEmpty();

    /**
     * Plays the feedback animations of the marked items and hands those items to the
     * completion callback once the longest animation has finished.
     */
    fun playFeedbackAnimations(snapshot: ChallengeSnapshot, displayedItems: ArrayList<ChallengeItem>) {
        // Built once, so the early exit and the delayed path hand the same callback the marked
        // list.
        val onFinished = SnapshotCallback(snapshot, 23, this)
        // Filter to elements with answer marks
        val markedItems = displayedItems.filter { challengeViewElement ->
            challengeViewElement.hasDisplayState()
        }
        // With no marked items the callback runs at once with the empty list and nothing is
        // scheduled.
        if (markedItems.isEmpty()) {
            onFinished(markedItems)
            return
        }
        // Find picture views that have answer marks
        val picturesWithMarks = markedItems.filter { element ->
            element.imageView != null && element.elementDisplayType == ElementDisplayType.PICTURE
        }

        // Build list of animations to run
        val directRevealAnimations = ArrayList<Pair<View, Animation>>()

        // Only items with a non-null imageView pass the filter above, so the !! below cannot throw
        // here.
        for (pictureWithMark in picturesWithMarks) {
            val mark = pictureWithMark.displayState
            val pictureImageView = pictureWithMark.imageView!!

            // Dispatch on the mark's position in AnswerMark
            val animation: Animation? = when (mark.ordinal) {
                1 -> {
                    AnimationUtils.loadAnimation(pictureImageView.context, org.jw.jwlanguage.R.anim.wobble).let { animation ->
                        animation.setAnimationListener(AnimationEndListener(pictureImageView, 1))
                        animation
                    }
                }
                // This branch colours the picture's parent before animating. Its end listener
                // targets that parent, which is null when the parent isn't a View.
                2 -> {
                    val containerView = if (pictureImageView.parent is View) pictureImageView.parent as View else null
                    if (containerView != null) {
                        containerView.setBackgroundColor(ContextCompat.getColor(containerView.context, 2131100475))
                    }
                    val fadeIn = AnimationUtils.loadAnimation(pictureImageView.context, org.jw.jwlanguage.R.anim.wobble).let { animation ->
                        animation.setAnimationListener(AnimationEndListener(containerView, 3))
                        animation
                    }
                    fadeIn
                }
                3 -> {
                    // Scales to 1.4 times around the view centre (relative-to-self pivots of 0.5)
                    // over 250 ms; one reverse repeat shrinks it back. It runs about 500 ms in
                    // total, but its reported duration stays 250.
                    ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, 1, 0.5f, 1, 0.5f).let { animation ->
                        animation.setDuration(250L)
                        animation.setRepeatCount(1)
                        animation.setRepeatMode(2)
                        animation.setInterpolator(AccelerateDecelerateInterpolator())
                        animation
                    }
                }
                4 -> {
                    // Branches 4 and 5 load the same resource and differ only in the code handed
                    // to AnimationEndListener.
                    AnimationUtils.loadAnimation(pictureImageView.context, org.jw.jwlanguage.R.anim.alpha_do_nothing).let { animation ->
                        animation.setAnimationListener(AnimationEndListener(pictureImageView, 0))
                        animation
                    }
                }
                5 -> {
                    AnimationUtils.loadAnimation(pictureImageView.context, org.jw.jwlanguage.R.anim.alpha_do_nothing).let { animation ->
                        animation.setAnimationListener(AnimationEndListener(pictureImageView, 2))
                        animation
                    }
                }
                else -> {
                    // Any other ordinal, including 0, gives that picture no animation.
                    null
                }
            }

            if (animation != null) {
                directRevealAnimations.add(Pair(pictureImageView, animation))
            }
        }

        // Find text views that have answer marks
        val textsWithMarks = markedItems.filter { element ->
            element.textContainer != null && ((element.elementDisplayType == ElementDisplayType.TARGET_TEXT) || (element.elementDisplayType == ElementDisplayType.PRIMARY_TEXT))
        }

        // Build animators for text animations
        val buttonAnimations = ArrayList<AnimatorSet>()

        for (textWithMark in textsWithMarks) {
            val mark = textWithMark.displayState
            // The text container's parent is cast to View, which throws if that parent is not a
            // View.
            val containerView = textWithMark.textContainer!!.parent as View
            val textView = textWithMark.textContainer
            // Only View entries of items are faded; a null items list yields no fades.
            val associatedViews = textWithMark.items?.filterIsInstance<View>()
            val context = textView!!.context

            val defaultBgColor = ContextCompat.getColor(context, 2131099714)
            val correctBgColor = ContextCompat.getColor(context, 2131100474)
            val incorrectBgColor = ContextCompat.getColor(context, 2131100475)
            // Correct marks flash the container from the correct colour back to the default over
            // the set's 250 ms.
            val textAnimators = if (mark == AnswerMark.CORRECT || mark == AnswerMark.CORRECT_MULTIPLE) {
                // Correct: fade out the associated views once the background colour animation starts
                val textFadeAnimators = associatedViews?.map { item ->
                    ObjectAnimator.ofFloat(item, "alpha", item.alpha, 0.3f).setDuration(250L)
                } ?: emptyList()

                val backgroundColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), correctBgColor, defaultBgColor).let { animator ->
                    animator.addUpdateListener(BackgroundColorUpdater(containerView, 1))
                    if (textFadeAnimators.isNotEmpty()) {
                        animator.addListener(AnimatorStartListener(textFadeAnimators, 0))
                    }
                    animator
                }

                AnimatorSet().let { animatorSet ->
                    animatorSet.setDuration(250L)
                    animatorSet.playTogether(backgroundColorAnimator)
                    animatorSet
                }
            } else if (mark == AnswerMark.INCORRECT || mark == AnswerMark.INCORRECT_MULTIPLE || mark == AnswerMark.DISABLED) {
                // Incorrect, incorrect-multiple and disabled marks fade each associated view to
                // 30% alpha, with a FadeOutListener that receives the mark.
                val textFadeAnimators = associatedViews?.map { item ->
                    val animator = ObjectAnimator.ofFloat(item, "alpha", item.alpha, 0.3f)
                    animator.addListener(FadeOutListener(mark, 2, item))
                    animator
                } ?: emptyList()

                // Only the two incorrect marks get a 500 ms background flash; DISABLED relies on
                // the fades alone.
                val backgroundColorAnimator = if (mark == AnswerMark.INCORRECT || mark == AnswerMark.INCORRECT_MULTIPLE) {
                    ValueAnimator.ofObject(ArgbEvaluator(), incorrectBgColor, defaultBgColor).setDuration(500L).let { animator ->
                        animator.addUpdateListener(BackgroundColorUpdater(containerView, 2))
                        if (textFadeAnimators.isNotEmpty()) {
                            animator.addListener(AnimatorStartListener(textFadeAnimators, 1))
                        }
                        animator
                    }
                } else {
                    null
                }

                // Null only for a DISABLED mark with no associated views, since that leaves
                // neither fades nor a background animator; nothing is added for it.
                val animationSet = if (textFadeAnimators.isEmpty() && backgroundColorAnimator == null) null else AnimatorSet().let { animatorSet ->
                    if (textFadeAnimators.isNotEmpty()) {
                        // With fades present, the set plays only the fades for 500 ms, and the
                        // background animator goes to StartAfterListener instead of joining the
                        // set.
                        animatorSet.setDuration(500L)
                        animatorSet.playTogether(textFadeAnimators)
                        if (backgroundColorAnimator != null) {
                            animatorSet.addListener(StartAfterListener(0, backgroundColorAnimator))
                        }
                    } else {
                        // Without fades the set gets no duration of its own, so the duration scan
                        // below falls back to the background animator's 500 ms.
                        animatorSet.playTogether(backgroundColorAnimator)
                    }

                    animatorSet
                }
                animationSet
            } else {
                // Other marks produce no text animation.
                null
            }

            if (textAnimators != null) {
                buttonAnimations.add(textAnimators)
            }
        }

        // An AnimatorSet without setDuration reports a negative duration, so its longest child is
        // used instead. Example: a correct text (set 250) and an incorrect text with no associated
        // views (unset set, child 500) give 500.
        val maxAnimationDuration = if (buttonAnimations.isNotEmpty()) buttonAnimations.maxOf { if (it.duration >= 0L) it.duration else it.childAnimations.maxOf { child -> child.duration } } else 0L
        val maxDirectRevealDuration = if (directRevealAnimations.isNotEmpty()) directRevealAnimations.map { it.second }.maxOf { it.duration } else 0L
        // Adds 250 ms of slack: with that 500 and a 300 ms picture animation the callback waits
        // 750 ms. If no animation was built at all, it still waits 250 ms.
        val totalAnimationDuration = maxAnimationDuration.coerceAtLeast(maxDirectRevealDuration) + 250L

        for (buttonAnimator in buttonAnimations) {
            buttonAnimator.start()
        }

        for (pair in directRevealAnimations) {
            pair.first.startAnimation(pair.second)
        }

        if (totalAnimationDuration > 0L) {
            // The delay counts from here, after every animation has started, and the callback runs
            // on the main thread with the marked items.
            pendingAnimations.add(AndroidSchedulers.mainThread().scheduleDirect({ onFinished(markedItems) }, totalAnimationDuration, TimeUnit.MILLISECONDS))
        }
    }

    override fun compareTo(other: ChallengeViewModel): Int {
        // Ordering depends on the challenge alone, while data-class equality compares all four
        // constructor properties.
        return challenge.compareTo(other.challenge)
    }

    /**
     * Returns the locked audio element to play: for interactive challenges the primary element's
     * audio, for review challenges the primary or corrective element's audio; otherwise `null`.
     */
    fun getPlayableAudio(): LessonElement? {
        val primaryElement: ChallengeItem? = challengePresentation.singleQuestionViewItem
        // The listen path needs the primary item displayed as AUDIO with a locked element pair; a
        // listen challenge that fails this still reaches the flashcard check.
        if ((challenge.isListen && (primaryElement != null)) && ((primaryElement.elementDisplayType == ElementDisplayType.AUDIO) && primaryElement.elementPair.isLocked)) {
            return primaryElement.elementPair
        }

        if (challenge.isFlashcard) {
            val correctiveElement: ChallengeItem? = challengePresentation.singleAnswerViewItem
            // Here the item's own isLocked is checked, whereas the listen path checks the element
            // pair's.
            val pe = (primaryElement != null) && primaryElement.elementPair != null && primaryElement.isLocked;
            val ce = (correctiveElement != null) && correctiveElement.elementPair != null && correctiveElement.isLocked;
            // The primary element wins when both are locked.
            if (pe) {
                return primaryElement!!.elementPair
            }
            if (ce) {
                return correctiveElement!!.elementPair
            }
            return null
        }

        return null
    }
}
