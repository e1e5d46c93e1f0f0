/*
 * One Function1 class serves as four selectors, told apart by the kind set in the constructor.
 * invoke switches on that kind and returns the primary or target code of either a LanguagePair or
 * a LanguagePairView. Shared instances cover kinds 0 to 3, and LanguagePair.compareTo passes the
 * first two to compareValuesBy so that pairs sort by primary code, then target code.
 */
package app.downloads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.content2.LanguagePairView;

// Key selectors used to order language pairs and comparison keys by their language codes.
public final class LanguagePairKeySelector extends Lambda implements Function1 {
    /**
     * Kinds 0 and 1 read a LanguagePair, and kinds 2 and 3 a LanguagePairView.
     * Passing the other type throws ClassCastException.
     */
    public static final LanguagePairKeySelector PRIMARY_LANGUAGE_SELECTOR = new LanguagePairKeySelector(1, 0);
    public static final LanguagePairKeySelector TARGET_LANGUAGE_SELECTOR = new LanguagePairKeySelector(1, 1);
    public static final LanguagePairKeySelector KEYS_PRIMARY_LANGUAGE_SELECTOR = new LanguagePairKeySelector(1, 2);
    public static final LanguagePairKeySelector KEYS_TARGET_LANGUAGE_SELECTOR = new LanguagePairKeySelector(1, 3);
    /**
     * Set once at construction and read on every invoke to choose the branch.
     */
    public final int kind;

    public LanguagePairKeySelector(int arity, int kind) {
        // Arity 1 is passed to Lambda, matching the single argument invoke takes.
        super(arity);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return LanguagePairKeySelector.primaryCodeOf((LanguagePair) p0);
            case 1:
                return LanguagePairKeySelector.targetCodeOf((LanguagePair) p0);
            case 2:
                return LanguagePairKeySelector.keysPrimaryCodeOf((LanguagePairView) p0);
            // Covers kind 3 and any other value not handled above, so an out-of-range kind reads a
            // view's target code.
            default:
                return LanguagePairKeySelector.keysTargetCodeOf((LanguagePairView) p0);
        }
    }

    private static final String primaryCodeOf(LanguagePair languagePair) {
        // A null argument throws here, naming the parameter "it", rather than yielding a null key.
        Intrinsics.checkNotNullParameter(languagePair, "it");
        return languagePair.primaryLanguageCode;
    }

    private static final String targetCodeOf(LanguagePair languagePair) {
        Intrinsics.checkNotNullParameter(languagePair, "it");
        return languagePair.targetLanguageCode;
    }

    /**
     * Reads the same-named fields of a LanguagePairView, so kinds 2 and 3 order views the same way
     * kinds 0 and 1 order pairs.
     */
    private static final String keysPrimaryCodeOf(LanguagePairView contentEntityMetricComparisonKeys) {
        Intrinsics.checkNotNullParameter(contentEntityMetricComparisonKeys, "it");
        return contentEntityMetricComparisonKeys.primaryLanguageCode;
    }

    private static final String keysTargetCodeOf(LanguagePairView contentEntityMetricComparisonKeys) {
        Intrinsics.checkNotNullParameter(contentEntityMetricComparisonKeys, "it");
        return contentEntityMetricComparisonKeys.targetLanguageCode;
    }
}
