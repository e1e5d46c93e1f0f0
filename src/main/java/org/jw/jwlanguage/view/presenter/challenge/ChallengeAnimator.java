/*
 * Plays answer-feedback animations on a challenge element, which is either a picture or text,
 * choosing the effect from the element's current animation style. animateChallengeItem is the
 * public entry point and passes the element to the picture routine or the text routine. Each
 * routine reads the style first and then overwrites it with NEVER or NONE. The entry guard rejects
 * both of those values, so calling it again on the same element plays nothing. Some branches then
 * tell challenge listeners that feedback has ended, but only once the challenge is finished.
 * animateCorrectAnswerAsHint is separate: it only pulses the correct element's views and changes
 * no state.
 */
package org.jw.jwlanguage.view.presenter.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.ui.ChallengeElementItem;
import org.jw.jwlanguage.data.model.ui.ChallengeItemAnimationStyle;
import org.jw.jwlanguage.data.model.ui.challenge.Challenge;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState;
import org.jw.jwlanguage.listener.ChallengeListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AnimationUtil;
import org.jw.jwlanguage.util.AppUtils;

/**
 * Holds no state of its own; every method is static and works only on the Challenge and
 * ChallengeElementItem it is given.
 */
public class ChallengeAnimator {

    /**
     * Does nothing unless the challenge is already finished. Otherwise it queues an
     * IMMEDIATE-priority task with TaskExecutor, so the wait below happens inside that task and
     * not in the caller.
     */
    private static void notifyAnimationListeners(final Challenge challenge,
        final ChallengeElementItem challengeElementItem, final boolean waitForAudio) {
        if(challenge.isFinished()) {
            TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                @Override
                public TaskPriority getPriority() { return TaskPriority.IMMEDIATE; }

                @Override
                public void run() {
                    // With waitForAudio the task waits through waitForAudioToFinish(30, 1).
                    // Without it, the task only pauses for wait(500) before sending the message.
                    if(waitForAudio) {
                        AppUtils.waitForAudioToFinish(30, 1);
                    } else {
                        AppUtils.wait(500);
                    }

                    // Sends onChallengeAnswerFeedbackFinished, with the challenge and the element,
                    // to challenge listeners through the message mediator.
                    MessageMediatorFactory.<ChallengeListener>forChallengeListeners()
                            .forwardMessage().onChallengeAnswerFeedbackFinished(challenge, challengeElementItem);
                }
            });
        }
    }

    /**
     * Wraps notifyAnimationListeners for view Animations, such as the one started by
     * animateBreathing. Only the end callback does anything; start and repeat are left empty.
     */
    private static Animation.AnimationListener createNotifyingAnimationListener(final Challenge challenge,
        final ChallengeElementItem challengeElementItem, final boolean waitForAudio) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyAnimationListeners(challenge, challengeElementItem, waitForAudio);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    /**
     * Does the same for property Animators, such as ViewPropertyAnimator, so notification fires
     * when the animator ends.
     */
    private static Animator.AnimatorListener createNotifyingAnimatorListener(final Challenge challenge,
        final ChallengeElementItem challengeElementItem, final boolean waitForAudio) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyAnimationListeners(challenge, challengeElementItem, waitForAudio);
            }
        };
    }

    /**
     * Skips a null element and the NONE and NEVER styles. PICTURE goes to the picture routine.
     * PRIMARY_TEXT, TARGET_TEXT and any other display type go to the text routine.
     */
    public static void animateChallengeItem(final Challenge challenge,
        final ChallengeElementItem challengeElementItem) {
        if(challengeElementItem != null && challengeElementItem.getChallengeItemAnimation() != ChallengeItemAnimationStyle.NONE &&
                challengeElementItem.getChallengeItemAnimation() != ChallengeItemAnimationStyle.NEVER) {

            switch(challengeElementItem.getChallengeElementDisplayType()) {
                case PICTURE:
                    animateChallengeItemPicture(challenge, challengeElementItem);
                    break;
                case PRIMARY_TEXT:
                case TARGET_TEXT:
                default:
                    animateChallengeItemText(challenge, challengeElementItem);
                    break;
            }
        }
    }

    /**
     * Pulses the correct answer to hint at it: breathing with scale 1.15, duration 500, start
     * offset 0 and no listener. Its style and response state are left as they are, and no one is
     * notified. A null view in the list is skipped.
     */
    public static void animateCorrectAnswerAsHint(final ChallengeElementItem challengeElementItem) {
        if(challengeElementItem != null) {
            List<View> viewsToAnimate = new ArrayList<>();
            switch(challengeElementItem.getChallengeElementDisplayType()) {
                case PICTURE:
                    viewsToAnimate.add(challengeElementItem.getImageView());
                    break;
                case PRIMARY_TEXT:
                case TARGET_TEXT:
                default:
                    if(challengeElementItem.getTextViews() != null) {
                        viewsToAnimate.addAll(challengeElementItem.getTextViews());
                    }
                    break;
            }

            if(!viewsToAnimate.isEmpty()) {
                for(View view : viewsToAnimate) {
                    if(view != null) {
                        AnimationUtil.animateBreathing(view, 1.15f, 500, 0, null);
                    }
                }
            }
        }
    }

    /**
     * The checks here repeat the entry guard because this method tests them itself. It also
     * requires a text display type and a non-null text container; otherwise it returns without
     * touching the style.
     */
    private static void animateChallengeItemText(final Challenge challenge,
        final ChallengeElementItem challengeElementItem) {
        if(challengeElementItem != null && challengeElementItem.getChallengeItemAnimation() != ChallengeItemAnimationStyle.NONE &&
                (challengeElementItem.getChallengeElementDisplayType() == ChallengeElementDisplayType.TARGET_TEXT ||
                        challengeElementItem.getChallengeElementDisplayType() == ChallengeElementDisplayType.PRIMARY_TEXT)) {
            if(challengeElementItem.getTextContainer() != null) {
                // Captured before the reset below, because the switch must act on the style as it
                // was when this call began.
                final ChallengeItemAnimationStyle animationStyle = challengeElementItem.getChallengeItemAnimation();

                // Resets the style so the same response doesn't animate twice. With several
                // questions, a correctly answered item becomes NEVER and any other item becomes
                // NONE. With a single question the item always becomes NEVER. The entry guard
                // rejects both values until something sets a new style.
                if(challenge.hasMultipleQuestions()) {
                    if(challengeElementItem.getResponseState() == ChallengeItemResponseState.ANSWERED_CORRECTLY) {
                        challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.NEVER);
                    } else {
                        challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.NONE);
                    }
                } else {
                    challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.NEVER);
                }

                // Uses the container's parent as the coloured matte border. The cast assumes that
                // parent is a View.
                View textMatteBorder = (View) challengeElementItem.getTextContainer().getParent();

                ViewGroup textContainer = challengeElementItem.getTextContainer();
                List<TextView> textViews = challengeElementItem.getTextViews();
                Context context = textContainer.getContext();

                // colorCache is the normal challenge background, and each border flash fades back
                // to it.
                int colorCache = AppUtils.getColor(context, R.color.challenge_background_color);
                int correctColor = AppUtils.getColor(context, R.color.ranking_color_correct);
                int incorrectColor = AppUtils.getColor(context, R.color.ranking_color_incorrect);

                switch(animationStyle) {
                    // A correct answer flashes the border from the correct colour back to the
                    // background over 500 and fades each text view to alpha 0.3. Notification is
                    // requested straight away, not when the fade ends, and it waits for audio.
                    case CORRECT:
                    case CORRECT_MULTIPLE:
                        AnimationUtil.transitionBackgroundColorFade(textMatteBorder, correctColor, colorCache, 500);

                        if(textViews != null && !textViews.isEmpty()) {
                            for(TextView textView : textViews) {
                                if(textView != null) {
                                    textView.animate().alpha(0.3f).setDuration(500);
                                }
                            }
                        }

                        notifyAnimationListeners(challenge, challengeElementItem, true);

                        break;
                    // Incorrect answers flash the border with the incorrect colour, but DISABLED
                    // skips that flash and only greys and dims the text. This branch never calls
                    // notifyAnimationListeners.
                    case INCORRECT:
                    case INCORRECT_MULTIPLE:
                    case DISABLED:

                        if(animationStyle == ChallengeItemAnimationStyle.INCORRECT || animationStyle == ChallengeItemAnimationStyle.INCORRECT_MULTIPLE) {
                            AnimationUtil.transitionBackgroundColorFade(textMatteBorder, incorrectColor, colorCache, 500);
                        }

                        if(textViews != null && !textViews.isEmpty()) {
                            final int incorrectTextColor = AppUtils.getColor(context, R.color.darker_gray);

                            for(final TextView textView : textViews) {
                                if(textView != null) {
                                    // The default text colour is read before greying, so
                                    // INCORRECT_MULTIPLE can restore it later.
                                    final int originalTextColor = textView.getTextColors().getDefaultColor();
                                    textView.setTextColor(incorrectTextColor);

                                    textView.animate().alpha(0.3f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // INCORRECT_MULTIPLE restores the colour and fades
                                            // back to alpha 1, so the item looks normal once more.
                                            // INCORRECT and DISABLED leave it grey at alpha 0.3.
                                            if(animationStyle == ChallengeItemAnimationStyle.INCORRECT_MULTIPLE) {
                                                textView.setTextColor(originalTextColor);
                                                textView.animate().alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        textView.clearAnimation();
                                                    }
                                                });
                                            } else {
                                                textView.clearAnimation();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        break;
                }
            }
        }
    }

    /**
     * Uses the same guard and the same style reset as the text routine, but acts on the image view
     * and its parent border.
     */
    private static void animateChallengeItemPicture(final Challenge challenge,
        final ChallengeElementItem challengeElementItem) {
        if(challengeElementItem != null && challengeElementItem.getChallengeItemAnimation() !=
                ChallengeItemAnimationStyle.NONE && challengeElementItem.getChallengeElementDisplayType() ==
                ChallengeElementDisplayType.PICTURE) {
            if(challengeElementItem.getImageView() != null) {
                // Captured before the reset, so the switch below reacts to the style that
                // triggered this call.
                final ChallengeItemAnimationStyle animationStyle = challengeElementItem.getChallengeItemAnimation();

                // For example, in a multi-question challenge an item styled INCORRECT_MULTIPLE
                // whose response state is not ANSWERED_CORRECTLY becomes NONE. It still wobbles
                // once now, because the switch uses the captured style.
                if(challenge.hasMultipleQuestions()) {
                    if(challengeElementItem.getResponseState() == ChallengeItemResponseState.ANSWERED_CORRECTLY) {
                        challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.NEVER);
                    } else {
                        challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.NONE);
                    }
                } else {
                    challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.NEVER);
                }

                final View viewToAnimate = challengeElementItem.getImageView();
                // The image's parent acts as the picture's matte border; the border-colour steps
                // below skip it when it is null.
                final View pictureMatteBorder = (View) viewToAnimate.getParent();
                final Context context = viewToAnimate.getContext();

                switch(animationStyle) {
                    // A correct single answer makes the picture breathe at scale 1.4 over 500.
                    // Listeners are notified, after waiting for audio, when the breathing
                    // animation ends.
                    case CORRECT:
                        AnimationUtil.animateBreathing(viewToAnimate, 1.4f, 500, 0,
                                createNotifyingAnimationListener(challenge, challengeElementItem, true));
                        break;
                    // A correct answer among several dims the picture to alpha 0.3 and notifies
                    // when that fade ends. At the same time the border fades from the correct
                    // colour back to the background.
                    case CORRECT_MULTIPLE:
                        viewToAnimate.animate().alpha(0.3f).setDuration(500)
                                .setListener(createNotifyingAnimatorListener(challenge, challengeElementItem, true));

                        if(pictureMatteBorder != null) {
                            int colorFrom = AppUtils.getColor(context, R.color.ranking_color_correct);
                            int colorTo = AppUtils.getColor(context, R.color.challenge_background_color);
                            AnimationUtil.transitionBackgroundColorFade(pictureMatteBorder, colorFrom, colorTo, 500);
                        }

                        break;
                    // A wrong single answer wobbles the picture and dims it to 0.3 once the wobble
                    // ends. No notification is sent from here.
                    case INCORRECT:
                        Animation wobbleAnimation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.wobble);
                        wobbleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                viewToAnimate.animate().alpha(0.3f).setDuration(500);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        viewToAnimate.startAnimation(wobbleAnimation);
                        break;
                    // The border turns the incorrect colour at once and fades back to the
                    // background only after the wobble ends. The picture itself keeps full
                    // opacity.
                    case INCORRECT_MULTIPLE:
                        if(pictureMatteBorder != null) {
                            pictureMatteBorder.setBackgroundColor(AppUtils.getColor(context, R.color.ranking_color_incorrect));
                        }

                        Animation wobbleAnimation2 = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.wobble);
                        wobbleAnimation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if(pictureMatteBorder != null) {
                                    int colorFrom = AppUtils.getColor(context, R.color.ranking_color_incorrect);
                                    int colorTo = AppUtils.getColor(context, R.color.challenge_background_color);
                                    AnimationUtil.transitionBackgroundColorFade(pictureMatteBorder, colorFrom, colorTo, 500);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        viewToAnimate.startAnimation(wobbleAnimation2);

                        break;
                    // A disabled picture is only dimmed to 0.3, with no border change and no
                    // notification.
                    case DISABLED:
                        viewToAnimate.animate().alpha(0.3f).setDuration(500);
                        break;
                }
            }
        }
    }
}
