/*
 * Shows one sentence control as a list row and briefly swaps its text for the target-language
 * text. The adapter calls onBind, which resets the row to its resting look. When the row is
 * selected and animation is allowed, onBind also starts the swap. A tap on an unselected row goes
 * to the adapter callback, which selects the row and rebinds it. A tap on a selected row replays
 * the swap. The item's vetoSelection flag is shared with the adapter and blocks a second swap
 * while one is running.
 */
package org.jw.jwlanguage.activity.grammar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem

/**
 * onControlSelected is only called for rows whose item is not selected, and it is the only route
 * by which a tap changes selection.
 */
class GrammarControlViewHolder(itemView: View, onControlSelected: (SentenceControlViewItem) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Holds the most recently bound item, so the click listener acts on the current row data; it
     * stays null until the first onBind, and clicks before then do nothing.
     */
    private var sentenceControlViewItem: SentenceControlViewItem? = null

    init {
        itemView.setOnClickListener {
            sentenceControlViewItem?.let {
                if (it.selected) {
                    showTargetText(it)
                } else {
                    onControlSelected(it)
                }
            }
        }
    }

    /**
     * Rebuilds every view state from the item, because a recycled holder may still carry alpha,
     * colours or text left over from another row or from an animation that was cut off.
     */
    internal fun onBind(sentenceControl: SentenceControlViewItem, animateTarget: Boolean = false) {
        sentenceControlViewItem = sentenceControl

        val selected = sentenceControl.selected
        val hasPrimaryControlValueHelpText =
            sentenceControl.sentenceControlValuePairView.primaryControlValueHelpText.isNotBlank()
        val primaryTextAppearance =
            if (selected) R.style.JwlText_Sentence_Control_Primary_Selected else R.style.JwlText_Sentence_Control_Primary_Unselected
        val secondaryTextAppearance =
            if (selected) R.style.JwlText_Sentence_Control_Secondary_Selected else R.style.JwlText_Sentence_Control_Secondary_Unselected
        val targetTextAppearance = primaryTextAppearance

        // Puts the row back in its resting state: primary text fully shown and target text hidden,
        // whatever alpha an earlier flash left behind.
        itemView.findViewById<ViewGroup>(R.id.sentenceControlPrimaryTextCenteringLayout).alpha = 1f
        itemView.findViewById<ViewGroup>(R.id.sentenceControlTargetTextCenteringLayout).alpha = 0f
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                if (selected) {
                    R.color.sentence_control_background_color_selected
                } else {
                    R.color.sentence_control_background_color_unselected
                }
            )
        )

        val primaryText: TextView = itemView.findViewById(R.id.sentenceControlPrimaryText)
        val secondaryText: TextView = itemView.findViewById(R.id.sentenceControlSecondaryText)
        val targetText: TextView = itemView.findViewById(R.id.sentenceControlTargetText)
        val romanizedText: TextView = itemView.findViewById(R.id.sentenceControlRomanizedText)

        primaryText.text = sentenceControl.sentenceControlValuePairView.primaryControlValueText
        TextViewCompat.setTextAppearance(primaryText, primaryTextAppearance)

        secondaryText.text = sentenceControl.sentenceControlValuePairView.primaryControlValueHelpText
        TextViewCompat.setTextAppearance(secondaryText, secondaryTextAppearance)
        // An empty or blank help text removes the secondary line with GONE, and the padding below
        // then gives the primary text its own bottom padding.
        secondaryText.visibility = if (hasPrimaryControlValueHelpText) View.VISIBLE else View.GONE

        targetText.text = sentenceControl.sentenceControlValuePairView.targetControlValueText
        TextViewCompat.setTextAppearance(targetText, targetTextAppearance)
        targetText.visibility =
            if (sentenceControl.sentenceControlValuePairView.targetControlValueText.isNotBlank()) View.VISIBLE else View.GONE

        // The romanized line is always cleared and hidden here, so no old text from a recycled row
        // can show.
        romanizedText.text = ""
        TextViewCompat.setTextAppearance(romanizedText, secondaryTextAppearance)
        romanizedText.visibility = View.GONE

        val padding = itemView.resources.getDimension(R.dimen.default_text_padding).toInt()
        // When help text is shown, primary's bottom padding is 0, so the two lines sit tightly,
        // with the secondary line supplying the bottom padding.
        primaryText.setPadding(padding, padding, padding, if (hasPrimaryControlValueHelpText) 0 else padding)
        secondaryText.setPadding(padding, 0, padding, padding)
        targetText.setPadding(padding, padding, padding, padding)
        romanizedText.setPadding(padding, 0, padding, padding)

        // The adapter passes true once its startup delay has ended; showTargetText then ignores
        // unselected items, so only the selected row actually animates.
        if (animateTarget) {
            showTargetText(sentenceControl)
        }
    }

    private fun showTargetText(item: SentenceControlViewItem) {
        val selected = item.selected
        val vetoSelection = item.vetoSelection
        // Skips rows with no target text and rows that are not selected; vetoSelection being true
        // means a flash or restore cycle is already running for this item.
        if (item.sentenceControlValuePairView.targetControlValueText.isBlank() || !selected || vetoSelection) {
            return
        }

        val context = itemView.context
        val primaryTextLayout =
            itemView.findViewById<ViewGroup>(R.id.sentenceControlPrimaryTextCenteringLayout)
        val targetTextLayout =
            itemView.findViewById<ViewGroup>(R.id.sentenceControlTargetTextCenteringLayout)
        // Stays true through the whole cycle: 500 ms flash, 2000 ms hold and 500 ms restore, about
        // 3 seconds. It is cleared when restore ends or either set is cancelled, and the adapter
        // also clears it on deselection.
        item.vetoSelection = true
        itemView.clearAnimation()
        primaryTextLayout.clearAnimation()
        targetTextLayout.clearAnimation()

        // Set up the animator to reverse the first one
        val restore = AnimatorSet()
        // The set's duration is applied to each child, so all three restore animations run 500 ms
        // together.
        restore.duration = 500
        val backgroundColorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(context, R.color.green_accent), ContextCompat.getColor(
                context,
                if (item.selected) {
                    R.color.sentence_control_background_color_selected
                } else {
                    R.color.sentence_control_background_color_unselected
                }
            ))
        // Stops changing the background once the item has been deselected, so the colour set by
        // the deselecting rebind is not overwritten.
        backgroundColorAnimator.addUpdateListener {
            if (!item.selected) {
                backgroundColorAnimator.cancel()
            } else {
                itemView.setBackgroundColor(it.animatedValue as Int)
            }
        }
        restore.playTogether(
            backgroundColorAnimator,
            ObjectAnimator.ofFloat(primaryTextLayout, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(targetTextLayout, "alpha", 1f, 0f)
        )


        // Both end and cancel release vetoSelection, so the next tap on a selected row can flash
        // again.
        restore.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                item.vetoSelection = false
            }

            override fun onAnimationCancel(animation: Animator) {
                itemView.clearAnimation()
                primaryTextLayout.clearAnimation()
                targetTextLayout.clearAnimation()
                item.vetoSelection = false
            }
        })

        val flash = AnimatorSet()
        val backGroundColorAnimation = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, R.color.sentence_control_background_color_selected),
            ContextCompat.getColor(context, R.color.green_accent)
        )
        backGroundColorAnimation.duration = 500
        backGroundColorAnimation.addUpdateListener {
            if (!item.selected) {
                backGroundColorAnimation.cancel()
            } else {
                itemView.setBackgroundColor(it.animatedValue as Int)
            }
        }

        // The primary text fades out in 100 ms, well before the target text finishes fading in at
        // 500 ms, so the two texts barely overlap.
        val primaryTextAnimation = ObjectAnimator.ofFloat(primaryTextLayout, "alpha", 1f, 0f)
        primaryTextAnimation.duration = 100

        val secondaryTextAnimation = ObjectAnimator.ofFloat(targetTextLayout, "alpha", 0f, 1f)
        secondaryTextAnimation.duration = 500

        flash.playTogether(
            backGroundColorAnimation,
            primaryTextAnimation,
            secondaryTextAnimation
        )

        // If the item was deselected during the flash, restore is never scheduled; the adapter's
        // deselection then resets vetoSelection and the rebind resets the alphas.
        flash.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (item.selected) {
                    // Keeps the target text on screen for 2000 ms, then checks selection again
                    // before reversing.
                    AndroidSchedulers.mainThread().scheduleDirect({
                        if (!item.selected) {
                            restore.cancel()
                        } else {
                            restore.start()
                        }
                    }, 2000, TimeUnit.MILLISECONDS)
                }
            }

            // Cancelling the flash also cancels any pending restore and frees the item for another
            // flash.
            override fun onAnimationCancel(animation: Animator) {
                restore.cancel()
                item.vetoSelection = false
            }

        })

        flash.start()
    }
}
