/*
 * Paints each animation frame's integer value as a control row's background while its sentence
 * control item stays selected, and cancels the stored animator once the item is deselected; both
 * values of kind take the same path.
 */
package app.grammar

import android.animation.ValueAnimator

import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem

class BackgroundColorAnimListener(
    val sentenceControlItem: SentenceControlViewItem,
    val animator: ValueAnimator,
    val holder: ControlViewHolder,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                if (!sentenceControlItem.selected) {
                    animator.cancel()
                } else {
                    val animatedValue: Any = valueAnimator.animatedValue
                    // The cast needs an animator built from Int values, such as an ARGB color
                    // animator; any other value type throws ClassCastException.
                    val intValue = animatedValue as Int
                    holder.itemView.setBackgroundColor(intValue)
                }
            }
            else -> {
                if (!sentenceControlItem.selected) {
                    animator.cancel()
                } else {
                    val animatedValue: Any = valueAnimator.animatedValue
                    val intValue = animatedValue as Int
                    holder.itemView.setBackgroundColor(intValue)
                }
            }
        }
    }
}
