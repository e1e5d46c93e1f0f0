/*
 * Value key pairing a primary and a target language code; SceneIdsLoader casts its cache keys to
 * this type. Both codes must be non-null at construction, and equality and hashing use both of
 * them. Ordering compares the primary code first and looks at the target code only on a tie, using
 * the DeckFieldGetter selectors.
 */
package app.content3;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DeckElementIdsCacheKey implements Comparable {
    public final String primaryLanguageCode;
    public final String targetLanguageCode;

    public DeckElementIdsCacheKey(String primaryLanguageCode, String targetLanguageCode) {
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
    }

    /**
     * A null argument fails the not-null check, and any other type fails the cast. Example: (en,
     * fr) against (en, es) ties on en, then fr sorts after es, so the result is positive.
     */
    public final int compareTo(Object other) {
        DeckElementIdsCacheKey otherKey = (DeckElementIdsCacheKey) other;
        Intrinsics.checkNotNullParameter(otherKey, "other");
        return ComparisonsKt.compareValuesBy(this, otherKey, DeckFieldGetter.PRIMARY_LANGUAGE, DeckFieldGetter.TARGET_LANGUAGE);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeckElementIdsCacheKey)) {
            return false;
        }
        DeckElementIdsCacheKey o = (DeckElementIdsCacheKey) other;
        if (!Intrinsics.areEqual(this.primaryLanguageCode, o.primaryLanguageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLanguageCode, o.targetLanguageCode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: codes a and b give 97 * 31 + 98 = 3105.
        return this.targetLanguageCode.hashCode() + (this.primaryLanguageCode.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("InternalDeckElementIdsCacheKey(primaryLanguageCode=").append(this.primaryLanguageCode).append(", targetLanguageCode=");
        return m.append(this.targetLanguageCode).append(")").toString();
    }
}
