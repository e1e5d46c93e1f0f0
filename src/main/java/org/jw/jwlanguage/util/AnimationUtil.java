/*
 * Static helpers for view animations, plus shared duration and alpha constants and a factory for
 * time-stamped animation tokens. Expand and collapse animate a view's layout height, so
 * surrounding views reflow each frame. They share one easing curve, and their duration comes from
 * computeDurationFromHeight, so taller views take longer. Wobble, breathing and rotation are view
 * animations that only change how the view is drawn. The color fade and flip-out use property
 * animators, which change the view's real background color or rotationX.
 */
package org.jw.jwlanguage.util;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import org.jw.jwlanguage.data.model.ui.AnimationToken;
import org.jw.jwlanguage.data.model.ui.AnimationTokenType;

public class AnimationUtil {
    public static final int ANIMATION_DURATION_SENTENCE_TUTORIAL_MESSAGES = 1000;
    public static final int ANIMATION_DURATION_SENTENCE_PERMUTATION_DIFF_DELAY = 2500;
    public static final int ANIMATION_DURATION_SENTENCE_CONTROLS = 500;
    public static final int ANIMATION_DURATION_CHALLENGES = 500;
    public static final int ANIMATION_DURATION_CHALLENGES_SHORT = 250;

    public static final int SENTENCE_CONTROLS_TARGET_TEXT_DELAY = 2000;

    /**
     * Cubic Bezier easing that starts slowly, runs fastest mid-way and settles slowly; expand and
     * collapse both use this one instance.
     */
    private static Interpolator easeInOutQuart = PathInterpolatorCompat.create(0.77f, 0f, 0.175f, 1f);

    /**
     * Pairs the token type with the current wall-clock time in milliseconds, so tokens of the same
     * type made at different moments differ by timestamp.
     */
    public static AnimationToken generateNewAnimationToken(AnimationTokenType animationTokenType) {
        return new AnimationToken(animationTokenType, System.currentTimeMillis());
    }

    public static final float ALPHA_CORRECT = 0.3f;
    public static final float ALPHA_INCORRECT = 0.3f;

