/*
 * Produces one text value of a SentencePermutation when invoked, chosen by the index set at
 * construction. SentencePermutation wraps four of these in kotlin.Lazy holders, so each value is
 * worked out once, on first read, from the permutation's final fields.
 */
package app.search;

import app.support.work.AppSupportKt;

// Index selects the value: 0 primary snippet, 1 extra1, 2 extra2, otherwise target snippet.
public final class NonNullExtraSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public NonNullExtraSupplier(final SentencePermutation sentencePermutation, final int i) {
        super(0);
        this.index = i;
        this.sentencePermutation = sentencePermutation;
    }

    @Override
    public final Object invoke() {
        // The snippet branches keep a snippet only when AppSupportKt.containsAngleBracket returns
        // true for it and return null otherwise, so readers of those holders must expect null.
        // SentencePermutation passes 3 for the target snippet, and 3 reaches the default branch.
        switch (this.index) {
            case 0:
            {
                final SentencePermutation sentencePermutation = this.sentencePermutation;
                String s = sentencePermutation.primaryLanguageSnippet;
                if (!AppSupportKt.containsAngleBracket(s)) {
                    s = null;
                }
                return s;
            }
            case 1:
            {
                final String extra1 = this.sentencePermutation.extra1;
                // extra1 goes through Intrinsics.checkNotNull before it is returned. Unlike the snippet branches,
                // this branch never swaps the value for null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(extra1);
                return extra1;
            }
            case 2:
            {
                final String extra2 = this.sentencePermutation.extra2;
                // A null extra2 throws here, so the failure shows at the first read of
                // extra2NonNull, not when the permutation is built.
                kotlin.jvm.internal.Intrinsics.checkNotNull(extra2);
                return extra2;
            }
            default:
            {
                final SentencePermutation sentencePermutation = this.sentencePermutation;
                String s = sentencePermutation.targetLanguageSnippet;
                if (!AppSupportKt.containsAngleBracket(s)) {
                    s = null;
                }
                return s;
            }
        }
    }

    /**
     * Any value other than 0, 1 or 2 selects the target snippet, including a negative index.
     */
    public final int index;
    public final SentencePermutation sentencePermutation;
}
