/*
 * Wraps the set of document languages as a value. equals, hashCode and toString each depend only
 * on that set, which the constructor stores as given.
 */
package cms.language.transform;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class CmsLanguageDocumentTransformation {
    public final Set documentLanguages;

    public CmsLanguageDocumentTransformation(Set documentLanguages) {
        this.documentLanguages = documentLanguages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CmsLanguageDocumentTransformation)) {
            return false;
        } else {
            CmsLanguageDocumentTransformation that = (CmsLanguageDocumentTransformation)other;
            // Intrinsics.areEqual delegates to Set.equals and counts two nulls as equal. Order
            // inside the sets does not matter, only which elements they hold.
            if (!Intrinsics.areEqual(this.documentLanguages, that.documentLanguages)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.documentLanguages.hashCode();
    }

    @Override
    public String toString() {
        return "CmsLanguageDocumentTransformation(documentLanguages=" + this.documentLanguages + ")";
    }
}
