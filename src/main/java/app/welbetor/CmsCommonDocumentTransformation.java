/*
 * Wraps one set of documents as an immutable value whose equality, hash and text depend only on
 * that set.
 */
package app.welbetor;

import java.util.Set;

public final class CmsCommonDocumentTransformation {
    /**
     * Kept as the caller passed it, raw and not copied, so later changes to that set show through
     * here.
     */
    public final Set documents;

    public CmsCommonDocumentTransformation(Set documents) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documents, "documents");
        this.documents = documents;
    }

    /**
     * Returns the raw set typed as a Set of Document, without checking element types.
     */
    public final Set<org.jw.jwlanguage.data.model.publication.Document> getDocuments() {
        return this.documents;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof CmsCommonDocumentTransformation)) {
            return false;
        }
        CmsCommonDocumentTransformation other = (CmsCommonDocumentTransformation) that;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.documents, other.documents)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.documents.hashCode();
    }

    @Override
    public final String toString() {
        return "CmsCommonDocumentTransformation(documents=" + this.documents + ")";
    }
}
