/*
 * Value type for a primary and target language code pair, equal and hashed by both codes and
 * ordered by primary code, then target code. compareTo uses the key selectors from
 * LanguagePairKeySelector, so two pairs compare as zero only when both codes match, which keeps
 * ordering in line with equals. The Companion provider builds the pair for the current language
 * settings.
 */
package app.downloads;

import kotlin.jvm.internal.Intrinsics;

public final class LanguagePair implements Comparable {
    public static final LanguagePairProvider Companion = new LanguagePairProvider();
    public final String primaryLanguageCode;
    public final String targetLanguageCode;
    public final kotlin.Lazy description;

    public LanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        Intrinsics.checkNotNullParameter(primaryLanguageCode, "primaryLanguageCode");
        Intrinsics.checkNotNullParameter(targetLanguageCode, "targetLanguageCode");
        this.primaryLanguageCode = primaryLanguageCode;
        this.targetLanguageCode = targetLanguageCode;
        // The description ("primary-target", e.g. "E-S") is built on first use and takes
        // no part in equals or hashCode.
        this.description = kotlin.LazyKt.lazy(() -> this.primaryLanguageCode + "-" + this.targetLanguageCode);
    }

    @Override
    public int compareTo(Object other) {
        // The cast runs before the null check, so an argument of another type throws
        // ClassCastException, while null passes the cast and fails the check.
        LanguagePair languagePair = (LanguagePair) other;
        Intrinsics.checkNotNullParameter(languagePair, "other");
        // Example: (E, S) against (E, F) ties on the primary code, so the target decides and (E,
        // F) sorts first.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, languagePair, LanguagePairKeySelector.PRIMARY_LANGUAGE_SELECTOR, LanguagePairKeySelector.TARGET_LANGUAGE_SELECTOR);
    }

    public String toString() {
        return "LanguagePair(primaryLanguageCode=" + this.primaryLanguageCode + ", targetLanguageCode=" + this.targetLanguageCode + ")";
    }

    public int hashCode() {
        // Both codes are non-null by construction, so neither needs a null guard here.
        return (this.primaryLanguageCode.hashCode() * 31) + this.targetLanguageCode.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguagePair)) {
            return false;
        }
        LanguagePair languagePair = (LanguagePair) other;
        if (!Intrinsics.areEqual(this.primaryLanguageCode, languagePair.primaryLanguageCode) || !Intrinsics.areEqual(this.targetLanguageCode, languagePair.targetLanguageCode)) {
            return false;
        }
        return true;
    }
}
