/*
 * Holds a primary and a target language code as one key, with value equality over both codes and
 * an ordering built from two selectors. Instances are immutable once built.
 */
package app.content3;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryCacheKey implements Comparable {

    public final String primaryLanguageCode;

    public final String targetLanguageCode;

    public CategoryCacheKey(String primaryLanguageCode, String targetLanguageCode) {
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryCacheKey)) return false;

        CategoryCacheKey that = (CategoryCacheKey) other;
        if (!Intrinsics.areEqual(primaryLanguageCode, that.primaryLanguageCode)) return false;
        return Intrinsics.areEqual(targetLanguageCode, that.targetLanguageCode);
    }

    @Override
    public final int hashCode() {
        // Combines both hashes as hash(primary) * 31 + hash(target). For example, hashes 1 and 2
        // give 33, and swapping the codes gives 2 * 31 + 1 = 63, so swapped pairs usually land in
        // different buckets.
        int result = primaryLanguageCode.hashCode();
        return result * 31 + targetLanguageCode.hashCode();
    }

    @Override
    public final int compareTo(Object o) {
        // The cast comes before the null check, so an argument of another type fails here with
        // ClassCastException.
        CategoryCacheKey other = (CategoryCacheKey) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValuesBy applies the selectors in the order given and returns the first nonzero
        // result, or 0 when both selectors compare equal.
        return ComparisonsKt.compareValuesBy(this, other, DeckFieldGetter.CATEGORY_PRIMARY_LANGUAGE, DeckFieldGetter.CATEGORY_TARGET_LANGUAGE);
    }

    @Override
    public final String toString() {
        return "InternalCategoryCacheKey(primaryLanguageCode=" + primaryLanguageCode + ", targetLanguageCode=" + targetLanguageCode + ")";
    }
}
