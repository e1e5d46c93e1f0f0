/*
 * Reacts to view-animation callbacks with follow-up effects chosen by kind. The effects are fading
 * an ImageView to 30% opacity over 250 ms, or animating a background between two colour resources
 * over 250 ms through BackgroundColorUpdater. Kind 0 acts at start with a fade plus a parent
 * colour change, kind 2 fades at start, kind 1 fades at end, and any other kind animates its own
 * view's background at end. Every callback throws if the animation argument is null.
 */
package app.challenge;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ImageView;

import anim.BackgroundColorUpdater;
import app.ui.fade.FadeAnimator;

public final class ChallengeAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final View view;

    public ChallengeAnimationListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = this.view;
        int kind = this.kind;
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Kind 0 does its work in onAnimationStart and nothing here.
        switch (kind) {
            case 0:
                break;
            // animate() starts the ViewPropertyAnimator by itself on the next frame, so no start()
            // call is needed; the cast throws ClassCastException if the view is not an ImageView.
            case 1:
                {
                    ((ImageView) view).animate().alpha(0.3F).setDuration(250L);
                    break;
                }
            // Any kind other than 0, 1 or 2 lands here. The null check skips the colour change,
            // and the branch then falls through into case 2, which only returns.
            default:
                if (view != null) {
                    int stable = FadeAnimator.stable;
                    Object[] colors = new Object[2];
                    int startColor = ContextCompat.getColor(view.getContext(), 2131100475);
                    int endColor = ContextCompat.getColor(view.getContext(), 2131099714);
                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    colors[0] = startColor;
                    colors[1] = endColor;
                    ValueAnimator animator = ValueAnimator.ofObject(evaluator, colors);
                    animator.setDuration(250L);
                    // The animator blends the two colours with ArgbEvaluator, so each frame hands
                    // an interpolated ARGB value to the update listener.
                    animator.addUpdateListener(new BackgroundColorUpdater(view, 0));
                    animator.start();
                }
            case 2:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Repeats only validate the argument, for every kind.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    View imageView = (ImageView) this.view;
                    imageView.animate().alpha(0.3F).setDuration(250L);
                    ViewParent parent = imageView.getParent();
                    View parentView;
                    // The parent is coloured only when it is itself a View. A parent that is not,
                    // such as the view root, skips the colour animation but not the fade.
                    if (parent instanceof View) {
                        parentView = (View) parent;
                    } else {
                        parentView = null;
                    }
                    if (parentView != null) {
                        Object[] colors = new Object[2];
                        int startColor = ContextCompat.getColor(parentView.getContext(), 2131100474);
                        int endColor = ContextCompat.getColor(parentView.getContext(), 2131099714);
                        ArgbEvaluator evaluator = new ArgbEvaluator();
                        colors[0] = startColor;
                        colors[1] = endColor;
                        ValueAnimator animator = ValueAnimator.ofObject(evaluator, colors).setDuration(250L);
                        animator.addUpdateListener(new BackgroundColorUpdater(parentView, 3));
                        animator.start();
                    }
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 2:
                {
                    // Kind 2 applies the fade at start, while kind 1 applies the same fade at end.
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    ((ImageView) this.view).animate().alpha(0.3F).setDuration(250L);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }
}
