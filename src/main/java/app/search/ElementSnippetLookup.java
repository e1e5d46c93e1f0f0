/*
 * Zero-argument function that picks a snippet from a PictureElement by kind: 0 gives the primary
 * snippet, 1 the romanized target snippet and any other value the target snippet. The chosen
 * string is returned only when AppSupportKt.containsAngleBracket accepts it, otherwise null, which
 * suits it as a Lazy initializer.
 */
package app.search;

import app.support.work.AppSupportKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ElementSnippetLookup extends Lambda implements Function0 {
    public final int kind;
    public final PictureElement elementData;

    public ElementSnippetLookup(PictureElement pictureElement, int kind) {
        super(0);
        this.kind = kind;
        this.elementData = pictureElement;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (AppSupportKt.containsAngleBracket(this.elementData.primaryLanguageSnippet)) {
                    return this.elementData.primaryLanguageSnippet;
                }
                return null;
            case 1:
                if (AppSupportKt.containsAngleBracket(this.elementData.targetLanguageRomanizedSnippet)) {
                    return this.elementData.targetLanguageRomanizedSnippet;
                }
                return null;
            // Every kind other than 0 and 1 falls here, so an unexpected kind yields the target
            // snippet rather than an error.
            default:
                if (AppSupportKt.containsAngleBracket(this.elementData.targetLanguageSnippet)) {
                    return this.elementData.targetLanguageSnippet;
                }
                return null;
        }
    }
}
