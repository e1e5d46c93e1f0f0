/*
 * Immutable value holding what ChallengePresentationFactory builds: the ordered item list, an
 * optional grid adapter, the computed picture height and the optional single question and answer
 * items. Equality, hashing and toString cover the five constructor values. hasChallengeItems is
 * derived from the list and is left out of all three.
 */
package app.challenge;

import java.util.List;

import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeQuestionViewItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Challenge items and layout values prepared for display.
 *
 * @param challengeElementItems challenge items to display
 * @param challengeElementsAdapter adapter for grid-based challenge layouts (may be null)
 * @param pictureAnswerHeight computed picture answer height in px
 * @param singleQuestionViewItem view item for single-question challenges (may be null)
 * @param singleAnswerViewItem view item for single-answer challenges (may be null)
 */
public final class ChallengePresentation {
    /**
     * A shared factory instance is created once when the class loads, although createPresentation
     * on it is static.
     */
    public static final ChallengePresentationFactory Companion;
    public final List challengeElementItems;
    public final ChallengeElementsAdapter challengeElementsAdapter;
    public final float pictureAnswerHeight;
    public final ChallengeQuestionViewItem singleQuestionViewItem;
    public final ChallengeAnswerViewItem singleAnswerViewItem;
    /**
     * This is true when the item list has at least one element and is computed once at
     * construction.
     */
    public final boolean hasChallengeItems;

    static {
        Companion = new ChallengePresentationFactory();
    }

    public ChallengePresentation(
            List challengeElementItems,
            ChallengeElementsAdapter challengeElementsAdapter,
            float pictureAnswerHeight,
            ChallengeQuestionViewItem singleQuestionViewItem,
            ChallengeAnswerViewItem singleAnswerViewItem
    ) {
        // Only the item list is required; the adapter and both single items may be null.
        Intrinsics.checkNotNullParameter(challengeElementItems, "challengeElementItems");
        this.challengeElementItems = challengeElementItems;
        this.challengeElementsAdapter = challengeElementsAdapter;
        this.pictureAnswerHeight = pictureAnswerHeight;
        this.singleQuestionViewItem = singleQuestionViewItem;
        this.singleAnswerViewItem = singleAnswerViewItem;
        this.hasChallengeItems = CollectionsKt.any(challengeElementItems);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChallengePresentation)) {
            return false;
        }
        ChallengePresentation that = (ChallengePresentation) other;
        if (!Intrinsics.areEqual(this.challengeElementItems, that.challengeElementItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challengeElementsAdapter, that.challengeElementsAdapter)) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, which
        // matches Float.hashCode below.
        return Float.compare(this.pictureAnswerHeight, that.pictureAnswerHeight) == 0
                && Intrinsics.areEqual(this.singleQuestionViewItem, that.singleQuestionViewItem)
                && Intrinsics.areEqual(this.singleAnswerViewItem, that.singleAnswerViewItem);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added, then the running value is multiplied by 31, and null fields
        // add 0. For the single question and answer, it hashes the wrapped challengeQuestion and
        // challengeAnswer rather than the view items.
        int hash = this.challengeElementItems.hashCode() * 31;
        ChallengeElementsAdapter adapter = this.challengeElementsAdapter;
        hash = (((hash + (adapter == null ? 0 : adapter.hashCode())) * 31) + Float.hashCode(this.pictureAnswerHeight)) * 31;
        ChallengeQuestionViewItem question = this.singleQuestionViewItem;
        hash = (hash + (question == null ? 0 : question.challengeQuestion.hashCode())) * 31;
        ChallengeAnswerViewItem singleAnswer = this.singleAnswerViewItem;
        return hash + (singleAnswer != null ? singleAnswer.challengeAnswer.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The five constructor values are listed in declaration order.
        return "ChallengePresentation(challengeElementItems=" + this.challengeElementItems
                + ", challengeElementsAdapter=" + this.challengeElementsAdapter
                + ", pictureAnswerHeight=" + this.pictureAnswerHeight
                + ", singleQuestionViewItem=" + this.singleQuestionViewItem
                + ", singleAnswerViewItem=" + this.singleAnswerViewItem + ")";
    }
}
