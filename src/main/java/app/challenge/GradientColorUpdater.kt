/*
 * Copies each animated ARGB Int from a ValueAnimator onto a GradientDrawable's fill colour; both
 * kind branches do the same, so kind has no effect.
 */
package app.challenge

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable

class GradientColorUpdater(
    private val drawable: GradientDrawable,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) = when (kind) {
        DASHBOARD -> drawable.setColor(animator.animatedValue as Int)
        else -> drawable.setColor(animator.animatedValue as Int)
    }

    companion object {
        const val DASHBOARD = 0
    }
}
