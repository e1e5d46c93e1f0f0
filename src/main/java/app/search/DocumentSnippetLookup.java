/*
 * Zero-argument function that backs a DocumentSearchResult's lazy snippets: kind 0 reads the
 * primary-language snippet and every other kind reads the target-language one. Either string is
 * returned only when AppSupportKt.containsAngleBracket accepts it, otherwise null.
 */
package app.search;

import app.support.work.AppSupportKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DocumentSnippetLookup extends Lambda implements Function0 {
    public final int kind;
    public final DocumentSearchResult searchResult;

    public DocumentSnippetLookup(DocumentSearchResult documentSearchResult, int kind) {
        super(0);
        this.kind = kind;
        this.searchResult = documentSearchResult;
    }

    @Override
    public final Object invoke() {
        // The result's fields are final, so the outcome is the same whenever the Lazy first runs
        // this.
        switch (this.kind) {
            case 0:
                DocumentSearchResult primaryResult = this.searchResult;
                if (AppSupportKt.containsAngleBracket(primaryResult.primaryLanguageSnippet)) {
                    return primaryResult.primaryLanguageSnippet;
                }
                return null;
            // Any kind besides 0, not just 1, lands on the target-language snippet.
            default:
                DocumentSearchResult targetResult = this.searchResult;
                if (AppSupportKt.containsAngleBracket(targetResult.targetLanguageSnippet)) {
                    return targetResult.targetLanguageSnippet;
                }
                return null;
        }
    }
}
