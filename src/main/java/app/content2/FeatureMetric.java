/*
 * Records how often a feature was used in one language. Instances order by feature type, then
 * language code, then access count, and are equal only when all three match.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureMetric implements Comparable {
    public final FeatureType featureType;
    public final String languageCode;
    public final int accessCount;

    public FeatureMetric(FeatureType featureType, String languageCode, int accessCount) {
        this.featureType = featureType;
        this.languageCode = languageCode;
        this.accessCount = accessCount;
    }

    @Override
    public final int compareTo(Object o) {
        FeatureMetric other = (FeatureMetric) o;
        // compareValuesBy applies the three selectors in turn and returns the first non-zero
        // result, so the count decides only when type and language tie; null values sort before
        // non-null ones.
        return ComparisonsKt.compareValuesBy(this, other, PropertyAccessor.featureMetricType, PropertyAccessor.featureMetricLanguageCode, PropertyAccessor.featureMetricAccessCount);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeatureMetric)) return false;
        FeatureMetric other = (FeatureMetric) o;
        if (this.featureType != other.featureType) return false;
        if (!Intrinsics.areEqual(this.languageCode, other.languageCode)) return false;
        return this.accessCount == other.accessCount;
    }

    @Override
    public final int hashCode() {
        // Gives (type*31 + language)*31 + count. It calls hashCode on featureType and languageCode
        // directly, so both must be non-null here even though the constructor does not check them.
        return Integer.hashCode(this.accessCount) + ((this.featureType.hashCode() * 31) + this.languageCode.hashCode()) * 31;
    }

    @Override
    public final String toString() {

        return "FeatureMetric(featureType=" + this.featureType + ", languageCode=" + this.languageCode + ", accessCount=" + accessCount + ")";
    }
}
