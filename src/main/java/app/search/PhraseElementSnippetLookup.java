/*
 * Zero-argument Kotlin function used as the lazy initializer for a PhraseElementSearchResult's
 * snippets; it selects one of the result's three snippet strings by kind. Each branch returns the
 * chosen string only when AppSupportKt.containsAngleBracket accepts it and null otherwise, so
 * readers of the Lazy see either the snippet or null.
 */
package app.search;

import app.support.work.AppSupportKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhraseElementSnippetLookup extends Lambda implements Function0 {
    /**
     * 0 selects the primary snippet, 1 the romanized target text and anything else the target
     * snippet; no value is rejected.
     */
    public final int kind;
    public final PhraseElementSearchResult searchResult;

    public PhraseElementSnippetLookup(PhraseElementSearchResult phraseElementSearchResult, int kind) {
        super(0);
        this.kind = kind;
        this.searchResult = phraseElementSearchResult;
    }

    @Override
    public final Object invoke() {
        // Reads the result's fields at call time; because they are final, the outcome is the same
        // whenever the Lazy first runs.
        switch (this.kind) {
            case 0:
                PhraseElementSearchResult primaryResult = this.searchResult;
                if (AppSupportKt.containsAngleBracket(primaryResult.primaryLanguageSnippet)) {
                    return primaryResult.primaryLanguageSnippet;
                }
                return null;
            case 1:
                PhraseElementSearchResult romanizedResult = this.searchResult;
                if (AppSupportKt.containsAngleBracket(romanizedResult.targetRomanizedText)) {
                    return romanizedResult.targetRomanizedText;
                }
                return null;
            // The result builds its targetSnippet with kind 2, which reaches this default branch.
            default:
                PhraseElementSearchResult targetResult = this.searchResult;
                if (AppSupportKt.containsAngleBracket(targetResult.targetLanguageSnippet)) {
                    return targetResult.targetLanguageSnippet;
                }
                return null;
        }
    }
}
