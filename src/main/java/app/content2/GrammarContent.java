/*
 * Immutable value holder that bundles the sentence tags of a grammar view with three lookup maps
 * and an optional tutorial QuizState. The constructor stores the references as given and derives
 * one flag from the tutorial item. Equals, hashCode and toString then treat the five constructor
 * arguments as the object's value.
 */
package app.content2;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class GrammarContent {
    public final List sentenceTags;
    public final Map sentenceViewItemsByTagId;
    public final Map controlListsBySentenceId;
    public final Map permutationsBySentenceId;
    /**
     * May be null; a null here means there is no tutorial item, which hasTutorialSentenceViewItem
     * records.
     */
    public final QuizState tutorialSentenceViewItem;
    /**
     * Equals and hashCode skip this flag because it follows from tutorialSentenceViewItem, so two
     * equal objects always agree on it.
     */
    public final boolean hasTutorialSentenceViewItem;

    public GrammarContent(List sentenceTags, Map sentenceViewItemsByTagId, Map controlListsBySentenceId, Map permutationsBySentenceId, QuizState quizState) {
        this.sentenceTags = sentenceTags;
        this.sentenceViewItemsByTagId = sentenceViewItemsByTagId;
        this.controlListsBySentenceId = controlListsBySentenceId;
        this.permutationsBySentenceId = permutationsBySentenceId;
        this.tutorialSentenceViewItem = quizState;
        this.hasTutorialSentenceViewItem = quizState != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrammarContent)) {
            return false;
        }
        GrammarContent grammarContent = (GrammarContent) obj;
        if (!Intrinsics.areEqual(this.sentenceTags, grammarContent.sentenceTags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sentenceViewItemsByTagId, grammarContent.sentenceViewItemsByTagId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.controlListsBySentenceId, grammarContent.controlListsBySentenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.permutationsBySentenceId, grammarContent.permutationsBySentenceId)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two contents without a tutorial item
        // can still be equal.
        return Intrinsics.areEqual(this.tutorialSentenceViewItem, grammarContent.tutorialSentenceViewItem);
    }

    @Override
    public final int hashCode() {
        // Folds the four collection hashes in declaration order with multiplier 31. It calls
        // hashCode on each one directly, so those four fields must be non-null here even though
        // the constructor does not check them.
        int hashCode = (this.permutationsBySentenceId.hashCode() + ((this.controlListsBySentenceId.hashCode() + ((this.sentenceViewItemsByTagId.hashCode() + (this.sentenceTags.hashCode() * 31)) * 31)) * 31)) * 31;
        QuizState quizState = this.tutorialSentenceViewItem;
        return hashCode + (quizState == null ? 0 : quizState.hashCode());
    }

    @Override
    public final String toString() {
        return "GrammarContent(sentenceTags=" + this.sentenceTags + ", sentenceViewItemsByTagId=" + this.sentenceViewItemsByTagId + ", controlListsBySentenceId=" + this.controlListsBySentenceId + ", permutationsBySentenceId=" + this.permutationsBySentenceId + ", tutorialSentenceViewItem=" + this.tutorialSentenceViewItem + ')';
    }
}
