/*
 * An immutable pair of navigation arguments: a documentId that hashCode requires, plus an optional
 * scrollToElementId. Equality covers both values.
 */
package app.pictures;

import kotlin.jvm.internal.Intrinsics;

public final class PictureDocumentNavArgs {
    public final String documentId;
    public final String scrollToElementId;

    public PictureDocumentNavArgs(String documentId, String scrollToElementId) {
        this.documentId = documentId;
        this.scrollToElementId = scrollToElementId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PictureDocumentNavArgs)) {
            return false;
        }
        PictureDocumentNavArgs other = (PictureDocumentNavArgs) o;
        String documentId = other.documentId;
        if (!Intrinsics.areEqual(this.documentId, documentId)) {
            return false;
        }
        // areEqual treats two null scroll targets as equal.
        if (!Intrinsics.areEqual(scrollToElementId, other.scrollToElementId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // documentId is dereferenced here, so it must be non-null. A null scrollToElementId adds
        // 0, so args whose documentId hashes to h and have no scroll target hash to h × 31.
        int hash = documentId.hashCode() * 31;
        String scrollToElementId = this.scrollToElementId;
        return hash + (scrollToElementId == null ? 0 : scrollToElementId.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("PictureDocumentActivityNavArgs(documentId=").append(documentId)
                .append(", scrollToElementId=").append(scrollToElementId).append(")").toString();
    }
}
