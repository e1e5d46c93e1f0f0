/*
 * Holds one ranking record for an element in a language and challenge type, with equality, hashing
 * and a text form over all eight fields. Instances come from the constructor or from the companion
 * factory, which can stamp the current time. Ordering is handed to five shared selector functions.
 */
package app.content2;

import challenge.ChallengeType;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ElementMetric implements Comparable {

    /**
     * Shared factory instance for building metrics, including ones stamped with the current time.
     */
    public static final ElementMetricFactory Companion = new ElementMetricFactory();

    /**
     * Nullable, while every other reference field is checked non-null in the constructor.
     */
    public final Integer elementMetricId;

    public final String elementId;

    public final String languageCode;

    public final ChallengeType challengeType;

    public final String rankingDatetime;

    /**
     * These three fields are not final, yet all of them feed equals and hashCode. Changing one
     * while the metric sits in a hash-based set, or serves as a map key, changes its hash and
     * hides it from lookups.
     */
    public int rankingDuration;

    public float rankingChange;

    public float ranking;

    @Override
    public final int compareTo(Object other) {
        ElementMetric elementMetric = (ElementMetric) other;
        Intrinsics.checkNotNullParameter(elementMetric, "other");
        // compareValuesBy applies the selectors in the given order and returns the first nonzero
        // result, so a later key only breaks ties left by earlier ones. It returns 0 only when all
        // five agree.
        return ComparisonsKt.compareValuesBy(this, elementMetric, SortKey.SORT_RESULT_KEY_3, SortKey.SORT_RESULT_KEY_4,
                SortKey.SORT_RESULT_KEY_5, SortKey.SORT_RESULT_KEY_6, SortKey.SORT_RESULT_KEY_7);
    }

    public ElementMetric(Integer elementMetricId, String elementId, String languageCode, ChallengeType challengeType, String rankingDatetime,
            int rankingDuration, float rankingChange, float ranking) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(rankingDatetime, "rankingDatetime");
        this.elementMetricId = elementMetricId;
        this.elementId = elementId;
        this.languageCode = languageCode;
        this.challengeType = challengeType;
        this.rankingDatetime = rankingDatetime;
        this.rankingDuration = rankingDuration;
        this.rankingChange = rankingChange;
        this.ranking = ranking;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ElementMetric)) {
            return false;
        }
        ElementMetric elementMetric = (ElementMetric) other;

        if (Intrinsics.areEqual(this.elementMetricId, elementMetric.elementMetricId) && Intrinsics.areEqual(this.elementId, elementMetric.elementId) && Intrinsics.areEqual(this.languageCode, elementMetric.languageCode) && this.challengeType == elementMetric.challengeType && Intrinsics.areEqual(this.rankingDatetime, elementMetric.rankingDatetime)) {
            // Float.compare is used instead of ==, so two NaN rankings count as equal and 0.0
            // differs from -0.0, which matches Float.hashCode below.
            if (this.rankingDuration == elementMetric.rankingDuration && Float.compare(this.rankingChange, elementMetric.rankingChange) == 0 && Float.compare(this.ranking, elementMetric.ranking) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer elementMetricId = this.elementMetricId;
        // Chains fields with the usual multiplier 31 in field order, and a null id adds 0. It
        // combines exactly the fields that equals compares, so equal metrics always hash equally.
        int idHash = (elementMetricId == null ? 0 : elementMetricId.hashCode()) * 31;
        int combined = ((((idHash) + this.elementId.hashCode()) * 31) + this.languageCode.hashCode()) * 31;
        int withDatetime = (((this.challengeType.hashCode() + combined) * 31) + this.rankingDatetime.hashCode()) * 31;
        int withChange = ((((withDatetime) + Integer.hashCode(this.rankingDuration)) * 31) + Float.hashCode(this.rankingChange)) * 31;
        return Float.hashCode(this.ranking) + withChange;
    }

    @Override
    public final String toString() {
        Integer elementMetricId = this.elementMetricId;
        String elementId = this.elementId;
        String languageCode = this.languageCode;
        return "ElementMetric(elementMetricId=" + elementMetricId + ", elementId=" + elementId + ", languageCode=" + languageCode + ", challengeType=" + this.challengeType + ", rankingDatetime=" + this.rankingDatetime + ", rankingDuration=" + this.rankingDuration + ", rankingChange=" + this.rankingChange + ", ranking=" + this.ranking + ")";
    }
}
