/*
 * Key of four required Strings naming a sentence, a coordinates string and a primary and target
 * language code. It sorts field by field through the SortKeySelector cases 0 to 3, and since those
 * are all its fields and String comparison is consistent with equals, compareTo returns 0 exactly
 * when equals is true, which keeps it sound in sorted maps and sets.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SentencePermutationPairViewKey implements Comparable<SentencePermutationPairViewKey> {
    public final String sentenceId;
    public final String coordinates;
    public final String primaryLanguageCode;
    public final String targetLanguageCode;

    public SentencePermutationPairViewKey(String sentenceId, String coordinates, String primaryLanguageCode, String targetLanguageCode) {
        Intrinsics.checkNotNullParameter(sentenceId, "sentenceId");
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        this.sentenceId = sentenceId;
        this.coordinates = coordinates;
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public final int compareTo(SentencePermutationPairViewKey other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Keys are tried in order and later ones only break ties: ("s1", "c1", "en", "fr") against
        // ("s1", "c2", "en", "en") is decided by coordinates, because "c1" sorts before "c2"; the
        // target codes are never reached.
        return ComparisonsKt.compareValuesBy(this, other, SortKeySelector.SORT_BY_SENTENCE_ID, SortKeySelector.SORT_BY_COORDINATES, SortKeySelector.SORT_BY_PRIMARY_LANGUAGE, SortKeySelector.SORT_BY_TARGET_LANGUAGE);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SentencePermutationPairViewKey)) {
            return false;
        }
        SentencePermutationPairViewKey sentencePermutationPairViewKey = (SentencePermutationPairViewKey) obj;
        return Intrinsics.areEqual(this.sentenceId, sentencePermutationPairViewKey.sentenceId) && Intrinsics.areEqual(this.coordinates, sentencePermutationPairViewKey.coordinates) && Intrinsics.areEqual(this.primaryLanguageCode, sentencePermutationPairViewKey.primaryLanguageCode) && Intrinsics.areEqual(this.targetLanguageCode, sentencePermutationPairViewKey.targetLanguageCode);
    }

    public final int hashCode() {
        // No null checks are needed because the constructor rejects null in all four fields;
        // targetLanguageCode is added last without a further multiply.
        return this.targetLanguageCode.hashCode() + ((((this.sentenceId.hashCode() * 31) + this.coordinates.hashCode()) * 31) + this.primaryLanguageCode.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SentencePermutationPairViewKey(sentenceId=");
        builder.append(this.sentenceId);
        builder.append(", coordinates=");
        builder.append(this.coordinates);
        builder.append(", primaryLanguageCode=");
        builder.append(this.primaryLanguageCode);
        builder.append(", targetLanguageCode=");
        return builder.append(this.targetLanguageCode).append(")").toString();
    }
}
