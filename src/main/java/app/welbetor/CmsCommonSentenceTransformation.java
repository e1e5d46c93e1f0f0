/*
 * Pairs a set of sentences with a set of sentence-tag associations as one immutable value. Both
 * sets must be non-null and are kept by reference, and equality, hash and text cover both.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonSentenceTransformation {
    public final Set sentences;
    public final Set sentenceTagAssociations;

    public CmsCommonSentenceTransformation(Set sentences, Set sentenceTagAssociations) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sentences, "sentences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sentenceTagAssociations, "sentenceTagAssociations");
        this.sentences = sentences;
        this.sentenceTagAssociations = sentenceTagAssociations;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonSentenceTransformation)) {
            return false;
        }
        // Sentences are compared first, then associations, and a mismatch in either makes the
        // values unequal.
        CmsCommonSentenceTransformation other = (CmsCommonSentenceTransformation) that;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentences, other.sentences)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentenceTagAssociations, other.sentenceTagAssociations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Order matters. With sentences hashing to 1 and associations to 2 the result is 1 * 31 +
        // 2 = 33, but swapped it is 2 * 31 + 1 = 63.
        return (this.sentences.hashCode() * 31) + this.sentenceTagAssociations.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonSentenceTransformation(sentences=" + this.sentences + ", sentenceTagAssociations=" + this.sentenceTagAssociations + ")";
    }
}