    public static Animation expand(final View view, int durationMultiplier) {
        // Measures the view at its parent's exact width with unbounded height to find the height
        // it would wrap to; the parent must already be laid out, or its width reads as 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        final int targetHeight = view.getMeasuredHeight();

        // The height is shrunk to one pixel before the view is made visible, so it does not first
        // show at full height.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation anim = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly in the interpolated fraction, e.g. a target of 200 px at
                // 0.25 gives 50 px; the last frame switches to WRAP_CONTENT so the view can still
                // resize to later content changes.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework this animation changes layout bounds, not
                // just the drawn image.
                return true;
            }
        };
        anim.setInterpolator(easeInOutQuart);

        // Expansion speed of 1dp/ms
        anim.setDuration(computeDurationFromHeight(view, durationMultiplier));
        // The animation is already running when returned, so callers use the return value only to
        // observe or cancel it.
        view.startAnimation(anim);
        return anim;
    }

    public static Animation collapse(final View view, int durationMultiplier) {
        // Uses the view's last measured height, so it must have been laid out; an unmeasured view
        // gives 0 and therefore a zero-length animation.
        final int initialHeight = view.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1) {
                    // The final frame hides the view rather than setting height 0, so the layout
                    // params keep the last intermediate height; expand resets it before showing
                    // again.
                    view.setVisibility(View.GONE);
                } else {
                    // Shrinks linearly, e.g. an initial 200 px at fraction 0.25 gives 200 - 50 =
                    // 150 px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        anim.setInterpolator(easeInOutQuart);

        // Collapse speed of 1dp/ms
        anim.setDuration(computeDurationFromHeight(view, durationMultiplier));
        view.startAnimation(anim);
        return anim;
    }

    private static int computeDurationFromHeight(View view, int durationMultiplier) {
        // Converts measured pixels to dp for one millisecond per dp, e.g. 300 px at density 2.0
        // gives 150 ms. A multiplier of 3 makes that 450 ms; zero or negative multipliers leave
        // the base value.
        int result = (int) (view.getMeasuredHeight() / view.getContext().getResources().getDisplayMetrics().density);
        if (durationMultiplier > 0) {
            result *= durationMultiplier;
        }
        return result;
    }

    /**
     * Rotates ±5 degrees about the center while shifting ±10 px sideways; each pass lasts 30 ms.
     * Five reversing repeats give six passes, about 180 ms in all.
     */
    public static void animateWobble(View view) {
        RotateAnimation anim = new RotateAnimation(-5f, 5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(5);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(30);

        TranslateAnimation anim2 = new TranslateAnimation(-10f, 10f, 0f, 0f);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setRepeatCount(5);
        anim2.setRepeatMode(Animation.REVERSE);
        anim2.setDuration(30);

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(anim);
        animationSet.addAnimation(anim2);
        view.startAnimation(animationSet);
    }

    /**
     * Scales about the center to the given factor and back, once per breath; a null view does
     * nothing and the listener is never called.
     */
    public static void animateBreathing(View view, float factor, long length, int breathes,
                                        Animation.AnimationListener animationListener) {
        if (view != null) {
            // Scale from 100% to the given factor and back
            ScaleAnimation breathingScaleAnimation =
                    new ScaleAnimation(1.f, factor,
                            1.f, factor,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            breathingScaleAnimation.setDuration(length);
            // One breath is a grow plus a shrink, so 2n-1 repeats give 2n runs and the view ends
            // back at 100%, e.g. 3 breaths means repeat 5, six runs. Zero or negative breaths
            // still give one breath.
            breathingScaleAnimation.setRepeatCount(Math.max(1, breathes * 2 - 1));
            breathingScaleAnimation.setRepeatMode(Animation.REVERSE);
            breathingScaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

            if (animationListener != null) {
                breathingScaleAnimation.setAnimationListener(animationListener);
            }
            view.startAnimation(breathingScaleAnimation);
        }
    }

    public static void transitionBackgroundColorFade(final View view, int colorFrom, int colorTo, int length) {
        if (view != null) {
            // ArgbEvaluator blends each color channel separately, so the fade passes through real
            // in-between colors instead of interpolating the packed integer.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setDuration(length);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Each frame writes the actual background color, so the final color remains
                    // after the animator ends.
                    view.setBackgroundColor(((Integer) animator.getAnimatedValue()).intValue());
                }
            });
            colorAnimation.start();
        }
    }

    public static void animateRotation(View viewToAnimate, float degrees, Interpolator interpolator, long length,
                                       Animation.AnimationListener animationListener) {
        if (viewToAnimate != null) {
            RotateAnimation rotateAnimation =
                    new RotateAnimation(
                            0f, degrees,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            // A null interpolator falls back to constant speed.
            rotateAnimation.setInterpolator(interpolator == null ? new LinearInterpolator() : interpolator);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setDuration(length);
            if (animationListener != null) {
                rotateAnimation.setAnimationListener(animationListener);
            }
            // As a view animation this only rotates the drawing; once it ends the view is drawn at
            // its original angle again.
            viewToAnimate.startAnimation(rotateAnimation);
        }
    }

    public static void animateFlipOut(View view, Interpolator interpolator, long length,
                                      Animator.AnimatorListener animationListener) {
        // Animates the real rotationX property from 0 to 90 degrees, leaving the view edge-on and
        // invisible afterwards until rotationX is set back.
        ObjectAnimator flipAnimator = ObjectAnimator.ofFloat(view, "rotationX", 0, 90);
        flipAnimator.setDuration(length);
        // A null interpolator falls back to ease-in/ease-out.
        flipAnimator.setInterpolator(interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator);
        if (animationListener != null) {
            flipAnimator.addListener(animationListener);
        }
        flipAnimator.start();
    }
}
