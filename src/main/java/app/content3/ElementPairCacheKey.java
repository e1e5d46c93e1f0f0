/*
 * Identifies one element in one language pair as a key, with null-free parts, equality and hashing
 * over all three strings, and an ordering built from three selectors. The fields are final, so a
 * key keeps its hash while it sits in a map.
 */
package app.content3;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ElementPairCacheKey implements Comparable {

    public final String elementId;

    public final String primaryLanguageCode;

    public final String targetLanguageCode;

    public ElementPairCacheKey(String elementId, String primaryLanguageCode, String targetLanguageCode) {
        // All three parts are checked before assignment, so later hashCode calls cannot meet a
        // null field.
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");

        this.elementId = elementId;
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ElementPairCacheKey)) return false;

        ElementPairCacheKey that = (ElementPairCacheKey) other;
        if (!Intrinsics.areEqual(elementId, that.elementId)) return false;
        if (!Intrinsics.areEqual(primaryLanguageCode, that.primaryLanguageCode)) return false;
        return Intrinsics.areEqual(targetLanguageCode, that.targetLanguageCode);
    }

    @Override
    public final int hashCode() {
        // Hash is ((h(element) * 31) + h(primary)) * 31 + h(target). For example, hashes 0, 0 and
        // 5 give 5, while 5, 0 and 0 give 5 * 961 = 4805.
        int result = elementId.hashCode();
        result = result * 31 + primaryLanguageCode.hashCode();
        result = result * 31 + targetLanguageCode.hashCode();
        return result;
    }

    @Override
    public final int compareTo(Object o) {
        // A key of another type throws ClassCastException at the cast. A null argument is rejected
        // by the following check.
        ElementPairCacheKey other = (ElementPairCacheKey) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValuesBy returns the first nonzero comparison among the element id, primary and
        // target selectors, in that order.
        return ComparisonsKt.compareValuesBy(this, other, DeckFieldGetter.ELEMENT_PAIR_ELEMENT_ID,
                DeckFieldGetter.ELEMENT_PAIR_PRIMARY_LANGUAGE, DeckFieldGetter.ELEMENT_PAIR_TARGET_LANGUAGE);
    }

    @Override
    public final String toString() {
        return "InternalElementPairCacheKey(elementId=" + elementId + ", primaryLanguageCode=" + primaryLanguageCode + ", targetLanguageCode=" + targetLanguageCode + ")";
    }
}
