/*
 * Immutable key of four strings naming an element's ranking entry: element id, language code,
 * challenge type and ranking time. Ordering chains one shared sort key with three PropertyAccessor
 * selectors, and equality and hashing cover the same four fields.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ElementMetricKey implements Comparable {

    public final String elementId;

    public final String languageCode;

    public final String challengeType;

    public final String rankingDatetime;

    @Override
    public final int compareTo(Object other) {
        ElementMetricKey elementMetricKey = (ElementMetricKey) other;
        Intrinsics.checkNotNullParameter(elementMetricKey, "other");
        // Compares first by the SortKey selector, then by language code, challenge type and
        // ranking datetime through PropertyAccessor indexes 0, 1 and 2, and each later field only
        // breaks ties. Strings compare lexicographically, so a datetime in the factory's
        // yyyyMMddHHmmss form sorts by time.
        return ComparisonsKt.compareValuesBy(this, elementMetricKey, SortKey.SORT_SCENE_ELEMENT_KEY, PropertyAccessor.keyLanguageCode, PropertyAccessor.keyChallengeType, PropertyAccessor.keyRankingDatetime);
    }

    public ElementMetricKey(String elementId, String languageCode, String challengeType, String rankingDatetime) {
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(rankingDatetime, "rankingDatetime");
        this.elementId = elementId;
        this.languageCode = languageCode;
        this.challengeType = challengeType;
        this.rankingDatetime = rankingDatetime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ElementMetricKey)) {
            return false;
        }
        ElementMetricKey elementMetricKey = (ElementMetricKey) other;

        return Intrinsics.areEqual(this.elementId, elementMetricKey.elementId) && Intrinsics.areEqual(this.languageCode, elementMetricKey.languageCode) && Intrinsics.areEqual(this.challengeType, elementMetricKey.challengeType) && Intrinsics.areEqual(this.rankingDatetime, elementMetricKey.rankingDatetime);
    }

    @Override
    public final int hashCode() {
        // No null guards are needed because the constructor rejects null for all four fields. The
        // chain with multiplier 31 follows field order.
        int combined = ((((this.elementId.hashCode() * 31) + this.languageCode.hashCode()) * 31) + this.challengeType.hashCode()) * 31;
        return this.rankingDatetime.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Each field is printed by name in declaration order.
        return new StringBuilder("ElementMetricKey(elementId=").append(this.elementId).append(", languageCode=").append(this.languageCode)
                .append(", challengeType=").append(this.challengeType).append(", rankingDatetime=").append(this.rankingDatetime).append(")").toString();
    }
}
