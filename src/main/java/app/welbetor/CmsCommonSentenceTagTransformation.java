/*
 * Wraps one set of sentence tags as an immutable value that is compared, hashed and printed by
 * that set alone.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonSentenceTagTransformation {
    /**
     * A raw Set with no getter; readers, including CmsCommonJsonTransformation's hash, use this
     * public field directly.
     */
    public final Set sentenceTags;

    public CmsCommonSentenceTagTransformation(Set sentenceTags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sentenceTags, "sentenceTags");
        this.sentenceTags = sentenceTags;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonSentenceTagTransformation)) {
            return false;
        }
        CmsCommonSentenceTagTransformation other = (CmsCommonSentenceTagTransformation) that;
        // areEqual is null-safe, but the constructor already rejects null, so this comes down to
        // Set.equals: same size and every element contained.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sentenceTags, other.sentenceTags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sentenceTags.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonSentenceTagTransformation(sentenceTags=" + this.sentenceTags + ")";
    }
}
