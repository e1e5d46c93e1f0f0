/*
 * Holds the set of sentence-tag languages as its whole state. Two instances are equal exactly when
 * those sets are equal under Intrinsics.areEqual, and the hash code is the set's hash code.
 */
package cms.language.transform;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class CmsLanguageSentenceTagTransformation {
    public final Set sentenceTagLanguages;

    public CmsLanguageSentenceTagTransformation(Set sentenceTagLanguages) {
        this.sentenceTagLanguages = sentenceTagLanguages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CmsLanguageSentenceTagTransformation)) {
            return false;
        } else {
            CmsLanguageSentenceTagTransformation that = (CmsLanguageSentenceTagTransformation)other;
            // instanceof has already rejected null and every other class, so only two sentence-tag
            // holders reach this comparison.
            if (!Intrinsics.areEqual(this.sentenceTagLanguages, that.sentenceTagLanguages)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {   return this.sentenceTagLanguages.hashCode(); }

    @Override
    public String toString() {
        return "CmsLanguageSentenceTagTransformation(sentenceTagLanguages=" + this.sentenceTagLanguages + ")";
    }
}
