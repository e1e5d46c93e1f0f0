package app.grammar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.ViewGroup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import java.util.concurrent.TimeUnit

/**
 * Ends ControlViewHolder's restore animation: the item may animate again. A cancel also clears the
 * row's and both text groups' animations.
 */
class FadeListener(
    private val holder: ControlViewHolder,
    private val primaryGroup: ViewGroup,
    private val targetGroup: ViewGroup,
    private val item: SentenceControlViewItem
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        item.vetoSelection = false
    }

    override fun onAnimationCancel(animation: Animator) {
        holder.itemView.clearAnimation()
        primaryGroup.clearAnimation()
        targetGroup.clearAnimation()
        item.vetoSelection = false
    }
}

/**
 * Ends ControlViewHolder's flash animation: while the item stays selected, [restore] starts two
 * seconds later (or is cancelled if the item was unselected meanwhile).
 */
class ChainAnimatorListener(
    private val restore: AnimatorSet,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val item: SentenceControlViewItem
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (item.selected) {
            AndroidSchedulers.mainThread().scheduleDirect({
                if (!item.selected) restore.cancel() else restore.start()
            }, 2000, TimeUnit.MILLISECONDS)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        restore.cancel()
        item.vetoSelection = false
    }
}
