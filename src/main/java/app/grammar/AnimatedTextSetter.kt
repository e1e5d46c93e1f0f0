package app.grammar

import android.animation.ValueAnimator
import android.text.Spannable
import android.widget.TextView

/**
 * Re-sets [text] on [textView] on every animation frame, so the color spans being animated inside
 * it are redrawn. [kind] tells the target (1) and romanized (0) labels apart.
 */
class AnimatedTextSetter(
    private val textView: TextView,
    private val text: Spannable?,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.text = text
    }
}
