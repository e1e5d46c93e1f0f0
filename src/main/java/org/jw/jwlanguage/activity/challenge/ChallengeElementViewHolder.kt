/*
 * Binds one challenge tile, either a picture or text, to a ChallengeElementItem and handles taps
 * on it. The view type fixed at creation decides which child views are looked up and later styled.
 * bind stores the item, gives the item its text views and asks ChallengeAnimator to decorate the
 * views, then refreshBackgroundColor colours the tile from the item's response state. A tap runs
 * the supplied onClick callback, and only when that returns true does the tile recolour and
 * announce the answer through ChallengeEventCoordinator.
 */
package org.jw.jwlanguage.activity.challenge

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemAnimationStyle
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

/**
 * onClick decides whether a tap counts; when it returns false the tile is neither recoloured nor
 * announced.
 */
class ChallengeElementViewHolder(itemView: View, val viewType: Int, private val onClick: (item: ChallengeElementItem) -> Boolean) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null until the first bind; taps and colour refreshes do nothing while it is null.
     */
    var challengeElementItem: ChallengeElementItem? = null
    var isMultipleQuestions = false
    var challengeElementPictureContainer: RelativeLayout? = null
    private var challengeElementTextMatteBorder: ViewGroup? = null
    var challengeElementTextContainer: ViewGroup? = null
    var challengeElementMainText: TextView? = null
    var challengeElementSecondaryText: TextView? = null

    init {
        // Picture and text layouts hold different views, so only one of these sets of fields is
        // filled and the other stays null for the holder's lifetime.
        if (viewType == ChallengeItemViewType.PICTURE.ordinal) {
            challengeElementPictureContainer = itemView.findViewById(R.id.challengeElementPictureContainer)
        } else {
            challengeElementTextMatteBorder = itemView.findViewById(R.id.challengeElementTextMatteBorder)
            challengeElementTextContainer = itemView.findViewById(R.id.challengeElementTextContainer)
            challengeElementMainText = itemView.findViewById(R.id.challengeElementMainText)
            challengeElementSecondaryText = itemView.findViewById(R.id.challengeElementSecondaryText)
        }

        itemView.setOnClickListener {
            challengeElementItem?.also { item ->
                if (onClick(item)) {
                    // Recolouring comes before publishing, so the tile already shows the state
                    // that onClick set on the item when listeners react.
                    refreshBackgroundColor()
                    ChallengeEventCoordinator.publishEventForChallengeAnswered(item)
                }
            }
        }
    }

    internal fun bind(challengeElementItem: ChallengeElementItem, challengeType: ChallengeType, isMultipleQuestions: Boolean, pictureHeight: Float) {
        this.challengeElementItem = challengeElementItem
        this.isMultipleQuestions = isMultipleQuestions

        if (viewType == ChallengeItemViewType.PICTURE.ordinal) {
            challengeElementPictureContainer?.also {
                ChallengeAnimator.decoratePictureViewForChallenges(
                    it,
                    challengeElementItem,
                    challengeType == ChallengeType.MATCH,
                    pictureWidth = pictureHeight.toInt(),
                    pictureHeight = pictureHeight.toInt(),
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                )
            }
        } else {
            // checkNotNull throws IllegalStateException if the text layout lacks these views.
            checkNotNull(challengeElementTextContainer).also { textContainer ->
                challengeElementItem.textContainer = textContainer
                // The item keeps these text views, and refreshBackgroundColor later sets their
                // alpha through the item.
                challengeElementItem.textViews = listOf(challengeElementMainText, challengeElementSecondaryText).map { checkNotNull(it) }

                challengeElementTextContainer?.also {
                    ChallengeAnimator.decorateTextViewForChallenges(
                        it,
                        challengeElementItem,
                        useOutlineMargin = true,
                        checkNotNull(challengeElementMainText),
                        checkNotNull(challengeElementSecondaryText)
                    )
                }
            }
        }

        // This runs on every bind, because a recycled holder would otherwise keep the previous
        // item's colour and alpha.
        refreshBackgroundColor()
    }

    private fun refreshBackgroundColor() {
        this.challengeElementItem?.also { challengeElementItem ->

            var backgroundColorResource = R.color.challenge_background_color

            val challengeItemAnimation = challengeElementItem.challengeItemAnimation
            // With the NEVER or DISABLED styles, the tile's text or picture is faded to 30%
            // opacity and the incorrect colour is suppressed.
            val shouldDiminishTranslatedText = (challengeItemAnimation == ChallengeItemAnimationStyle.NEVER || challengeItemAnimation == ChallengeItemAnimationStyle.DISABLED)

            // In single-question challenges, picture tiles always keep the default background;
            // result colours are shown only on text tiles, or on any tile when there are multiple
            // questions.
            if (isMultipleQuestions || viewType != ChallengeItemViewType.PICTURE.ordinal) {
                backgroundColorResource = when (challengeElementItem.responseState) {
                    // With multiple questions, only the selected correct tile gets the correct
                    // colour; a correct but unselected tile stays default.
                    ChallengeItemResponseState.ANSWERED_CORRECTLY ->
                        if (!isMultipleQuestions || challengeElementItem.isSelected) {
                            R.color.ranking_color_correct
                        } else {
                            R.color.challenge_background_color
                        }
                    // Example: a text tile answered incorrectly with style NEVER gets the default
                    // background and alpha 0.3 instead of the incorrect colour.
                    ChallengeItemResponseState.ANSWERED_INCORRECTLY ->
                        if (shouldDiminishTranslatedText) {
                            R.color.challenge_background_color
                        } else {
                            R.color.ranking_color_incorrect
                        }
                    ChallengeItemResponseState.UNANSWERED, ChallengeItemResponseState.DISABLED -> {
                        // Set to the default color when unanswered
                        R.color.challenge_background_color
                    }
                }
            }

            val backgroundColor = ContextCompat.getColor(itemView.context, backgroundColorResource)

            val alpha = if (shouldDiminishTranslatedText) {
                0.3f
            } else {
                1f
            }

            if (viewType == ChallengeItemViewType.PICTURE.ordinal) {
                challengeElementPictureContainer?.setBackgroundColor(backgroundColor)
                // For pictures, the alpha goes on the image view stored on the item, not on the
                // container.
                challengeElementItem.imageView.also {
                    it.alpha = alpha
                }
            } else {
                challengeElementTextMatteBorder?.setBackgroundColor(backgroundColor)
                challengeElementItem.textViews.forEach {
                    it.alpha = alpha
                }
            }
        }
    }

    enum class ChallengeItemViewType {
        PICTURE,
        TARGET_TEXT,
        PRIMARY_TEXT
    }
}
