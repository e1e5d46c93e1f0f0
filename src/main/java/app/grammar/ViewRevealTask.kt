package app.grammar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import listeners.LifecycleRegistry
import org.jw.jwlanguage.data.model.AppStringKey

/**
 * One step of the grammar overview's hint sequence (GrammarFragment.animationState):
 * 1 fades the hint in, its continue button moves on to 2; 2 hides the hint until the next
 * sentence change; 0 follows the swipe hint fading and leads to 3; 3 shows the closing hint, whose
 * button ends the sequence and the tutorial.
 */
class ViewRevealTask(private val fragment: GrammarFragment, private val stage: Int) : Runnable {
    override fun run() {
        when (stage) {
            1 -> {
                fragment.continueButton?.setOnClickListener {
                    fragment.animationState = 2
                    fragment.startAnimationSequence()
                }
                fadeInHint()
            }
            2 -> fragment.hintContainer?.visibility = View.GONE
            0 -> fragment.startAnimationSequence()
            3 -> {
                fragment.swipeHint?.visibility = View.GONE
                fragment.hintTitle?.text = fragment.uiBinding.translate(AppStringKey.GRAMMAR_HELP_PATTERNS_MORE)
                fragment.continueButton?.apply {
                    text = fragment.uiBinding.translate(AppStringKey.COMMON_EXPLORE_ALL)
                    setOnClickListener {
                        fragment.animationState = 0
                        fragment.hintContainer?.visibility = View.GONE
                        LifecycleRegistry.listeners.onClear()
                    }
                }
                fadeInHint()
            }
        }
    }

    /** Shows the hint with its texts and button faded in together over one second. */
    private fun fadeInHint() {
        val views = listOfNotNull(fragment.hintTitle, fragment.swipeHint, fragment.continueButton)
        views.forEach { it.alpha = 0f }
        fragment.hintContainer?.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        animatorSet.duration = 1000
        animatorSet.playTogether(views.map { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) })
        animatorSet.start()
    }
}
