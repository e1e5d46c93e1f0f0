package org.jw.mobile.android.core.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

object AnimationUtil {

    private const val Alpha: String = "alpha"

    const val AnimationDuration: Long = 500
    const val AnimationDurationShort: Long = 250

    private const val AlphaDisabled: Float = 0.54f // Place to change alpha of disabled views in one place
    private const val AlphaVisible: Float = 1.0f
    private const val AlphaInvisible: Float = 0.0f

    /**
     * This interpolator corresponds to 'ease-in-out-quart' control function: [ 0.77, 0,
     * 0.175, 1 ].
     */
    private val easeInOutQuart: Interpolator = PathInterpolatorCompat.create(
        0.77f, 0f,
        0.175f, 1f
    )

    fun fadeOutToGone(
        view: View,
        duration: Long = AnimationDuration,
        initialDelay: Long = 0,
        onAnimationStartFunction: () -> Unit = {},
        onAnimationEndFunction: () -> Unit = {}
    ) {
        // When the view is already gone, neither callback runs.
        if (view.visibility == View.GONE) {
            return
        }

        // The fade always starts at full opacity, whatever the current alpha is.
        val alphaAnimator = ObjectAnimator.ofFloat(view, Alpha, 1f, 0f)
        alphaAnimator.duration = duration

        if (initialDelay > 0) {
            alphaAnimator.startDelay = initialDelay
        }

        alphaAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                onAnimationStartFunction()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Animator also calls onAnimationEnd after a cancel, so a cancelled fade still
                // leaves the view GONE.
                view.visibility = View.GONE
                onAnimationEndFunction()
            }
        })
        alphaAnimator.start()
    }

    fun fadeOutToInvisible(
        view: View,
        duration: Long = AnimationDuration,
        initialDelay: Long = 0,
        onAnimationStartFunction: () -> Unit = {},
        onAnimationEndFunction: () -> Unit = {}
    ) {
        // When the view is already invisible, neither callback runs.
        if (view.visibility == View.INVISIBLE) {
            return
        }

        val alphaAnimator = ObjectAnimator.ofFloat(view, Alpha, 1f, 0f)
        alphaAnimator.duration = duration

        if (initialDelay > 0) {
            alphaAnimator.startDelay = initialDelay
        }

        alphaAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                onAnimationStartFunction()
            }

            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.INVISIBLE
                onAnimationEndFunction()
            }
        })
        alphaAnimator.start()
    }

    fun fadeInToVisible(
        view: View,
        duration: Long = AnimationDuration,
        initialDelay: Long = 0,
        onAnimationStartFunction: () -> Unit = {},
        onAnimationEndFunction: () -> Unit = {}
    ) {
        // When the view is already visible, neither callback runs.
        if (view.visibility == View.VISIBLE) {
            return
        }

        val alphaAnimator = ObjectAnimator.ofFloat(view, Alpha, 0f, 1f)
        alphaAnimator.duration = duration

        if (initialDelay > 0) {
            alphaAnimator.startDelay = initialDelay
        }

        alphaAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                // The fade-outs leave alpha at 0, but other code may have changed it since.
                // Resetting it here means the view never shows at its old alpha before the fade
                // begins.
                view.alpha = AlphaInvisible // Ensure alpha is back to 0%
                view.visibility = View.VISIBLE // Now show the view
                onAnimationStartFunction()
            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimationEndFunction()
            }
        })
        alphaAnimator.start()
    }

    fun fadeToDisabled(
        view: View,
        duration: Long = AnimationDuration,
        initialDelay: Long = 0,
        animatorListener: Animator.AnimatorListener? = null
    ) {
        // Views already at or below the disabled alpha are left as they are, and the listener is
        // not called.
        if (view.alpha <= AlphaDisabled) {
            return
        }

        val alphaAnimator = ObjectAnimator.ofFloat(view, Alpha, view.alpha, AlphaDisabled)
        alphaAnimator.duration = duration

        if (initialDelay > 0) {
            alphaAnimator.startDelay = initialDelay
        }

        if (animatorListener != null) {
            alphaAnimator.addListener(animatorListener)
        }

        alphaAnimator.start()
    }

    fun fadeToEnabled(
        view: View,
        duration: Long = AnimationDuration,
        initialDelay: Long = 0,
        animatorListener: Animator.AnimatorListener? = null
    ) {
        // This is an exact float comparison. Only an alpha of exactly 1.0 skips the animation and
        // the listener.
        if (view.alpha == AlphaVisible) {
            return
        }

        val alphaAnimator = ObjectAnimator.ofFloat(view, Alpha, view.alpha, AlphaVisible)
        alphaAnimator.duration = duration

        if (initialDelay > 0) {
            alphaAnimator.startDelay = initialDelay
        }

        if (animatorListener != null) {
            alphaAnimator.addListener(animatorListener)
        }

        alphaAnimator.start()
    }

    /**
     * Converts height to dp, so at the default rate one dp takes one millisecond. For example, 300
     * px at density 2.0 is 150 ms, or 450 ms with a multiplier of 3. A multiplier of zero or less
     * keeps the 1 dp/ms rate.
     */
    private fun computeDurationFromHeight(view: View, durationMultiplier: Int): Float {

        // 1dp/ms
        val pxPerMillisecond = view.context.resources.displayMetrics.density

        val heightPixels = view.measuredHeight.toFloat()
        var duration = heightPixels / pxPerMillisecond

        // If multiplier supplied, multiply. Otherwise default to 1dp/ms
        if (durationMultiplier > 0) {
            duration *= durationMultiplier
        }

        return duration
    }

    fun expand(
        view: View, durationMultiplier: Int = 0,
        animationListener: Animation.AnimationListener? = null
    ): Animation {

        // Throws if the view has no parent or the parent is not a View. The parent must already be
        // laid out, because its current width fixes the measuring width.
        val parent = view.parent as View

        // Measure at the parent's width with unbounded height to get the target height
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val measuredHeight = view.measuredHeight


        // The height is zeroed before the view becomes visible so it doesn't draw at full size for
        // one frame before the animation starts.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

                // On the last frame the height becomes WRAP_CONTENT instead of the fixed measured
                // value, so the view can still resize if its content changes later.
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (measuredHeight * interpolatedTime).toInt()

                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }


        a.setInterpolator(FastOutSlowInInterpolator())
        // Runs after measure(), so the duration comes from the target height rather than the
        // collapsed one.
        a.duration = computeDurationFromHeight(view, durationMultiplier).toLong()
        if (animationListener != null) {
            a.setAnimationListener(animationListener)
        }

        // The animation is returned unstarted; the caller has to start it on the view.
        return a
    }

    fun collapse(
        view: View, durationMultiplier: Int = 0,
        animationListener: Animation.AnimationListener? = null
    ): Animation {

        // Make a note of the height before it changes
        val measuredHeight = view.measuredHeight

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame hides the view instead of setting the height to 0.
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    // At 200 px and interpolatedTime 0.25 this gives 200 - 50 = 150 px.
                    view.layoutParams.height = measuredHeight - (measuredHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        a.setInterpolator(FastOutSlowInInterpolator())

        a.duration = computeDurationFromHeight(view, durationMultiplier).toLong()
        if (animationListener != null) {
            a.setAnimationListener(animationListener)
        }

        return a
    }

    /**
     * Animate a rotation of the supplied view.
     *
     * @param view the view to rotate
     * @param degrees The number of degrees to rotate.  It is assumed the view is currently
     * at 0 degrees of rotation.
     * @param duration duration in milliseconds
     * @param animatorListener listener to allow caller to execute actions on start/end of animation
     */
    fun rotate(
        view: View,
        degrees: Float,
        duration: Long = 500,
        animatorListener: Animator.AnimatorListener? = null
    ): ObjectAnimator {

        // With a single value, the animation starts from the view's current rotation, so degrees
        // is an absolute target and not an offset. The animator is returned unstarted.
        val rotate = ObjectAnimator.ofFloat(view, "rotation", degrees)
        rotate.duration = duration

        if (animatorListener != null) {
            rotate.addListener(animatorListener)
        }

        return rotate
    }

    /**
     * Transition the backgroundColor of a view from one color to another.
     *
     * @param view the view whose background color is animated
     * @param fromColor the color from
     * @param toColor the color to
     * @param duration in milliseconds
     * @param animatorListener additional actions to perform with this animation
     */
    fun transitionBackgroundColorFade(
        view: View,
        fromColor: Int,
        toColor: Int,
        duration: Long,
        animatorListener: Animator.AnimatorListener? = null
    ) {
        val backgroundAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        backgroundAnimator.duration = duration
        // setBackgroundColor is called on every frame, so a non-color background is replaced by a
        // plain color.
        backgroundAnimator.addUpdateListener { animator -> view.setBackgroundColor(animator.animatedValue as Int) }

        if (animatorListener != null) {
            backgroundAnimator.addListener(animatorListener)
        }

        backgroundAnimator.start()
    }

    fun crossfadeViews(
        viewToFadeOut: View,
        fadeOutDuration: Long,
        viewToFadeOutFinalVisibility: Int,
        viewToFadeIn: View,
        fadeInDuration: Long
    ) {
        // If the view is already fully transparent, its final visibility is applied at once with
        // no fade-out.
        if (viewToFadeOut.alpha <= AlphaInvisible) {
            viewToFadeOut.visibility = viewToFadeOutFinalVisibility
            fadeInToVisible(viewToFadeIn, fadeInDuration)
        } else {
            // Any value other than INVISIBLE, including VISIBLE, ends with the view GONE.
            when (viewToFadeOutFinalVisibility) {
                View.INVISIBLE -> fadeOutToInvisible(viewToFadeOut, fadeOutDuration)
                else -> fadeOutToGone(viewToFadeOut, fadeOutDuration)
            }

            // The fade-out and fade-in run at the same time, not one after the other. No fade-in
            // happens if viewToFadeIn is already VISIBLE.
            fadeInToVisible(viewToFadeIn, fadeInDuration)
        }
    }

    /**
     * Animates a view left-to-right and back, as a hint that the user attempted an invalid
     * operation (e.g. typed an invalid password).
     *
     * @param view The view to animate.
     */
    fun animateWobble(view: View) {
        val rotateAnim = RotateAnimation(
            -5.0f, 5.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnim.interpolator = LinearInterpolator()
        // With REVERSE, a repeatCount of 5 gives 6 passes of 30 ms each, about 180 ms in total.
        // The rotation is ±5° about the center, and the translation is ±10 px.
        rotateAnim.repeatCount = 5
        rotateAnim.repeatMode = Animation.REVERSE
        rotateAnim.duration = 30

        val translateAnim = TranslateAnimation(-10.0f, 10.0f, 0.0f, 0.0f)
        translateAnim.interpolator = LinearInterpolator()
        translateAnim.repeatCount = 5
        translateAnim.repeatMode = Animation.REVERSE
        translateAnim.duration = 30

        // Passing false lets each child keep its own linear interpolator.
        val animation = AnimationSet(false)
        animation.addAnimation(rotateAnim)
        animation.addAnimation(translateAnim)
        view.startAnimation(animation)
    }

    /**
     * Animates a view so that it 'breaths', or scales up and down around its center.
     *
     * @param view The view to animate.
     * @param growFactor The factor to scale up and down from 1.0
     * @param duration Duration of animation in milliseconds
     * @param nbrRepeats Number of times to repeat animation
     * @param animationListener AnimationListener to do your bidding
     */
    fun animateBreathing(
        view: View,
        growFactor: Float,
        duration: Long,
        nbrRepeats: Int,
        animationListener: Animation.AnimationListener? = null
    ) {
        val anim = ScaleAnimation(
            1f, growFactor,
            1f, growFactor,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        anim.duration = duration

        // Bump up the number of repeats, as it is animated from 1.0 to growth factor
        // and back.
        anim.repeatCount = Math.max(1, nbrRepeats * 2 - 1)
        anim.repeatMode = Animation.REVERSE
        anim.interpolator = AccelerateDecelerateInterpolator()

        if (animationListener != null) {
            anim.setAnimationListener(animationListener)
        }

        view.startAnimation(anim)
    }

    /**
     * Animates a view rotation. This assumes you already know the degrees of rotation and the
     * desired animation duration.
     *
     * @param viewToAnimate The view to animate.
     * @param degreesOfRotation The amount of rotation, positive for clockwise, negative for
     * counter-clockwise.
     * @param interpolator correlated interpolator (i.e. 'in' for rotate in and 'out' for rotate
     * out)
     * @param duration The duration of the animation, in milliseconds.
     * @param animationListener AnimationListener to do your bidding
     */
    fun animateRotation(
        viewToAnimate: View,
        degreesOfRotation: Float, interpolator: Interpolator,
        duration: Long,
        animationListener: Animation.AnimationListener? = null
    ) {
        // The rotation always starts from 0° relative to the view's drawn position, about its
        // center.
        val anim = RotateAnimation(
            0f, degreesOfRotation,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.interpolator = interpolator
        anim.repeatCount = 0
        anim.duration = duration

        if (animationListener != null) {
            anim.setAnimationListener(animationListener)
        }

        viewToAnimate.startAnimation(anim)
    }

    fun animateFlipOut(
        view: View,
        interpolator: Interpolator,
        duration: Long,
        listener: Animator.AnimatorListener? = null
    ) {
        // The animation ends with the view edge-on at 90°, where it can't be seen, and rotationX
        // stays at 90 afterwards.
        val oa = ObjectAnimator.ofFloat(view, "rotationX", 0f, 90f)
        oa.duration = duration
        oa.interpolator = interpolator
        if (listener != null) {
            oa.addListener(listener)
        }

        oa.start()
    }
}
