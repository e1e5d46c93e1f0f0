/*
 * Applies a new count to the audio player's feedback views, with kind choosing the target. Kind 0
 * animates the progress bar, kind 1 writes the count into the primary text switcher and tints its
 * current view's gradient background, and any other kind does the same on the secondary switcher
 * from a different start colour. Every branch dereferences value with !!, so a null value throws.
 * Each animation runs for 250 ms.
 */
package app.challenge

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat

class FeedbackTextUpdater(
    private val binding: AudioPlayerControls,
    private val kind: Int
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        when (kind) {
            DASHBOARD -> {
                // The value is scaled by 100, so 3 targets progress 300; no animation starts when
                // the bar already shows that value.
                val newProgress = value!! * 100

                if (binding.progressBar.progress != newProgress) {
                    ObjectAnimator.ofInt(binding.progressBar, "progress", newProgress).apply {
                        setDuration(250L)
                        interpolator = LinearInterpolator()
                    }.start()
                }
            }

            PRIMARY -> {
                val count = value!!
                binding.primaryTextSwitcher.setText(count.toString())
                // Only the view the switcher currently shows is tinted, and its background must be
                // a GradientDrawable or the cast throws.
                binding.primaryTextSwitcher.currentView?.let { currentTextView ->
                    val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(
                            currentTextView.context, 2131100474
                        ),
                        ContextCompat.getColor(
                            currentTextView.context, 2131100478
                        )
                    ).apply {
                        setDuration(250L)
                        addUpdateListener(GradientColorUpdater
                        (currentTextView.background as GradientDrawable, 1
                        ))
                    }
                    colorAnimation.start()
                }
            }

            else -> {
                val count = value!!
                binding.secondaryTextSwitcher.setText(count.toString())
                // Mirrors the primary branch but passes update kind 0, which GradientColorUpdater
                // handles with the same setColor call.
                binding.secondaryTextSwitcher.currentView?.let { currentTextView ->
                    val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(
                            currentTextView.context, 2131100475
                        ),
                        ContextCompat.getColor(
                            currentTextView.context, 2131100478
                        )
                    ).apply {
                        setDuration(250L)
                        addUpdateListener(GradientColorUpdater
                        (currentTextView.background as GradientDrawable, 0
                        ))
                    }
                    colorAnimation.start()
                }
            }
        }
    }

    /**
     * DASHBOARD is public while PRIMARY is private; every kind other than 0 and 1 lands in the
     * secondary branch.
     */
    companion object {
        const val DASHBOARD = 0
        private const val PRIMARY = 1
    }
}
